/*
 * Handles clicks on the right side of the three brands banner. The tagged URL is reported through
 * a countlyReport broadcast, whose trace is built with the label 3Brands and the response's
 * products link, and is then opened with WidgetUtils.openUrl.
 */
package it.h3g.areaclienti3.widget.elements.banner;

import android.view.View;

import it.h3g.areaclienti3.widget.actions.Logger;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.actions.tracking.WidgetAnalytics;

class ThreeBrandsRightClickListener implements View.OnClickListener {
    ThreeBrandsRightClickListener(BannerView bannerView) {
        this.owner = bannerView;
    }

    final BannerView owner;

    @Override
    public void onClick(View v) {
        try {
            // A view without a tag throws on toString(); the catch logs it, and neither the report
            // nor the open happens.
            String payLink = v.getTag().toString();
            if (payLink != null) {
                // A null threeBrandsResponse or response throws here; the catch logs it and the URL is
                // not opened.
                String traceValue = WidgetAnalytics.buildTraceParam(payLink, owner.threeBrandsResponse.getResponse().getHomeProductsLink(), "3Brands");
                String uri = "h3g://countlyReport";
                uri = WidgetAnalytics.appendQueryParam(uri, traceValue);
                WidgetAnalytics.sendUriBroadcast(owner.getContext(), uri);
            }
            WidgetUtils.openUrl(owner.context, payLink);

        } catch (Exception e) {
            Logger.error(BannerView.TAG, "bannerListener", e);
        }

    }
}
