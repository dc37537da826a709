/*
 * Paints the right slot of the home layout when its image task finishes. A loaded bitmap becomes
 * the background at half height. A null bitmap falls back to a placeholder drawable through
 * applyBackground, which uses the owner's bannerHeight.
 */
package it.h3g.areaclienti3.widget.elements.banner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.actions.BitmapCallback;
import it.h3g.areaclienti3.widget.home.HomeResponse;

/**
 * Only created in the home constructor's two-item branch, so getHomeProductsLink() is non-null
 * when onBitmapLoaded runs.
 */
class RightImageCallback implements BitmapCallback {
    final BannerView owner;
    final HomeResponse response;

    RightImageCallback(BannerView owner, HomeResponse response) {
        this.owner = owner;
        this.response = response;

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            BitmapDrawable background = new BitmapDrawable(bitmap);
            owner.pushImageRight.setBackgroundDrawable(background);
            // The height is set explicitly here, while the placeholder path takes bannerHeight,
            // which is the same half height in this branch.
            owner.pushImageRight.getLayoutParams().height = (int)owner.getResources().getDimension(R.dimen.wg_w7_half_height);

        } else {

            int resid = R.drawable.ph_three_brands_half;

            //cambia immagine se il redirect contiene il link di valore
            if (response.getResponse().getHomeProductsLink().getLink() != null && response.getResponse().getHomeProductsLink().getLink().contains("h3g://valore")) {
                resid = R.drawable.ph_three_brands_valore;
            }

            owner.applyBackground(owner.pushImageRight, resid);
        }
    }
}
