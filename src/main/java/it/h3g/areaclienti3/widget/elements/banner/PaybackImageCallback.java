/*
 * Completes the payback card once its image has loaded. It sets loyaltyLayout's background from
 * the bitmap or a placeholder, then fills the card or shows the no-card state depending on
 * owner.hasCredit, and finally makes the layout visible. The animate flag given at construction is
 * passed on to fillLoyaltyCard.
 */
package it.h3g.areaclienti3.widget.elements.banner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.actions.BitmapCallback;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class PaybackImageCallback implements BitmapCallback {
    PaybackImageCallback(BannerView bannerView, boolean animate) {
        this.owner = bannerView;
        this.animate = animate;
    }

    final BannerView owner;
    final boolean animate;

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {

        if (bitmap != null) {
            BitmapDrawable ob = new BitmapDrawable(bitmap);
            owner.loyaltyLayout.setBackgroundDrawable(ob);
            // Half the bitmap height in pixels, truncated, is passed through dpToPx.
            owner.loyaltyLayout.getLayoutParams().height = WidgetUtils.dpToPx(owner.getContext(), bitmap.getHeight() / 2);
        } else {
            // The full placeholder is used unless owner.paybackBanner is set.
            int resId = R.drawable.ph_payback_full;
            if (owner.paybackBanner != null)
                resId = R.drawable.ph_payback_half;
            owner.applyBackground(owner.loyaltyLayout, resId);
        }

        if (owner.hasCredit)
            owner.fillLoyaltyCard(animate);
        else
            owner.showNoCard();

        // Shown last, after the background and card content are in place.
        owner.loyaltyLayout.setVisibility(View.VISIBLE);
    }
}
