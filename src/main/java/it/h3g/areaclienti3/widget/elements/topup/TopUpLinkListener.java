/*
 * Has the same steps as the credit listener. TopUpView attaches it to the auto-top-up container
 * and to the top-up label, which report under the same label.
 */
package it.h3g.areaclienti3.widget.elements.topup;

import android.view.View;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.actions.tracking.WidgetAnalytics;

class TopUpLinkListener implements View.OnClickListener {

	final TopUpView topUpView;

	TopUpLinkListener(TopUpView topUpView) {
		this.topUpView = topUpView;
	}

	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		if (tag != null) {
			final String countlyUrl = WidgetAnalytics.appendQueryParam("h3g://countlyReport", WidgetAnalytics.buildTraceParam(tag,topUpView.info,"Credito"));
			WidgetAnalytics.sendUriBroadcast(topUpView.getContext(), countlyUrl);
		}
		WidgetUtils.openUrl(topUpView.context, tag);
	}

}
