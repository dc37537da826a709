/*
 * On click, opens the activity's checkbox dialog, handing showCheckboxDialog the activity's
 * clickListener and checkedListener fields.
 */
package it.h3g.areaclienti3;

import android.view.View;

class TutorialLoginClickListener implements View.OnClickListener {
   final TutorialActivity activity;

   TutorialLoginClickListener(TutorialActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.showCheckboxDialog(this.activity.clickListener, this.activity.checkedListener);
   }
}
