/*
 * Cancelling the dialog stops the activity's scraping and then finishes the ResetPasswordActivity,
 * so the reset screen closes rather than only the dialog.
 */
package it.h3g.areaclienti3;

import android.content.DialogInterface;

class ResetPasswordCancelListener implements DialogInterface.OnCancelListener {
   final ResetPasswordActivity activity;

   ResetPasswordCancelListener(ResetPasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      this.activity.stopScraping();
      this.activity.finish();
   }
}
