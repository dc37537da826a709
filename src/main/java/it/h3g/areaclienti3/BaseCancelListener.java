/*
 * Cancelling a dialog wired to this listener calls the owning BaseActivity's stopScraping; the
 * dialog itself is not touched here.
 */
package it.h3g.areaclienti3;

import android.content.DialogInterface;

class BaseCancelListener implements DialogInterface.OnCancelListener {
   final BaseActivity activity;

   BaseCancelListener(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      this.activity.stopScraping();
   }
}
