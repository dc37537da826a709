/*
 * Sets the owner's loyaltyLayout background for a libero banner: a loaded bitmap is used as is,
 * and a null bitmap gets a libero placeholder.
 */
package it.h3g.areaclienti3.widget.elements.banner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.actions.BitmapCallback;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.model.push.BannerResponse;

class LiberoHalfImageCallback implements BitmapCallback {
    LiberoHalfImageCallback(BannerView bannerView, BannerResponse banner) {
        this.owner = bannerView;
        this.banner = banner;
    }

    final BannerView owner;
    final BannerResponse banner;

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            BitmapDrawable ob = new BitmapDrawable(bitmap);
            owner.loyaltyLayout.setBackgroundDrawable(ob);
            // Half the bitmap height, truncated, goes through dpToPx; a 200-pixel image yields
            // dpToPx(100).
            owner.loyaltyLayout.getLayoutParams().height = WidgetUtils.dpToPx(owner.getContext(), bitmap.getHeight() / 2);
        } else {
            int resId = R.drawable.ph_libero_full;
            // The half placeholder is picked when getBannerRight() is non-null, and the full one
            // otherwise.
            if (banner.getResponse().getBannerRight() != null)
                resId = R.drawable.ph_libero_half;
            owner.applyBackground(owner.loyaltyLayout, resId);
        }
    }
}
