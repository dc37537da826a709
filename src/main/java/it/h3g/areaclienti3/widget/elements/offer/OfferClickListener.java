/*
 * Handles taps on the offer body or extra section. It builds the target URI from the card's offer,
 * broadcasts a tracking report labelled with the view's tag, then opens the URI.
 */
package it.h3g.areaclienti3.widget.elements.offer;

import android.view.View;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.actions.tracking.WidgetAnalytics;

class OfferClickListener implements View.OnClickListener {
    final  OfferCardLayout outer;
    OfferClickListener(OfferCardLayout outer){this.outer=outer;}


    @Override
    public void onClick(View view) {
        // The tag is "Offerta" or "Extra", as set by OfferCardLayout.
        String label = (String) view.getTag();

        String optionCode = outer.offer.getOptionCode() != null ? outer.offer.getOptionCode() : null;
        String uri = outer.offertaPrefix;
        if (optionCode != null) {
            uri = outer.opzioniPrefix + optionCode;
        }

        if (uri != null) {
            // The trace is built from the URI, the whole response and the label, then added to a
            // countlyReport URI.
            String reportUri = WidgetAnalytics.appendQueryParam("h3g://countlyReport", WidgetAnalytics.buildTraceParam(uri, outer.offerItem, label));
            WidgetAnalytics.sendUriBroadcast(outer.getContext(), reportUri);
        }

        WidgetUtils.openUrl(outer.context, uri);
    }
}
