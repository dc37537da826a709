/*
 * Fills the owner's pushImageRight with the loaded bitmap, or with a grande cinema placeholder
 * when the bitmap is null, then makes that view visible in both cases.
 */
package it.h3g.areaclienti3.widget.elements.banner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.actions.BitmapCallback;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class GrandeCinemaImageCallback implements BitmapCallback {
    GrandeCinemaImageCallback(BannerView bannerView) {
        this.owner = bannerView;
    }

    final BannerView owner;

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {

        if (bitmap != null) {
            BitmapDrawable ob = new BitmapDrawable(bitmap);
            owner.pushImageRight.setBackgroundDrawable(ob);
            // The height is half the bitmap's pixel height passed to dpToPx, with integer division
            // first, so a 301-pixel image passes 150.
            owner.pushImageRight.getLayoutParams().height = WidgetUtils.dpToPx(owner.getContext(), bitmap.getHeight() / 2);
        } else {
            int resId = R.drawable.ph_grande_cinema_full;
            // The half placeholder is used whenever owner.paybackCard is non-null.
            if (owner.paybackCard != null)
                resId = R.drawable.ph_grande_cinema_half;
            owner.applyBackground(owner.pushImageRight, resId);
        }

        // Shown only after the background is set, whichever branch ran.
        owner.pushImageRight.setVisibility(View.VISIBLE);
    }
}
