/*
 * Cancelling the attached dialog hides the activity's progress and then finishes the
 * VideoViewActivity, closing the video screen.
 */
package it.h3g.areaclienti3;

import android.content.DialogInterface;

class VideoCancelListener implements DialogInterface.OnCancelListener {
   final VideoViewActivity activity;

   VideoCancelListener(VideoViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      this.activity.hideProgress();
      this.activity.finish();
   }
}
