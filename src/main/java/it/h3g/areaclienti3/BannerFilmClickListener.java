/*
 * Handles clicks on the banner's three buttons and picks the action from the view's tag, which
 * must parse as an integer: 0 opens the enter button's link, 1 closes and 2 removes. Each case
 * first starts a BannerNotificationTask with a one-letter code and then finishes the activity. Any
 * other tag value does nothing.
 */
package it.h3g.areaclienti3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The action exectued when a click event is detected.
 */
class BannerFilmClickListener implements View.OnClickListener {

    final BannerFilmActivity banner;

    BannerFilmClickListener(final BannerFilmActivity activity) {
        this.banner = activity;
    }

    @Override
    public void onClick(final View v) {
        // Action to be executed based on the tag reference.
        switch (Integer.valueOf(v.getTag().toString())) {
            // External link
            case 0:
                new BannerNotificationTask(banner).execute("E");
                // A missing link skips the browser, but the notification is still sent and the
                // activity still finishes.
                if (banner.banner.getEnterButton().getLink() != null) {
                    final Intent browserIntent = new Intent("android.intent.action.VIEW",
                            Uri.parse(banner.banner.getEnterButton().getLink()));
                    banner.startActivity(browserIntent);
                }
                banner.finish();
                break;
            // Close button
            case 1:
                new BannerNotificationTask(banner).execute("C");
                banner.finish();
                break;
            // Remove button
            case 2:
                new BannerNotificationTask(banner).execute("R");
                banner.finish();
                break;
        }
    }
}
