/*
 * Plays the video at the URL from the VIDEO_URL extra in a VideoView, with a media controller
 * anchored to the view. A loading progress dialog with a VideoCancelListener is shown before the
 * URI is set. VideoPreparedListener is registered after the view has its source. An exception
 * while setting up the player is logged and the screen stays open.
 */
package it.h3g.areaclienti3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video given by the VIDEO_URL extra on a videoview with a media controller.
 */
public class VideoViewActivity extends BaseActivity {

    VideoView videoView;
    String videoUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoview);

        final Intent intent = getIntent();
        if (intent != null) {
            if (intent.getExtras() != null) {
                videoUrl = intent.getExtras().getString("VIDEO_URL");
            }
        }
        if (videoUrl == null) {
            // Handle empty urls
            this.finish();
        }
        videoView = (VideoView) findViewById(R.id.videoview_videoview);
        showProgress(getString(R.string.message_loading), new VideoCancelListener(this));
        try {
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            Uri video = Uri.parse(videoUrl);
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(video);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
        videoView.requestFocus();
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
    }

    /**
     * Messages from the base activity are ignored on this screen.
     */
    @Override
    public void handleMessage(final Message msg) {

    }
}
