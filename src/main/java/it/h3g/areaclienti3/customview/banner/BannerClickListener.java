/*
 * Opens the tapped banner's description as a URL through a view intent, then starts a
 * BannerReportTask with action "E".
 */
package it.h3g.areaclienti3.customview.banner;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BannerClickListener implements View.OnClickListener {

	final BannerSwipe owner;

	BannerClickListener(BannerSwipe owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {

		// The tag holds the item index that BannerLoadTask stored on the image.
		final int position = (Integer) view.getTag();
		final String url = owner.items.get(position).getDescription();
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		owner.getContext().startActivity(browserIntent);
		new BannerReportTask(owner).execute("E");
	}
}
