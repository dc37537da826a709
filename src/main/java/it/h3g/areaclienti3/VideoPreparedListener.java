/*
 * Once the MediaPlayer reports the media as prepared, hides the progress and starts the activity's
 * videoView, so playback begins only after preparation.
 */
package it.h3g.areaclienti3;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
   final VideoViewActivity activity;

   VideoPreparedListener(VideoViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPrepared(MediaPlayer player) {
      this.activity.hideProgress();
      this.activity.videoView.start();
   }
}
