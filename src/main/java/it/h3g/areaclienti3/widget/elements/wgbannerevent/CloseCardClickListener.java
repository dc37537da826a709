/*
 * Dismisses a card from the swipe banner. The clicked button's tag gives the card, which is hidden
 * and removed from the pager. Paging is turned off or the whole container cleared depending on how
 * many pages remain. A closed-event analytics trace is then sent as a JSON map inside a VIEW
 * intent.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.actions.tracking.WidgetAnalytics;
import it.h3g.areaclienti3.widget.banner.BannerEvent;

import java.util.Map;

class CloseCardClickListener implements View.OnClickListener {
    final SwipeBannerView view;

    CloseCardClickListener(SwipeBannerView swipeBannerView) {
        this.view = swipeBannerView;
    }

    @Override
    public void onClick(View v) {
        // The button's tag must be the card layout, and the card's own tag is read as its event.
        RelativeLayout currentCard = (RelativeLayout) v.getTag();
        currentCard.setVisibility(View.GONE);
        BannerEvent removedEvent = (BannerEvent) currentCard.getTag();
        this.view.pager.removeView(currentCard);
        // For example, with 2 cards, closing one leaves 1 page and swiping is turned off; closing
        // the last page empties the container.
        if (this.view.pager.getPageCount() == 1) {
            this.view.pager.disablePaging();
        }
        if (this.view.pager.getPageCount() == 0) {
            this.view.swipeContainer.removeAllViews();
        }
        String countlyTrace;
        Map<String, String> traceData = WidgetAnalytics.buildEventMap(WidgetAnalytics.CLOSED_VALUE, removedEvent, "Eventi");
        countlyTrace = WidgetUtils.toJsonString(traceData);
        // The JSON is URI-encoded so it fits in a single query parameter value.
        String analyticsUrl = "h3g://countlyEvent?countlyTrace=" + Uri.encode(countlyTrace);
        Intent countlyIntent = new Intent(Intent.ACTION_VIEW);
        countlyIntent.setData(Uri.parse(analyticsUrl));
        this.view.context.startActivity(countlyIntent);
    }
}
