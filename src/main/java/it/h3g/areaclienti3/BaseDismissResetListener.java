/*
 * Clears the static BaseActivity.popupOpen flag whenever the attached dialog is dismissed, by any
 * means, not only through a button click.
 */
package it.h3g.areaclienti3;

import android.content.DialogInterface;

class BaseDismissResetListener implements DialogInterface.OnDismissListener {
   final BaseActivity activity;

   BaseDismissResetListener(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      BaseActivity.popupOpen = false;
   }
}
