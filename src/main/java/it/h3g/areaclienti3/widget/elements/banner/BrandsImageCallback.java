/*
 * Sets the owner's loyaltyLayout background for a brands banner from a HomeResponse. A loaded
 * bitmap becomes the background and one of two dimension heights is picked. A null bitmap is taken
 * as a failed load: it gets a placeholder drawable chosen by which links the response holds,
 * applied through owner.applyBackground.
 */
package it.h3g.areaclienti3.widget.elements.banner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.actions.BitmapCallback;
import it.h3g.areaclienti3.widget.home.HomeResponse;

class BrandsImageCallback implements BitmapCallback {
    BrandsImageCallback(BannerView bannerView, HomeResponse banner) {
        this.owner = bannerView;
        this.banner = banner;
    }

    final BannerView owner;
    final HomeResponse banner;

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            BitmapDrawable ob = new BitmapDrawable(bitmap);
            owner.loyaltyLayout.setBackgroundDrawable(ob);
            // The half height is used only when both getHomeProductsLink() and getTreBrand() are
            // non-null; if either is missing, the bis height is used.
            if (banner.getResponse().getHomeProductsLink() == null || banner.getResponse().getTreBrand() == null) {
                owner.loyaltyLayout.getLayoutParams().height = (int) owner.getResources().getDimension(R.dimen.wg_w8_bis_height);
            } else {
                owner.loyaltyLayout.getLayoutParams().height = (int) owner.getResources().getDimension(R.dimen.wg_w7_half_height);
            }
        } else {
            int resId = R.drawable.ph_three_brands_half;
            // A missing first item selects the full placeholder. Otherwise getSecond() is
            // checked for null before it is dereferenced.
            if (banner.getResponse().getHomeProductsLink() == null) {
                resId = R.drawable.ph_three_brands_full;
            } else if (banner.getResponse().getTreBrand() != null && banner.getResponse().getTreBrand().getLink() != null && banner.getResponse().getTreBrand().getLink().contains("h3g://valore")) {
                resId = R.drawable.ph_three_brands_valore;
            }
            owner.applyBackground(owner.loyaltyLayout, resId);
        }
    }
}
