/*
 * Opens the privacy page from settings as a WebPageFragment titled with privacy_title. It passes
 * the static phishingPageUrl as "page" and "asset" false, so the page is loaded from the web
 * rather than bundled.
 */
package it.h3g.areaclienti3.fragments.settings;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.billing.WebPageFragment;

class PrivacyPageClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    PrivacyPageClickListener(SettingsFragment fragment) {
        settingsFragment = fragment;
    }

    public void onClick(View v) {
        WebPageFragment mFragment = new WebPageFragment(R.string.privacy_title);
        Bundle b = new Bundle();
        b.putString("page", settingsFragment.phishingPageUrl);
        b.putBoolean("asset", false);
        mFragment.setArguments(b);
        settingsFragment.openNewFragment(mFragment);
    }
}
