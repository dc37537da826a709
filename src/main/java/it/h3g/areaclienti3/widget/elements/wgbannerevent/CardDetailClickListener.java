/*
 * Handles the detail button of an adapter card. For an event with an action URL, it may rewrite
 * the URL into the app's webview scheme, then broadcasts an analytics trace labelled with the
 * button text, and finally opens the URL through WidgetUtils.openUrl.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

import android.view.View;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.actions.tracking.WidgetAnalytics;
import it.h3g.areaclienti3.widget.banner.BannerEvent;

class CardDetailClickListener implements View.OnClickListener
{
    final BannerEventAdapter adapter;
    /**
     * Event captured when the card was bound, so the click acts on that event.
     */
    final BannerEvent event;

    CardDetailClickListener(BannerEventAdapter adapter, BannerEvent event)
    {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public void onClick(View v)
    {
        if (event.getAction() != null)
        {
            String analyticsSchemeUrl;
            analyticsSchemeUrl = event.getAction();
            if (analyticsSchemeUrl != null)
            {
                if (WidgetUtils.shouldOpenInApp(analyticsSchemeUrl))
                {
                    String encodedUrl = WidgetUtils.encodeBase64Url(analyticsSchemeUrl);
                    analyticsSchemeUrl = "h3g://webview/" + encodedUrl;
                }
                // The trace uses the detail button's label, so reports tell this button apart from
                // open and close events.
                String analyticsTrace = WidgetAnalytics.buildTraceParam(event.getActionButtonText(), event, "Eventi");
                String analyticsUrl = WidgetAnalytics.appendQueryParam("h3g://countlyReport", analyticsTrace);
                WidgetAnalytics.sendUriBroadcast(adapter.getContext(), analyticsUrl);
                WidgetUtils.openUrl(adapter.context, analyticsSchemeUrl);
            }
        }
    }
}
