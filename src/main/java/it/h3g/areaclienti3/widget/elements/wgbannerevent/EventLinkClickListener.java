/*
 * Handles the detail button of a text-only banner card, whose tag is the event index. It
 * broadcasts an analytics trace labelled with the button text, then opens the event's action URL
 * with a VIEW intent, re-encoding webview URLs first.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.actions.tracking.WidgetAnalytics;

class EventLinkClickListener implements View.OnClickListener {
    final SwipeBannerView view;

    EventLinkClickListener(SwipeBannerView swipeBannerView) {
        this.view = swipeBannerView;
    }

    @Override
    public void onClick(View v) {
        int idx = (int) v.getTag();
        String url = this.view.events.get(idx).getAction();
        String analyticsTrace = WidgetAnalytics.buildTraceParam(this.view.events.get(idx).getActionButtonText(), this.view.events.get(idx), "Eventi");
        String analyticsUrl = WidgetAnalytics.appendQueryParam("h3g://countlyReport", analyticsTrace);
        WidgetAnalytics.sendUriBroadcast(this.view.getContext(), analyticsUrl);
        String scheme = "h3g://webview/";
        if (url != null && url.startsWith(scheme)) {
            String encodedUrl = WidgetUtils.encodeBase64Url(url.substring(scheme.length(), url.length()));
            url = "h3g://webview/" + encodedUrl;
        }
        // The null check comes after the broadcast, so a tap on an event without an action is
        // still reported.
        if (url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        this.view.getContext().startActivity(intent);
    }
}
