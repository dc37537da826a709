/*
 * On click, dismisses the dialog and continues past the tutorial with the activity's current
 * autoLogin value, which TutorialCheckedListener updates when the box changes.
 */
package it.h3g.areaclienti3;

import android.view.View;

class TutorialSubmitListener implements View.OnClickListener {
   final TutorialActivity activity;

   TutorialSubmitListener(TutorialActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.dismissDialog();
      this.activity.continueAfterTutorial(this.activity.autoLogin);
   }
}
