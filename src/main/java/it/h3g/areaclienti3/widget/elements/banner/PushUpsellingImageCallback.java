/*
 * Sets the owner's loyaltyLayout background for an upselling push banner, choosing a placeholder
 * from owner.contentLinks when the bitmap is null.
 */
package it.h3g.areaclienti3.widget.elements.banner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.actions.BitmapCallback;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class PushUpsellingImageCallback implements BitmapCallback {
    PushUpsellingImageCallback(BannerView bannerView) {
        this.owner = bannerView;
    }

    final BannerView owner;

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            BitmapDrawable ob = new BitmapDrawable(bitmap);
            owner.loyaltyLayout.setBackgroundDrawable(ob);
            // Half the bitmap height, truncated, is converted with dpToPx.
            owner.loyaltyLayout.getLayoutParams().height = WidgetUtils.dpToPx(owner.getContext(), bitmap.getHeight() / 2);
        } else {
            int resId = R.drawable.ph_push_upselling;
            // valore is tested before opzioni, so a link containing both picks the nocons
            // placeholder; a null link, or one with neither, keeps ph_push_upselling.
            if (owner.contentLinks.getLink() != null && owner.contentLinks.getLink().contains("h3g://valore")) {
                resId = R.drawable.ph_push_nocons;
            } else if (owner.contentLinks.getLink() != null && owner.contentLinks.getLink().contains("h3g://opzioni")) {
                resId = R.drawable.ph_push_options;
            }
            owner.applyBackground(owner.loyaltyLayout, resId);
        }
    }
}
