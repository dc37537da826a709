/*
 * Ends the flow after a successful payment declaration, when the user taps OK on the success
 * popup.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

class ResultOkClickListener implements View.OnClickListener {
    final AlreadyPaidFragment fragment;

    ResultOkClickListener(AlreadyPaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // When accountContainers reports a maximum level of 2, the fragment is finished; otherwise
        // the stack is popped to its root. The dialog is dismissed in both cases.
        if (fragment.accountContainers.getMaxLevel() == 2) {
            fragment.finishFragment();
        } else {
            fragment.popToRootFragment();
        }
        fragment.mDialog.dismissDialog();
    }
}
