package it.h3g.areaclienti3.customview.banner;

import android.os.AsyncTask;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.notificationpush.ServiceClient;
import it.h3g.areaclienti3.util.Utils;

/**
 * Sends a banner report in the background. action[0] is the one-letter code from the click
 * listeners. Errors are logged, not rethrown.
 */
class BannerReportTask extends AsyncTask<Object, Void, Void> {

	final BannerSwipe owner;
	
	BannerReportTask(BannerSwipe owner) {
		this.owner = owner;
		
	}

	@Override
	protected Void doInBackground(final Object... params) {
		return reportBanner(params);
	}

	@Override
	protected void onPostExecute(final Void result) {
		onReportFinished(result);
	}


	protected Void reportBanner(final Object... action) {

		try {
			Utils.logInfo("BannerSwipe", "START callReportBanner");
			final ServiceClient serviceClient = new ServiceClient(owner.context);
			// Reports the title of the item whose page is shown (its image's tag, set by BannerLoadTask,
			// since failed pages are removed), with "P" passed unchanged every time.
			final int position = (Integer) owner.pagedView.getChildAt(owner.pagedView.getCurrentPage()).findViewById(R.id.bannerItem).getTag();
			serviceClient.reportBanner(owner.slotId, owner.items.get(position).getTitle(), "P", (String) action[0]);
		} catch (final Exception e) {
			Utils.logDebugError("BannerSwipe", "ERROR callReportBanner ", e);
		}
		return null;
	}

	protected void onReportFinished(final Void result) {
		Utils.logInfo("BannerSwipe", "END callReportBanner");
		owner.updateVisibility();
	}
}
