/*
 * Shows a choice dialog only while fragment.switchState is 0. Its text is the "sure" prompt when
 * the option has auto-refill and controlOption is not 6, and empty otherwise. Both of its buttons
 * only dismiss it.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;

import it.h3g.areaclienti3.R;

class ConfirmActivationListener implements View.OnClickListener {

    final OptionsFragment2 fragment;

    ConfirmActivationListener(OptionsFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        String message = "";
        if (this.fragment.hasAutoRefill && this.fragment.controlOption != 6) {
            message = this.fragment.getString(R.string.OptionsSureOption);
        }
        if (this.fragment.switchState == 0) {
            this.fragment.mDialog.showChoiceDialog(message, new NegativeButtonListener(this), new NeutralButtonListener(this));
        }
    }
}
