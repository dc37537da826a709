/*
 * Applies the chosen payment method to the fragment and then closes the list dialog.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;
import android.widget.AdapterView;

class PaymentMethodItemListener implements AdapterView.OnItemClickListener {
    /**
     * Holds the click listener, so fragment.fragment is the AlreadyPaidFragment.
     */
    final PaymentMethodClickListener fragment;

    PaymentMethodItemListener(PaymentMethodClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int option, long l) {
        // Fields are cleared first so that values typed for the other method don't carry over.
        fragment.fragment.clearFields();
        fragment.fragment.mCache.setContent("retrieveListInvoices");
        // Setting the index to 0 lets updatePaymentMethod's non-negative check pass even on the
        // first choice, when the index is still -1.
        fragment.fragment.paymentMethodIndex = 0;
        fragment.fragment.updatePaymentMethod(option);
        fragment.fragment.mDialog.dismissDialog();
    }
}
