/*
 * On click, dismisses the activity's alertDialog only; unlike the reset variants, the static
 * popupOpen flag is left as it is.
 */
package it.h3g.areaclienti3;

import android.view.View;

class BaseDismissClickListener implements View.OnClickListener {
   final BaseActivity activity;

   BaseDismissClickListener(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.alertDialog.dismiss();
   }
}
