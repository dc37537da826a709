/*
 * Treats the clicked view's tag as a URL. A report built from the tag and the response is
 * broadcast only when the tag is non-null, and the tag is passed to openUrl either way.
 */
package it.h3g.areaclienti3.widget.elements.topup;

import android.view.View;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.actions.tracking.WidgetAnalytics;

class TopUpClickListener implements View.OnClickListener {

	final TopUpView topUpView;

	TopUpClickListener(TopUpView topUpView) {
		this.topUpView = topUpView;
	}

	@Override
	public void onClick(View v) {
		// A tag of any type other than String throws ClassCastException.
		String tag = (String) v.getTag();
		if (tag != null) {
			final String countlyUrl = WidgetAnalytics.appendQueryParam("h3g://countlyReport", WidgetAnalytics.buildTraceParam(tag,topUpView.info,"Credito"));
			WidgetAnalytics.sendUriBroadcast(topUpView.getContext(), countlyUrl);
		}
		WidgetUtils.openUrl(topUpView.context, tag);

	}

}
