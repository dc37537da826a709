/*
 * Stores the inverse of the checkbox state in the activity's autoLogin field: checking the box
 * turns autoLogin off, and unchecking turns it on.
 */
package it.h3g.areaclienti3;

import android.widget.CompoundButton;

class TutorialCheckedListener implements CompoundButton.OnCheckedChangeListener {
   final TutorialActivity activity;

   TutorialCheckedListener(TutorialActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      TutorialActivity tutorial = this.activity;
      boolean enabled = false;
      if(!isChecked) {
         enabled = true;
      }

      tutorial.autoLogin = enabled;
   }
}
