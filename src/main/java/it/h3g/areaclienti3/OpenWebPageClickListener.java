/*
 * On click, starts WebViewActivity in the app package with a page extra taken from the clicked
 * view's tag string, so every view using this listener needs a non-null tag.
 */
package it.h3g.areaclienti3;

import android.content.Intent;
import android.view.View;

/**
 * Opens the web page named by the clicked view's tag.
 */
class OpenWebPageClickListener implements
			View.OnClickListener {

		private final RegistrationStep3Activity activity;

		OpenWebPageClickListener(final RegistrationStep3Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(final View v) {
			final Intent i = new Intent();
			i.setClassName("it.h3g.areaclienti3",
					"it.h3g.areaclienti3.WebViewActivity");
			i.putExtra("page", v.getTag().toString());
			this.activity.startActivity(i);
		}
	}
