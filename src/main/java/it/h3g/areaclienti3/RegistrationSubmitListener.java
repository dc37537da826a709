/*
 * Validates the last registration form of a RegistrationStep3Activity on click. Only when every
 * check passes does it show a progress message and send changePasswordAction to the activity's
 * service, with the credentials, the recovery question and answer, and three consent flags. The
 * checks run in a fixed order, and each failing check shows its own message and clears valid, so
 * later checks are skipped and at most one message appears. A RemoteException hides the progress
 * and shows the retry error popup.
 */
package it.h3g.areaclienti3;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import it.h3g.areaclienti3.util.Utils;

class RegistrationSubmitListener implements View.OnClickListener {
   final RegistrationStep3Activity activity;

   RegistrationSubmitListener(RegistrationStep3Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if(view != null) {
         // Hides the soft keyboard first; skipped for a null view, since its window token is
         // needed.
         Utils.hideKeyboard(view.getWindowToken(), this.activity.context);
      }

      // submit stays false unless the last consent check is passed. Every failing check sets valid
      // back to submit, which is still false at that point.
      boolean submit = false;
      boolean valid;
      // The secret code, proposition and username held by the activity must all be non-empty; if
      // not, the error popup with the retry listener is shown instead of a field message.
      if(!this.activity.secretCode.equals("") && !this.activity.proposition.equals("") && !this.activity.username.equals("")) {
         valid = true;
      } else {
         this.activity.showErrorPopup("REGISTRAZIONE", this.activity.getString(2131231261), this.activity.getString(2131231260), this.activity.retryListener);
         valid = submit;
      }

      // Both password fields must be filled before they are compared.
      if(valid && (this.activity.newPasswordField.getText().toString().equals("") || this.activity.confirmPasswordField.getText().toString().equals(""))) {
         this.activity.showTextMessage("REGISTRAZIONE", this.activity.getString(2131231225), this.activity.getString(2131231224));
         valid = submit;
      }

      if(valid && !this.activity.newPasswordField.getText().toString().equals(this.activity.confirmPasswordField.getText().toString())) {
         this.activity.showTextMessage("REGISTRAZIONE", this.activity.getString(2131231325), this.activity.getString(2131231324));
         valid = submit;
      }

      // Matching fields are not enough: the new password must also pass Utils.isValidPassword.
      if(valid && !Utils.isValidPassword(this.activity.newPasswordField.getText().toString(), true)) {
         this.activity.showTextMessage("REGISTRAZIONE", this.activity.getString(2131231280), this.activity.getString(2131231279));
         valid = submit;
      }

      // An empty question or answer fails only under the flags. With getQuestionPolicyM, any empty
      // field fails. With only getQuestionPolicyV, exactly one empty field fails, but both empty
      // passes. With neither flag, empty fields pass.
      if(valid && (this.activity.qaField1.getText().toString().equals("") || this.activity.qaField2.getText().toString().equals(""))) {
         if(this.activity.featureFlags.getQuestionPolicyM()) {
            this.activity.showTextMessage("REGISTRAZIONE", this.activity.getString(2131231225), this.activity.getString(2131231224));
            valid = submit;
         }

         if(this.activity.featureFlags.getQuestionPolicyV() && !this.activity.featureFlags.getQuestionPolicyM()) {
            if(this.activity.qaField1.getText().toString().equals("") && !this.activity.qaField2.getText().toString().equals("")) {
               this.activity.showTextMessage("REGISTRAZIONE", this.activity.getString(2131231344), this.activity.getString(2131231224));
               valid = submit;
            }

            if(!this.activity.qaField1.getText().toString().equals("") && this.activity.qaField2.getText().toString().equals("")) {
               this.activity.showTextMessage("REGISTRAZIONE", this.activity.getString(2131231344), this.activity.getString(2131231224));
               valid = submit;
            }
         }
      } else if(valid && !Utils.isAlphanumericName(this.activity.qaField1.getText().toString())) {
         this.activity.showTextMessage("REGISTRAZIONE", this.activity.getString(2131231287), this.activity.getString(2131231286));
         valid = submit;
      } else if(valid && !Utils.isAlphanumericName(this.activity.qaField2.getText().toString())) {
         this.activity.showTextMessage("REGISTRAZIONE", this.activity.getString(2131231285), this.activity.getString(2131231284));
         valid = submit;
      }

      // Each consent checkbox is required only when its feature flag marks it mandatory; an
      // unchecked optional box still submits and is sent as "false".
      if(valid && !this.activity.consentCheckBox.isChecked() && this.activity.featureFlags.getConsumerConsentM()) {
         Utils.logWarning("RegistrationStep3", "isInfoConsumerMandatory  true");
         this.activity.showTextMessage("REGISTRAZIONE", this.activity.getString(2131231225), this.activity.getString(2131231262));
         valid = submit;
      }

      if(valid && !this.activity.marketingCheckBox.isChecked() && this.activity.featureFlags.getDvbhConsentM()) {
         this.activity.showTextMessage("REGISTRAZIONE", this.activity.getString(2131231225), this.activity.getString(2131231251));
         valid = submit;
      }

      // This last check sets submit directly: if it fails, submit stays false; otherwise submit
      // takes whatever valid is after all checks. Example: all earlier checks pass and the
      // profiling box is unchecked but not mandatory, so submit becomes true.
      if(valid && !this.activity.profilingCheckBox.isChecked() && this.activity.featureFlags.getUsageConsentM()) {
         this.activity.showTextMessage("REGISTRAZIONE", this.activity.getString(2131231225), this.activity.getString(2131231351));
      } else {
         submit = valid;
      }

      if(submit) {
         // Checkbox states go into the bundle as the strings "true" or "false", not as booleans.
         String informativa;
         if(this.activity.consentCheckBox.isChecked()) {
            informativa = "true";
         } else {
            informativa = "false";
         }

         String usage;
         if(this.activity.profilingCheckBox.isChecked()) {
            usage = "true";
         } else {
            usage = "false";
         }

         String consenso;
         if(this.activity.marketingCheckBox.isChecked()) {
            consenso = "true";
         } else {
            consenso = "false";
         }

         this.activity.showProgressMessage(this.activity.getString(2131232244));
         Bundle bundle = new Bundle();
         bundle.putString("username", this.activity.username);
         bundle.putString("proposition", this.activity.proposition);
         // The secret code is sent as oldPassword, next to the new password and its confirmation.
         bundle.putString("oldPassword", this.activity.secretCode);
         bundle.putString("password", this.activity.newPasswordField.getText().toString());
         bundle.putString("confirmPassword", this.activity.confirmPasswordField.getText().toString());
         bundle.putString("recoveryQuestion", this.activity.qaField1.getText().toString());
         bundle.putString("recoveryAnswer", this.activity.qaField2.getText().toString());
         bundle.putString("informativa", informativa);
         bundle.putString("usage", usage);
         bundle.putString("consenso", consenso);

         try {
            // The progress message shown above is hidden here only when a RemoteException is
            // thrown.
            this.activity.service.sendCommand("changePasswordAction", bundle);
         } catch (RemoteException e) {
            Utils.logDebug("RegistrationStep3", "Error during start action");
            this.activity.hideProgress();
            this.activity.showErrorPopup("REGISTRAZIONE", this.activity.getString(2131231261), this.activity.getString(2131231260), this.activity.retryListener);
         }
      }

   }
}
