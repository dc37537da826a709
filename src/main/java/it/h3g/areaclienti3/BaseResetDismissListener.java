/*
 * Resets the shared static popupOpen flag to false each time the dialog it is attached to is
 * dismissed, whatever caused the dismissal.
 */
package it.h3g.areaclienti3;

import android.content.DialogInterface;

class BaseResetDismissListener implements DialogInterface.OnDismissListener {
   final BaseActivity activity;

   BaseResetDismissListener(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      BaseActivity.popupOpen = false;
   }
}
