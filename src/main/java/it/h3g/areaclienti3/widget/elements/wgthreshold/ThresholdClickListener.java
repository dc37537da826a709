/*
 * Click handler for an offer card that opens the owner's baseUrl followed by the offer's option
 * code.
 */
package it.h3g.areaclienti3.widget.elements.wgthreshold;

import android.view.View;

import it.h3g.areaclienti3.widget.model.offer.OfferData;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class ThresholdClickListener implements View.OnClickListener {
    final WGThreshold owner;
    final OfferData offer;

    ThresholdClickListener(WGThreshold threshold, OfferData offerData) {
        owner = threshold;
        offer = offerData;
    }

    @Override
    public void onClick(View v) {
        String value = offer.getOptionCode() != null ? offer.getOptionCode() : "";
        String url = owner.baseUrl + value;
        WidgetUtils.openUrl(owner.context, url);
    }
}
