/*
 * Handles taps on an image card in the swipe banner. The tapped view's tag holds the index of its
 * event in the owning view's list. An open-event analytics trace is broadcast, and then, if the
 * event has an action, that action is opened with a VIEW intent.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import it.h3g.areaclienti3.widget.actions.tracking.WidgetAnalytics;
import it.h3g.areaclienti3.widget.banner.BannerEvent;

class BannerActionClickListener implements View.OnClickListener {
    /**
     * Banner view whose event list and context the handler reads on each click.
     */
    final SwipeBannerView view;

    BannerActionClickListener(SwipeBannerView swipeBannerView) {
        this.view = swipeBannerView;
    }

    @Override
    public void onClick(View v) {
        // The tag must be the Integer index that CardLoadTask.showCard stores; unboxing a missing
        // tag throws.
        int idx = (int) v.getTag();
        BannerEvent bannerEvent = this.view.events.get(idx);
        String analyticsTrace = WidgetAnalytics.buildTraceParam(WidgetAnalytics.OPEN_VALUE, bannerEvent, "Eventi");
        String analyticsUrl = WidgetAnalytics.appendQueryParam("h3g://countlyReport", analyticsTrace);
        WidgetAnalytics.sendUriBroadcast(this.view.getContext(), analyticsUrl);
        // Analytics is sent even for an event without an action; only the navigation is skipped.
        if (bannerEvent.getAction() == null) {
            return;
        }
        Uri uri = Uri.parse(bannerEvent.getAction());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        this.view.context.startActivity(intent);
    }
}
