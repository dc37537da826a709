/*
 * Opens the trouble-shooting URL when the link row is tapped: the URL goes through
 * WidgetUtils.encodeBase64Url, is appended to a fixed webview scheme prefix, and is then passed to
 * WidgetUtils.openUrl with the fragment's context.
 */
package it.h3g.areaclienti3.fragments.detail;

import android.view.View;

import it.h3g.areaclienti3.widget.model.offer.TroubleShooting;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class WebLinkClickListener implements View.OnClickListener {

    final OfferDetailFragment fragment;
    final TroubleShooting webLink;

    WebLinkClickListener(OfferDetailFragment fragment, TroubleShooting webLink) {
        this.fragment = fragment;
        this.webLink = webLink;
    }

    @Override
    public void onClick(View v) {

        String url = webLink.getTroubleShootingUrl();
        WidgetUtils.openUrl(fragment.context, "h3g://webview/" + WidgetUtils.encodeBase64Url(url));
    }
};
