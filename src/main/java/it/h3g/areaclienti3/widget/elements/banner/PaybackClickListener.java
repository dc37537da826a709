/*
 * The trace value comes from WidgetAnalytics.buildTraceParam with the label Payback. It is
 * appended as a query parameter to the countlyReport URI and sent as a broadcast before the URL is
 * opened, so the report goes out even if opening then fails.
 */
package it.h3g.areaclienti3.widget.elements.banner;

import android.view.View;

import it.h3g.areaclienti3.widget.actions.Logger;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.actions.tracking.WidgetAnalytics;

/**
 * Opens the URL stored as the clicked view's tag, after broadcasting a countlyReport URI that
 * carries the link and owner.paybackCard.
 */
class PaybackClickListener implements View.OnClickListener {
    PaybackClickListener(BannerView bannerView) {
        this.owner = bannerView;
    }

    final BannerView owner;

    @Override
    public void onClick(View v) {
        try {
            // An untagged view throws here, which skips both the report and the open; the catch
            // only logs.
            String payLink = v.getTag().toString();
            if (payLink != null) {
                String traceValue = WidgetAnalytics.buildTraceParam(payLink, owner.paybackCard, "Payback");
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
