/*
 * Opens ResetPasswordActivity with the msisdn and usimType captured at construction, then
 * dismisses the activity's dialog.
 */
package it.h3g.areaclienti3;

import android.content.Intent;
import android.view.View;

class ResetPasswordLinkListener implements
			View.OnClickListener {

		private final RegistrationStep1Activity activity;

		/**
		 * Fixed when the listener is built, so later changes on the activity are not seen.
		 */
		final String msisdn;

		final String usimType;

		ResetPasswordLinkListener(final RegistrationStep1Activity activity, final String msisdn, final String usimType) {
			super();
			this.activity = activity;
			this.msisdn = msisdn;
			this.usimType = usimType;
		}

		@Override
		public void onClick(final View v) {
			final Intent intent = new Intent();
			intent.setClassName("it.h3g.areaclienti3",
					"it.h3g.areaclienti3.ResetPasswordActivity");
			intent.putExtra("msisdn", this.msisdn);
			intent.putExtra("usimType", this.usimType);
			this.activity.startActivity(intent);
			this.activity.dismissDialog();
		}
	}
