/*
 * Handles a click on a card whose tag is its BannerEvent. It broadcasts a closed-event analytics
 * URI, opens the event's in-app URI and removes the card from the deck. It clears the
 * BannerEventView once that view's remainingCards counter reaches zero.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

import android.view.View;

import it.h3g.areaclienti3.widget.banner.BannerEvent;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.actions.tracking.WidgetAnalytics;

class CardClickListener implements View.OnClickListener
{
	final BannerEventView view;

	CardClickListener(BannerEventView bannerEventView)
	{
		view = bannerEventView;
	}

	@Override
	public void onClick(View v)
	{
		BannerEvent event = (BannerEvent)v.getTag();
		
		// COUNTLY
		String traceField = WidgetAnalytics.appendQueryParam("h3g://countlyReport", WidgetAnalytics.buildTraceParam(WidgetAnalytics.CLOSED_VALUE, event, "Eventi"));
		WidgetAnalytics.sendUriBroadcast(view.getContext(), traceField);
		
		String uriString = "h3g://bannerEventi/" + event.getBannerId();
		WidgetUtils.openUrl(view.context, uriString);
		
		view.bannerCard.removeCard(event);
		view.remainingCards--;
		if(view.remainingCards == 0)
		{
			view.removeAllViews();
		}
	}
}
