/*
 * Turns the login screen's auto-login switch back on and dismisses the dialog. Re-checking fires
 * TermsCheckedListener with true, which it ignores, so no new dialog opens.
 */
package it.h3g.areaclienti3;

import android.view.View;

/**
 * Handle the wrong click by reverting the choice.
 */
class RevertCheckedListener implements View.OnClickListener {

    final TermsCheckedListener checkListener;

    RevertCheckedListener(final TermsCheckedListener tcl) {
        this.checkListener = tcl;
    }

    @Override
    public void onClick(final View arg0) {
        checkListener.activity.autoLoginSwitch.setChecked(true);
        checkListener.activity.dismissDialog();
    }
}
