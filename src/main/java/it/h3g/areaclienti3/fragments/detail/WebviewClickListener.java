/*
 * Opens the offer's landing link when the action row is tapped. The first tap creates the
 * fragment's shared mUtils from the fragment's context, and later taps reuse it. buildSherlockUrl
 * turns the landing link into a URL, which is appended unencoded to the webview prefix and passed
 * to WidgetUtils.openUrl.
 */
package it.h3g.areaclienti3.fragments.detail;

import android.view.View;

import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.widget.model.offer.OfferResponse;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class WebviewClickListener implements View.OnClickListener {

    final OfferDetailFragment fragment;
    final OfferResponse offer;

    WebviewClickListener(OfferDetailFragment fragment, OfferResponse offer) {
        this.fragment = fragment;
        this.offer = offer;
    }

    @Override
    public void onClick(View v) {

        if (fragment.mUtils == null ) {
            fragment.mUtils = new Utils(fragment.context);
        }

        String url = fragment.mUtils.buildSherlockUrl(offer.getResponse().getOffer().getLandingLink());


        WidgetUtils.openUrl(fragment.context, "h3g://webview/" + url);
    }
};
