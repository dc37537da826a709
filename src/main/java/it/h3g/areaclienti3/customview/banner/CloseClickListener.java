/*
 * Hides the banner widget when the close button is tapped and reports action "C" through
 * BannerReportTask.
 */
package it.h3g.areaclienti3.customview.banner;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final BannerSwipe owner;

	CloseClickListener(BannerSwipe owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.bannerContainer.setVisibility(View.GONE);
		new BannerReportTask(owner).execute("C");
	}
}
