/*
 * Row-level click handler that does not deactivate at once. It opens a dialog with two texts, and
 * the dialog's button gets a ConfirmDeactivateListener, which later reads this listener's fragment
 * and service.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;

import it.h3g.areaclienti3.data.InvoiceInfo;

class DeactivateClickListener implements android.view.View.OnClickListener {
    final ServicesDetailFragment fragment;
    final InvoiceInfo info;

    DeactivateClickListener(ServicesDetailFragment servicesdetailfragment, InvoiceInfo invoiceinfo) {
        fragment = servicesdetailfragment;
        info = invoiceinfo;
    }

    @Override
    public void onClick(View view) {
        fragment.mDialog.showDialogWithButton(fragment.getString(2131231454), fragment.getString(2131231159), new ConfirmDeactivateListener(this));
    }
}
