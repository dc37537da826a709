/*
 * Each dismissal of the attached dialog clears the static BaseActivity.progressShowing flag, which
 * is shared by every BaseActivity instance, not kept per activity.
 */
package it.h3g.areaclienti3;

import android.content.DialogInterface;

class BaseDismissFlagListener implements DialogInterface.OnDismissListener {
   final BaseActivity activity;

   BaseDismissFlagListener(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      BaseActivity.progressShowing = false;
   }
}
