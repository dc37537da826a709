/*
 * Reports a banner event off the UI thread. It builds a ServiceClient on the activity context and
 * sends the current section id, the banner id from the first parameter and the fixed P and E
 * codes.
 */
package it.h3g.areaclienti3;

import android.os.AsyncTask;

import it.h3g.areaclienti3.notificationpush.ServiceClient;
import it.h3g.areaclienti3.util.Utils;

/**
 * Reports a banner event for the current section.
 */
class ReportBannerTask extends
			AsyncTask<Object, Void, Void> {

		private final PagerActivity activity;

		ReportBannerTask(final PagerActivity activity) {
			this.activity = activity;
		}

		@Override
		protected Void doInBackground(final Object... params) {
			// Any exception, including a missing or non-String first parameter, is logged and
			// swallowed, so onPostExecute always logs the end.
			try {
				Utils.logInfo(PagerActivity.TAG, "START callReportBanner");
				final ServiceClient clientService = new ServiceClient(
						this.activity.context);
				final String bannerId = (String) params[0];
				clientService.reportBanner(
						this.activity.getCurrentSectionId(), bannerId, "P", "E");
			} catch (final Exception e) {
				Utils.logDebugError(PagerActivity.TAG,
						"ERROR callReportBanner ", e);
			}

			return null;
		}

		@Override
		protected void onPostExecute(final Void results) {
			Utils.logInfo(PagerActivity.TAG, "END callReportBanner");
		}

	}
