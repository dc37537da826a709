package it.h3g.areaclienti3.widget.elements.banner;

import android.view.View;

import it.h3g.areaclienti3.widget.actions.Logger;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.actions.tracking.WidgetAnalytics;

class ThreeBrandsClickListener implements View.OnClickListener {
    final BannerView owner;

    ThreeBrandsClickListener(BannerView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            String url = v.getTag().toString();
            if (url != null) {
                String actionUri = WidgetAnalytics.appendQueryParam("h3g://countlyReport",
                        WidgetAnalytics.buildTraceParam(url, owner.threeBrandsResponse.getResponse().getTreBrand(), "3Brands"));
                WidgetAnalytics.sendUriBroadcast(owner.getContext(), actionUri);
            }
            WidgetUtils.openUrl(owner.context, url);
        } catch (Exception ex) {
            // Exceptions are logged and swallowed, so a failure skips opening the URL.
            Logger.error(BannerView.TAG, "bannerListener", ex);
        }
    }
}
