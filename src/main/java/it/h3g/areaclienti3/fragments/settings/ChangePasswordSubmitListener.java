/*
 * Checks the change-password form in a fixed order when submit is clicked. Each failing check
 * shows a type-2 icon message and clears isRegistrationOk. If every check passes, the fields and
 * consent states are packed into a Bundle and sent as "changePasswordAction" to the service. The
 * form fields and policy are read straight from the owning ChangePasswordFragment, so this must
 * only run after that fragment's onCreateView.
 */
package it.h3g.areaclienti3.fragments.settings;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.util.Utils;

class ChangePasswordSubmitListener implements View.OnClickListener {
    final ChangePasswordFragment passwordFragment;

    ChangePasswordSubmitListener(ChangePasswordFragment fragment) {
        passwordFragment = fragment;
    }

    public void onClick(View v) {
        boolean isRegistrationOk = true;

        // An empty username or proposition means the preferences were not loaded, and this is
        // reported as a server error rather than as a form error.
        if (passwordFragment.proposition.equals("") || passwordFragment.username.equals("")) {
            isRegistrationOk = false;
            passwordFragment.mDialog.showIconMessage(passwordFragment.getString(R.string.error_messageServerError), 2);
        }
        // All three password fields must be non-empty; this check is skipped if an earlier one
        // already failed.
        if (isRegistrationOk && (!passwordFragment.isNonBlank(passwordFragment.oldPasswordField.getText().toString())
                || !passwordFragment.isNonBlank(passwordFragment.newPasswordField.getText().toString())
                || !passwordFragment.isNonBlank(passwordFragment.confirmPasswordField.getText().toString()))) {
            isRegistrationOk = false;
            passwordFragment.mDialog.showIconMessage(passwordFragment.getString(R.string.error_messageErrorRequiredFields), 2);
        }

        // This check and the password-rule check below are not gated on isRegistrationOk, so they
        // run even after an earlier failure.
        if (!passwordFragment.newPasswordField.getText().toString().equals(passwordFragment.confirmPasswordField.getText().toString())) {
            isRegistrationOk = false;
            passwordFragment.mDialog.showIconMessage(passwordFragment.getString(R.string.modificaRipetiPassword), 2);
        }

        if (!Utils.isValidPassword(passwordFragment.newPasswordField.getText().toString(), true)) {
            isRegistrationOk = false;
            passwordFragment.mDialog.showIconMessage(passwordFragment.getString(R.string.error_messageRegistratioPassword), 2);
        }

        // This branch runs when the question or the answer is empty, or both are. A mandatory
        // policy rejects any emptiness. A visible policy rejects exactly one of the two being
        // filled. For example, both empty with visible but not mandatory passes.
        if (isRegistrationOk && (passwordFragment.recoveryQuestionField.getText().toString().equals("")
                || passwordFragment.recoveryAnswerField.getText().toString().equals(""))) {
            if (passwordFragment.passwordPolicy.getQuestionPolicyM()) {
                isRegistrationOk = false;
                passwordFragment.mDialog.showIconMessage(passwordFragment.getString(R.string.error_messageErrorRequiredFields), 2);
            }
            if (passwordFragment.passwordPolicy.getQuestionPolicyV()) {
                if (passwordFragment.recoveryQuestionField.getText().toString().equals("") && !passwordFragment.recoveryAnswerField.getText().toString().equals("")) {
                    isRegistrationOk = false;
                    passwordFragment.mDialog.showIconMessage(passwordFragment.getString(R.string.error_messageErrorRequiredFields), 2);
                }
                if (!passwordFragment.recoveryQuestionField.getText().toString().equals("") && passwordFragment.recoveryAnswerField.getText().toString().equals("")) {
                    isRegistrationOk = false;
                    passwordFragment.mDialog.showIconMessage(passwordFragment.getString(R.string.error_messageErrorRequiredFields), 2);
                }
            }

        } else if (isRegistrationOk && !Utils.isAlphanumericName(passwordFragment.recoveryQuestionField.getText().toString())) {
            isRegistrationOk = false;
            passwordFragment.mDialog.showIconMessage(passwordFragment.getString(R.string.error_messageSecurityQuestion), 2);
        } else if (isRegistrationOk && !Utils.isAlphanumericName(passwordFragment.recoveryAnswerField.getText().toString())) {
            isRegistrationOk = false;
            passwordFragment.mDialog.showIconMessage(passwordFragment.getString(R.string.error_messageSecurityAnswer), 2);
        }
        // The informativa consent is required by the consumer flag for consumer accounts and by
        // the business flag for every other proposition.
        if (isRegistrationOk && !passwordFragment.informativaCheckBox.isChecked()) {
            if (passwordFragment.proposition.equals("consumer") && passwordFragment.passwordPolicy.getConsumerConsentM()) {
                isRegistrationOk = false;
                passwordFragment.mDialog.showIconMessage(passwordFragment.getString(R.string.error_messageErrorMandatoryInformative), 2);
            }
            if (!passwordFragment.proposition.equals("consumer") && passwordFragment.passwordPolicy.getBusinessConsentM()) {
                isRegistrationOk = false;
                passwordFragment.mDialog.showIconMessage(passwordFragment.getString(R.string.error_messageErrorMandatoryInformative), 2);
            }
        }
        // The consenso and usage consents are enforced only for consumer accounts, which are the
        // only ones where bindViews can show those rows.
        if (isRegistrationOk && !passwordFragment.consensoCheckBox.isChecked() && passwordFragment.passwordPolicy.getDvbhConsentM() && passwordFragment.proposition.equals("consumer")) {
            isRegistrationOk = false;
            passwordFragment.mDialog.showIconMessage(passwordFragment.getString(R.string.error_messageErrorMandatoryDvbh), 2);
        }

        if (isRegistrationOk && !passwordFragment.usageCheckBox.isChecked() && passwordFragment.passwordPolicy.getUsageConsentM() && passwordFragment.proposition.equals("consumer")) {
            isRegistrationOk = false;
            passwordFragment.mDialog.showIconMessage(passwordFragment.getString(R.string.error_messageErrorMandatoryUsage), 2);
        }

        if (isRegistrationOk) {

            // The new password is stored on the fragment before the call so that handleSaveResult
            // can save it when the result arrives.
            passwordFragment.newPassword = passwordFragment.newPasswordField.getText().toString();
            // Checkbox states are sent as the strings "true" or "false", not as booleans.
            String informativa = passwordFragment.informativaCheckBox.isChecked() ? "true" : "false";
            String usage = passwordFragment.usageCheckBox.isChecked() ? "true" : "false";
            String consenso = passwordFragment.consensoCheckBox.isChecked() ? "true" : "false";

            Bundle b = new Bundle();
            b.putString("username", passwordFragment.username);
            b.putString("proposition", passwordFragment.proposition);
            b.putString("oldPassword", passwordFragment.oldPasswordField.getText().toString());
            b.putString("password", passwordFragment.newPasswordField.getText().toString());
            b.putString("confirmPassword", passwordFragment.confirmPasswordField.getText().toString());
            b.putString("recoveryQuestion", passwordFragment.recoveryQuestionField.getText().toString());
            b.putString("recoveryAnswer", passwordFragment.recoveryAnswerField.getText().toString());
            b.putString("informativa", informativa);
            b.putString("usage", usage);
            b.putString("consenso", consenso);
            // The action name must match the one handlerFragment tests for, or the result is
            // ignored.
            passwordFragment.mService.startAction("changePasswordAction", b, true);
        }
    }
};
