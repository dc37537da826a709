/*
 * On click, shows a long Toast with the fixed text PAGER over the tutorial activity; nothing else
 * changes.
 */
package it.h3g.areaclienti3;

import android.view.View;
import android.widget.Toast;

class TutorialPagerClickListener implements View.OnClickListener {
   final TutorialActivity activity;

   TutorialPagerClickListener(TutorialActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Toast.makeText(this.activity, "PAGER", Toast.LENGTH_LONG).show();
   }
}
