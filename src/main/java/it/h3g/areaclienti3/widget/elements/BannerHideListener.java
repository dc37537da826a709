package it.h3g.areaclienti3.widget.elements;

import android.view.View;

/**
 * Listener che nasconde il banner
 *
 */
class BannerHideListener implements View.OnClickListener {

    final WGBannerSwipe owner;

    /**
     * Costruttore
     *
     * @param owner widget
     */
    BannerHideListener(WGBannerSwipe owner) {

        this.owner = owner;
    }

    /**
     * nasconde il contenitore del banner
     *
     * @param view layout
     */
    @Override
    public void onClick(View view) {
        // bannerContainer is the WGBannerSwipe itself, so the whole widget is hidden.
        owner.bannerContainer.setVisibility(View.GONE);
    }
}
