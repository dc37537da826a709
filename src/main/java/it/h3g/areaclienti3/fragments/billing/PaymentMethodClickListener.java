/*
 * Opens a list dialog with the names of the two payment methods; the row the user picks is handled
 * by PaymentMethodItemListener.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.util.Utils;

/*
listener della lista metodi di pagamento
 */
class PaymentMethodClickListener implements View.OnClickListener {
    final AlreadyPaidFragment fragment;

    PaymentMethodClickListener(AlreadyPaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Utils.logInfo("PpAlreadyPaidFragment", "click su lista");
        // The array order fixes the option index: position 0 is the vcy method and position 1 the
        // cro method, matching the branches of updatePaymentMethod.
        String[] elements = new String[]{fragment.getString(R.string.already_paid_vcy_payment_method), fragment.getString(R.string.already_paid_cro_payment_method)};
        if (elements.length >= 2) {
            fragment.mDialog.showListDialog(null, elements, new PaymentMethodItemListener(this));
        }
    }
}
