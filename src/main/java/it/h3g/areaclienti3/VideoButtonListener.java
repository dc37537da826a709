/*
 * Opens VideoViewActivity, passing it a fixed video address in the "VIDEO_URL" extra.
 */
package it.h3g.areaclienti3;

import android.content.Intent;
import android.view.View;

class VideoButtonListener implements android.view.View.OnClickListener {

	final LoginDialogActivity loginDialogActivity;
	
	VideoButtonListener(LoginDialogActivity loginDialogActivity) {
		this.loginDialogActivity = loginDialogActivity;
	}
	
	/**
	 * Evento che gestisce il click sul bottone di visualizzazione video
	 */
	@Override
	public void onClick(View v) {
	
		// The intent names the activity class directly, so only VideoViewActivity receives it.
		Intent intent = new Intent(loginDialogActivity, VideoViewActivity.class);
		intent.putExtra("VIDEO_URL", "http://media.example/video/1.mp4");
		loginDialogActivity.startActivity(intent);
	}
	
}
