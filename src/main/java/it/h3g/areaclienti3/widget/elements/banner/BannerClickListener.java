/*
 * Opens the URL held in the clicked view's tag through WidgetUtils.openUrl, using the owning
 * BannerView's context.
 */
package it.h3g.areaclienti3.widget.elements.banner;

import android.view.View;

import it.h3g.areaclienti3.widget.actions.Logger;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class BannerClickListener implements View.OnClickListener {
    BannerClickListener(BannerView bannerView) {
        this.owner = bannerView;
    }

    final BannerView owner;

    @Override
    public void onClick(View v) {
        try {
            // A view with no tag throws here; the catch logs it and nothing is opened.
            String payLink = v.getTag().toString();
            WidgetUtils.openUrl(owner.context, payLink);
        } catch (Exception e) {
            Logger.error(BannerView.TAG, "bannerListener", e);
        }
    }
}
