/*
 * On click, checks the secret answer and the activity's proposition. If both pass, it shows a
 * progress message and sends sendSecretAnswerAction to the activity's service with the msisdn as
 * username, the proposition, the answer and the channel.
 */
package it.h3g.areaclienti3;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import it.h3g.areaclienti3.util.Utils;

class ResetPasswordSubmitListener implements View.OnClickListener {
   final ResetPasswordActivity activity;

   ResetPasswordSubmitListener(ResetPasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // The alphanumeric check runs first, so an empty answer reaches the empty-answer message
      // below only if isAlphanumericName accepts the empty string.
      if(!Utils.isAlphanumericName(this.activity.secretAnswerField.getText().toString())) {
         this.activity.showTextMessage("REGISTRAZIONE", this.activity.getString(2131231285), this.activity.getString(2131231284));
      } else {
         // An empty answer takes priority over a missing proposition. A null or empty proposition
         // shows the error and finishes the activity. In either case the method returns without
         // sending anything.
         if(this.activity.proposition == null || this.activity.proposition.equals("") || this.activity.secretAnswerField.getText().toString().equals("")) {
            if(this.activity.secretAnswerField.getText().toString().equals("")) {
               this.activity.showTextMessage("REGISTRAZIONE", this.activity.getString(2131231258), this.activity.getString(2131231257));
            } else if(this.activity.proposition == null || this.activity.proposition.equals("")) {
               this.activity.showTextMessage("REGISTRAZIONE", this.activity.getString(2131231261), this.activity.getString(2131231260));
               this.activity.finish();
            }

            return;
         }

         this.activity.showProgressMessage(this.activity.getString(2131232254));

         try {
            Bundle bundle = new Bundle();
            bundle.putString("username", this.activity.msisdn);
            bundle.putString("proposition", this.activity.proposition);
            bundle.putString("secretAnswer", this.activity.secretAnswerField.getText().toString());
            bundle.putString("channel", this.activity.channel);
            this.activity.service.sendCommand("sendSecretAnswerAction", bundle);
         } catch (RemoteException e) {
            Utils.logDebug("ResetPassword", "Error during start action");
         }
      }

   }
}
