/*
 * Counterpart of LiberoHalfImageCallback for the owner's pushImageRight: a loaded bitmap becomes
 * its background, and a null bitmap gets a libero placeholder.
 */
package it.h3g.areaclienti3.widget.elements.banner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.actions.BitmapCallback;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.model.push.BannerResponse;

class LiberoImageCallback implements BitmapCallback {
    LiberoImageCallback(BannerView bannerView, BannerResponse banner) {
        this.owner = bannerView;
        this.banner = banner;
    }

    final BannerView owner;
    final BannerResponse banner;

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            BitmapDrawable ob = new BitmapDrawable(bitmap);
            owner.pushImageRight.setBackgroundDrawable(ob);
            // Half the bitmap's pixel height, truncated, goes through dpToPx; an odd height such
            // as 151 gives dpToPx(75).
            owner.pushImageRight.getLayoutParams().height = WidgetUtils.dpToPx(owner.getContext(), bitmap.getHeight() / 2);
        } else {
            int resId = R.drawable.ph_libero_full;
            // Here the half placeholder depends on getBanner() rather than getBannerRight(); with
            // no banner, the full placeholder is applied.
            if (banner.getResponse().getBanner() != null)
                resId = R.drawable.ph_libero_half;
            owner.applyBackground(owner.pushImageRight, resId);
        }
    }
}
