/*
 * Validates the light registration form and, if every check passes, sends a "setPasswordAction"
 * command with the form data to the bound remote service. The checks run in a fixed order, and the
 * first one that fails shows its own "REGISTRAZIONE" message and stops. Only a fully valid form
 * with the terms box checked reaches the service. Progress is shown only after sendCommand returns
 * without an exception.
 */
package it.h3g.areaclienti3;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import it.h3g.areaclienti3.util.Utils;

class RegisterClickListener implements View.OnClickListener {
    final LightRegistrationActivity activity;

    RegisterClickListener(LightRegistrationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // A programmatic call with a null view skips hiding the keyboard but still validates.
        if (v != null) {
            Utils.hideKeyboard(v.getWindowToken(), activity.context);
        }

        // Check if fields are empty
        if (activity.passwordField.getText().toString().equals("") || activity.confirmPasswordField.getText().toString().equals("")) {
            activity.showTextMessage("REGISTRAZIONE", activity.getString(R.string.dialogs_emptyPasswordField), activity.getString(R.string.lightreg_settingpassword));
        } else if ((activity.qaField1.getText().toString().equals("") && !activity.qaField2.getText().toString().equals("")) || (!activity.qaField1.getText().toString().equals("") && activity.qaField2.getText().toString().equals(""))) {
            activity.showTextMessage("REGISTRAZIONE", activity.getString(R.string.dialogs_partiallyFieldCompletedQa), activity.getString(R.string.lightreg_settingpassword));
        } else if (!activity.passwordField.getText().toString().equals(activity.confirmPasswordField.getText().toString())) {
            activity.showTextMessage("REGISTRAZIONE", activity.getString(R.string.dialogs_differentPassword), activity.getString(R.string.dialogs_differentPasswordMessage));
        } else if (!Utils.isValidPassword(activity.passwordField.getText().toString(), true)) {
            activity.showTextMessage("REGISTRAZIONE", activity.getString(R.string.dialogs_validationErrorTitle), activity.getString(R.string.dialogs_validationErrorMessage));
        } else if (!Utils.isAlphanumericName(activity.qaField1.getText().toString())) {
            activity.showTextMessage("REGISTRAZIONE", activity.getString(R.string.dialogs_validationErrorNames), activity.getString(R.string.dialogs_checkNameAlphanumeric));
        } else if (!Utils.isAlphanumericName(activity.qaField2.getText().toString())) {
            activity.showTextMessage("REGISTRAZIONE", activity.getString(R.string.dialogs_validationErrorAnswer), activity.getString(R.string.dialogs_checkAnswerAlphanumeric));
        } else {
            // The informativa box is mandatory. The marketing and profiling boxes are optional.
            if (!activity.termsCheckBox.isChecked()) {
                activity.showTextMessage("REGISTRAZIONE", activity.getString(R.string.dialogs_informativeTermsNotFlagged), activity.getString(R.string.dialogs_checkInformativeMandatory));
            } else {
                String termsExplicitlyValue;
                String termsFlowValue;
                String consentValue;

                // This branch is reached only with the terms box checked, so informativa is sent
                // as "true".
                if (activity.termsCheckBox.isChecked()) {
                    termsExplicitlyValue = "true";
                } else {
                    termsExplicitlyValue = "false";
                }

                if (activity.marketingCheckBox.isChecked()) {
                    termsFlowValue = "true";
                } else {
                    termsFlowValue = "false";
                }

                if (activity.profilingCheckBox.isChecked()) {
                    consentValue = "true";
                } else {
                    consentValue = "false";
                }

                // All values are sent as strings, including the three flags, which are the literal
                // text "true" or "false". username and proposition come from the activity's msisdn
                // and contractType.
                Bundle bundle = new Bundle();
                bundle.putString("username", activity.msisdn);
                bundle.putString("proposition", activity.contractType);
                bundle.putString("password", activity.passwordField.getText().toString());
                bundle.putString("confirmPassword", activity.confirmPasswordField.getText().toString());
                bundle.putString("recoveryQuestion", activity.qaField1.getText().toString());
                bundle.putString("recoveryAnswer", activity.qaField2.getText().toString());
                bundle.putString("informativa", termsExplicitlyValue);
                bundle.putString("usage", termsFlowValue);
                bundle.putString("consenso", consentValue);

                // Progress appears once the command has been sent. A RemoteException is logged
                // and shown as a message, and no progress is shown for it.
                try {
                    Utils.logInfo("LightRegistration", "Call Set Password Action - start");
                    // This throws RemoteException if the call into the bound service fails, which
                    // sends control to the catch below. activity.service must already be set by
                    // the service connection.
                    activity.service.sendCommand("setPasswordAction", bundle);
                    // The cancel listener is built with this click listener.
                    activity.showProgress(activity.getString(R.string.registration_creatingService), new StopActionCancelListener(this));
                } catch (RemoteException e) {
                    Utils.logDebug("LightRegistration", "Error with the service");
                    activity.showTextMessage("REGISTRAZIONE", activity.getString(R.string.error_title_communication), activity.getString(R.string.error_text_generic));
                }
            }
        }
    }
}
