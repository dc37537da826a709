/*
 * Handles taps on a promo image. The slot's tag is the URI to open, and when that tag is present a
 * tracking report labelled "PushSoglie" is broadcast first.
 */
package it.h3g.areaclienti3.widget.elements.offer;

import android.view.View;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.actions.tracking.WidgetAnalytics;

class PushClickListener implements View.OnClickListener {
    final OfferCardLayout outer;
    PushClickListener(OfferCardLayout outer){this.outer=outer;}
    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // A null tag skips the report, but openUrl is still called, with null.
        String screenUri = tag != null ? tag.toString() : null;
        if (screenUri != null) {
            // Unlike the offer listener, this trace gets the card's OfferData rather than the
            // whole response.
            String uri = WidgetAnalytics.appendQueryParam("h3g://countlyReport", WidgetAnalytics.buildTraceParam(screenUri, outer.offer, "PushSoglie"));
            WidgetAnalytics.sendUriBroadcast(outer.getContext(), uri);
        }

        WidgetUtils.openUrl(outer.context, screenUri);
    }
}
