/*
 * On click, dismisses the activity's alertDialog and then clears the static popupOpen flag, so the
 * shared flag no longer reports a popup as open.
 */
package it.h3g.areaclienti3;

import android.view.View;

class BaseDismissResetClickListener implements View.OnClickListener {
   final BaseActivity activity;

   BaseDismissResetClickListener(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.alertDialog.dismiss();
      BaseActivity.popupOpen = false;
   }
}
