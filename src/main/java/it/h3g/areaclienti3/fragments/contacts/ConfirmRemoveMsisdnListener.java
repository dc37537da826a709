/*
 * Confirm button of the removal dialog. It stores the row's number in the fragment's
 * pendingRemoveMsisdn, disables that row's remove button, sends "removeCustomerMsisdnAction" with
 * the number and the parent msisdn, then closes the dialog.
 */
package it.h3g.areaclienti3.fragments.contacts;

import android.os.Bundle;
import android.view.View;

class ConfirmRemoveMsisdnListener implements View.OnClickListener {

    final RemoveMsisdnListener parent;

    ConfirmRemoveMsisdnListener(RemoveMsisdnListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // Set before the request so that handleRemoveResult can find the row to remove or
        // re-enable.
        this.parent.fragment.pendingRemoveMsisdn = this.parent.msisdn;
        this.parent.removeButton.setEnabled(false);
        Bundle reqDataBundle = new Bundle();
        reqDataBundle.putString("targetMsisdn", parent.msisdn);
        reqDataBundle.putString("parentMsisdn", this.parent.fragment.myPreferences.getParentMsisdn());
        this.parent.fragment.mService.startAction("removeCustomerMsisdnAction", reqDataBundle, true);
        this.parent.fragment.mDialog.dismissDialog();
    }

}
