package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.view.View.OnClickListener;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.troubleshooting.TroubleShootingItem;

/**
 * Apre il link in una webview
 */
class WebLinkClickListener implements OnClickListener {
	final OptionDetailFragment owner;
	final TroubleShootingItem link;
	WebLinkClickListener(OptionDetailFragment owner, TroubleShootingItem link) {
		this.owner = owner;
		this.link = link;
	}

	@Override
	public void onClick(View v) {
		String link = this.link.getUrlTroubleShooting();
		// The raw URL goes through WidgetUtils.encodeBase64Url before it is appended, unlike the
		// landing link in UrlClickListener.
		WidgetUtils.openUrl(owner.mContext, "h3g://webview/" + WidgetUtils.encodeBase64Url(link));
	}
}
