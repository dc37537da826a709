/*
 * Handles the option's main action button. It checks the input that applies to the option, records
 * in the fragment which setting is being changed (lastMessage) and its value (subtitle), and picks
 * the text of a confirmation dialog whose confirm button, OptionConfirmClickListener, sends the
 * request. Status 3 and failed checks stop before that dialog; failed checks show an icon message,
 * except for auto-refill options.
 */
package it.h3g.areaclienti3.fragments.options;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.util.Utils;

class OptionActionClickListener implements View.OnClickListener {

    final OptionsFragment2 fragment;

    OptionActionClickListener(OptionsFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        Bundle confirmExtras = new Bundle();
        boolean error = false;
        String message = fragment.getString(R.string.OptionsEnteredPrefix);

        // For auto-refill options, validation is left to hasValidationError. An unchanged option
        // with status 1 gets an extra message, and the flow still goes on to the confirm dialog
        // when there is no error.
        if (fragment.optionsData.isAutorefill()) {
            error = fragment.hasValidationError();

            if (fragment.optionsData.getStatus() == 1 && !fragment.isOptionChanged()) {
                fragment.mDialog.showIconMessage(fragment.getString(R.string.OptionRequestUrl), 2);
            }

        } else if (fragment.optionsData.getStatus() == 3) {
            fragment.showMessage(fragment.getString(R.string.optionNoActivateYet));
        } else if (fragment.switchLayout.getVisibility() == View.VISIBLE && (fragment.switchState == 0 || fragment.switchState == -1)) {
            //autoRefill check
            fragment.lastMessage = "automaticRenew";
            // The switch value is recorded as "true" or "false"; switchState -1 counts as an error
            // here.
            fragment.subtitle = String.valueOf(fragment.autoRefillSwitch.isChecked());
            if (fragment.switchState == -1) {
                error = true;
            }
        } else if (fragment.phoneLayout.getVisibility() == View.VISIBLE && (fragment.switchState == 1 || fragment.switchState == -1)) {
            //msisdn check
            fragment.lastMessage = "partnerMsisdn";
            // The value sent is "39" plus the typed digits, e.g. "3331234567" gives
            // "393331234567". Empty or invalid input sets its own error message.
            fragment.subtitle = "39" + fragment.phoneInput.getText().toString();
            if (fragment.phoneInput.getText().toString().equals("")) {
                message = fragment.getString(R.string.OptionsInvalidPhone);
                error = true;
            } else if (!Utils.isValidPhoneNumber(fragment.phoneInput.getText().toString())) {
                message = fragment.getString(R.string.OptionsInvalidPhoneNumber);
                error = true;
            }
        }

        // Message priority: first a package confirm message or the package prompt when a package
        // is selected, then the rules for hidden options, then the primary button's label.
        if (!error && fragment.optionsData.getStatus() != 3) {//no controlli errati
            //Gestione POP-Up caricamento
            if (fragment.optionsData.hasPackages() && fragment.packageData != null) {
                if (fragment.packageData.getConfirmMessage() != null && !fragment.packageData.getConfirmMessage().equals("")) {
                    message = fragment.packageData.getConfirmMessage();
                } else {
                    message = fragment.getString(R.string.OptionsSurePackage);
                }
            } else {
                if (fragment.optionsData.isHidden()) {
                    if (fragment.switchState != 0 && fragment.switchState != -1) {
                        // When the renewable flag equals the switch, nothing has changed and the
                        // generic prompt is used; otherwise the display name is used if it is
                        // non-empty.
                        if (fragment.optionsData.isRenewable() == fragment.autoRefillSwitch.isChecked()) {
                            message = fragment.getString(R.string.OptionsSureOption);
                        } else {
                            if (fragment.optionsData.getDisplayName() != null && !fragment.optionsData.getDisplayName().equals("")) {
                                message = fragment.optionsData.getDisplayName();
                            } else {
                                message = fragment.getString(R.string.OptionsSureOption);
                            }
                        }
                    } else if (fragment.optionsData.isMandatory()) {
                        // Drops the first three characters of label3 and compares the rest,
                        // ignoring case, with the typed number. When they differ, the option code
                        // is used as the message if it is non-empty.
                        if (!fragment.optionsData.getLabel3().substring(3).equalsIgnoreCase(fragment.phoneInput.getText().toString())) {
                            if (fragment.optionsData.getCode() != null && !fragment.optionsData.getCode().equals("")) {
                                message = fragment.optionsData.getCode();
                            } else {
                                message = fragment.getString(R.string.OptionsSureOption);
                            }
                        } else {
                            message = fragment.getString(R.string.OptionsSureOption);
                        }

                    } else {
                        message = fragment.getString(2131231073);
                    }
                } else {
                    if (fragment.primaryButton.getText().toString().equalsIgnoreCase(fragment.getString(R.string.OptActivate))) {
                        message = fragment.getString(R.string.OptionsSurePackage);
                    } else {
                        message = fragment.getString(R.string.OptionsSureOption);
                    }
                }
            }

            // confirmExtras is still empty here; OptionConfirmClickListener fills it when the user
            // confirms.
            fragment.mDialog.showDialog(message, new OptionConfirmClickListener(this, confirmExtras));

        } else {//procedo con l'errore
            // Auto-refill errors and status 3 show nothing from here.
            if (error && fragment.optionsData.getStatus() != 3 && !fragment.optionsData.isAutorefill()) {
                fragment.mDialog.showIconMessage(message, 2);
            }

        }
    }
}
