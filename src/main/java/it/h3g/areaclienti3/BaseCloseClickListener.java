/*
 * On click, dismisses the activity's dialog first and then finishes the BaseActivity itself.
 */
package it.h3g.areaclienti3;

import android.view.View;

class BaseCloseClickListener implements View.OnClickListener {
   final BaseActivity activity;

   BaseCloseClickListener(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.dismissDialog();
      this.activity.finish();
   }
}
