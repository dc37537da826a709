/*
 * On click, dismisses the activity's dialog and opens LoginDialogActivity by explicit package and
 * class name. It then finishes the tutorial, so it is not left on the back stack.
 */
package it.h3g.areaclienti3;

import android.content.Intent;
import android.view.View;

class TutorialLoginDialogListener implements View.OnClickListener {
   final TutorialActivity activity;

   TutorialLoginDialogListener(TutorialActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.dismissDialog();
      Intent intent = new Intent();
      intent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.LoginDialogActivity");
      this.activity.startActivity(intent);
      this.activity.finish();
   }
}
