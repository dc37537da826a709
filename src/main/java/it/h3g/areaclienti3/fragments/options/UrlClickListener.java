package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.view.View.OnClickListener;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.troubleshooting.ServiceOption;

/**
 * Apre il link di landing in una webview
 */
class UrlClickListener implements OnClickListener {
	final OptionDetailFragment owner;
	final ServiceOption link;
	UrlClickListener(OptionDetailFragment owner, ServiceOption link) {
		this.owner = owner;
		this.link = link;
	}

	@Override
	public void onClick(View v) {
		// The local variable shadows the field; the result of buildSherlockUrl is appended to the
		// prefix without further encoding.
		String link = owner.mUtils.buildSherlockUrl(this.link.getLinkLanding());
		WidgetUtils.openUrl(owner.mContext, "h3g://webview/" + link);
	}
}
