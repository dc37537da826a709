package it.h3g.areaclienti3.widget.elements.banner;

import android.view.View;

import it.h3g.areaclienti3.widget.actions.Logger;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.actions.tracking.WidgetAnalytics;

class LiberoClickListener implements View.OnClickListener {
    final BannerView owner;

    LiberoClickListener(BannerView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            String url = v.getTag().toString();
            if (url != null) {
                String actionUri = WidgetAnalytics.appendQueryParam("h3g://countlyReport",
                        WidgetAnalytics.buildTraceParam("", owner.response.getResponse().getBannerRight(), "Libero"));
                WidgetAnalytics.sendUriBroadcast(owner.getContext(), actionUri);
            }
            WidgetUtils.openUrl(owner.context, url);
        } catch (Exception ex) {
            // Exceptions are logged and swallowed, so a failed tap leaves the widget unchanged.
            Logger.error(BannerView.TAG, "bannerListener", ex);
        }
    }
}
