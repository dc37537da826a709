/*
 * On click, saves user data with a true flag, creates the handler, finishes the parent tab
 * activity and this activity, then dismisses the dialog.
 */
package it.h3g.areaclienti3;

import android.app.TabActivity;
import android.view.View;

class FinishRegistrationListener implements
			View.OnClickListener {

		private final RegistrationStep3Activity activity;

		FinishRegistrationListener(final RegistrationStep3Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(final View v) {
			this.activity.saveUserData(true);
			this.activity.createHandler();
			((TabActivity) this.activity.getParent()).finish();
			this.activity.finish();
			this.activity.dismissDialog();
		}
	}
