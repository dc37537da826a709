/*
 * Waits for the first global layout after setExtra registers it, then starts the bar animation of
 * WGExtra with the offer's two percentages capped at 100, so that bar widths come from measured
 * container sizes.
 */
package it.h3g.areaclienti3.widget.elements.wgextra;

import android.view.ViewTreeObserver;

import it.h3g.areaclienti3.widget.model.offer.RechargeOffer;

class ExtraLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WGExtra extraView;
    final RechargeOffer extraOffer;

    ExtraLayoutListener(WGExtra extra, RechargeOffer offer) {
        extraView = extra;
        extraOffer = offer;
    }

    @Override
    public void onGlobalLayout() {
        // Detaching first makes the animation start once per registration rather than on every
        // later layout pass.
        extraView.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int percentageOne = extraOffer.getPercentage1() > 100 ? 100 : extraOffer.getPercentage1();
        int percentageTwo = extraOffer.getPercentage2() > 100 ? 100 : extraOffer.getPercentage2();
        extraView.animateProgressOne(percentageOne, percentageTwo);
    }
}
