/*
 * On click, saves user data with a false flag, creates the handler, finishes the parent tab
 * activity and this activity, then dismisses the dialog.
 */
package it.h3g.areaclienti3;

import android.app.TabActivity;
import android.view.View;

class CancelRegistrationListener implements
			View.OnClickListener {

		private final RegistrationStep3Activity activity;

		CancelRegistrationListener(final RegistrationStep3Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(final View v) {
			this.activity.saveUserData(false);
			this.activity.createHandler();
			((TabActivity) this.activity.getParent()).finish();
			this.activity.finish();
			this.activity.dismissDialog();
		}
	}
