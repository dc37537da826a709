/*
 * Confirm button of the turn-off dialog: it closes the dialog and starts "disableBillingsAction"
 * with the current account's name as "accountNumber". ActivationFragment handles the result in
 * handlerFragment.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

class DisableConfirmClickListener implements OnClickListener {
    final SwitchOffListener listener;

    DisableConfirmClickListener(final SwitchOffListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.fragment.mDialog.dismissDialog();
        Bundle bundle = new Bundle();
        // currentAccountIndex indexes the sorted accounts list.
        bundle.putString("accountNumber", listener.fragment.accounts.get(listener.fragment.currentAccountIndex).getSource().getName());
        listener.fragment.mService.startAction("disableBillingsAction", bundle, true);
    }
}
