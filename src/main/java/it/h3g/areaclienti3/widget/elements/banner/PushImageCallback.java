/*
 * Sets the owner's loyaltyLayout background for a push banner. A loaded bitmap is used and sets
 * the height, while a null bitmap always gets the single ph_push_bis placeholder.
 */
package it.h3g.areaclienti3.widget.elements.banner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.actions.BitmapCallback;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class PushImageCallback implements BitmapCallback {
    PushImageCallback(BannerView bannerView) {
        this.owner = bannerView;
    }

    final BannerView owner;

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            BitmapDrawable ob = new BitmapDrawable(bitmap);
            owner.loyaltyLayout.setBackgroundDrawable(ob);
            // Half the bitmap's pixel height, truncated, goes through dpToPx; a 500-pixel image
            // gives dpToPx(250).
            owner.loyaltyLayout.getLayoutParams().height = WidgetUtils.dpToPx(owner.getContext(), bitmap.getHeight() / 2);
        } else {
            int resId = R.drawable.ph_push_bis;
            owner.applyBackground(owner.loyaltyLayout, resId);
        }
    }
}
