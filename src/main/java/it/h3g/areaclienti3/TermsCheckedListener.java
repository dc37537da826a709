/*
 * Shows the terms dialog with the auto-login message when the switch is turned off. Its OK button
 * runs RevertCheckedListener, which turns the auto-login switch back on. Turning the switch on
 * does nothing here.
 */
package it.h3g.areaclienti3;

import android.widget.CompoundButton;

/**
 * Invoked when the check state changes; unchecking shows a dialog that can restore it.
 */
class TermsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final LoginActivity activity;

    TermsCheckedListener(final LoginActivity activ) {
        this.activity = activ;
    }

    @Override
    public void onCheckedChanged(final CompoundButton arg0,
            final boolean arg1) {
        if (!arg1) {
            activity.showCustomDialog(
                    activity.getString(R.string.termini_e_condizioni),
                    activity.getString(R.string.autologin_message),
                    activity.getString(R.string.ok), new RevertCheckedListener(this));
        }

    }
}
