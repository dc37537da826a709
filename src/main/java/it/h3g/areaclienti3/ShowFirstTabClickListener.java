package it.h3g.areaclienti3;

import android.app.TabActivity;
import android.view.View;
import android.widget.TabHost;

class ShowFirstTabClickListener implements
			View.OnClickListener {

		private final RegistrationStep3Activity activity;

		ShowFirstTabClickListener(final RegistrationStep3Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(final View v) {
			// reset the form, so that old values are not shown when the user
			// registers again
			this.activity.clearForm();
			// Moves back to tab index 1 and disables tab index 2, so the last step can no longer
			// be selected.
			final TabHost tabHost = ((TabActivity) this.activity.getParent()).getTabHost();
			tabHost.getTabWidget().getChildTabViewAt(2)
					.setEnabled(false);
			tabHost.getTabWidget().getChildTabViewAt(1)
					.setEnabled(true);
			tabHost.setCurrentTab(1);
		}
	}
