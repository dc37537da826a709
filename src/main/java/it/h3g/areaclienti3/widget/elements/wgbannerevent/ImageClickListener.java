/*
 * Opens a banner's action URL when its image is clicked. The clicked view's tag is a
 * CardViewHolder whose image view carries the BannerEvent, and an open-event analytics URI is
 * broadcast before the URL is opened. A click whose image has no BannerEvent tag is only logged.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

import android.util.Log;
import android.view.View;

import it.h3g.areaclienti3.widget.banner.BannerEvent;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.actions.tracking.WidgetAnalytics;

class ImageClickListener implements View.OnClickListener{

	final BannerEventView view;

	ImageClickListener(BannerEventView bannerEventView)
	{
		this.view = bannerEventView;
	}

	@Override
	public void onClick(View v)
	{
		Log.i("SwipeListener", "WGBannerEvent, evento click intercettato..");
		
		CardViewHolder holder = (CardViewHolder) v.getTag();
		if(holder.imageBanner != null && holder.imageBanner.getTag() != null && holder.imageBanner.getTag() instanceof BannerEvent)
		{
			BannerEvent bannerEvent = (BannerEvent)holder.imageBanner.getTag();
			String traceField = WidgetAnalytics.appendQueryParam("h3g://countlyReport", WidgetAnalytics.buildTraceParam(WidgetAnalytics.OPEN_VALUE, bannerEvent, "Eventi"));
			WidgetAnalytics.sendUriBroadcast(view.getContext(), traceField);
			
			// The action string goes to openUrl unchanged.
			String url = bannerEvent.getAction();
			WidgetUtils.openUrl(view.context, url);
		}		
	}
};
