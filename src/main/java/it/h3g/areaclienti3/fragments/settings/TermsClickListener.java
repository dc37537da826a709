/*
 * Opens the terms and conditions page from settings in a PageFragment titled with
 * menu_title_terms. LocaleUtils chooses between the two remote pages. The current time in
 * milliseconds is appended as a "date" query parameter, so every click requests a different URL.
 * The "from" argument marks the settings screen as the origin.
 */
package it.h3g.areaclienti3.fragments.settings;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.fragments.PageFragment;
import it.h3g.areaclienti3.util.LocaleUtils;

import java.util.Calendar;

class TermsClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    TermsClickListener(SettingsFragment fragment) {
        settingsFragment = fragment;
    }

    public void onClick(View v) {
        int resId = R.string.menu_title_terms;
        BaseFragment mFragment = new PageFragment(resId);
        Bundle b = new Bundle();
        LocaleUtils localeUtils = new LocaleUtils(settingsFragment.mContext);

        if(localeUtils.shouldStripSuffix()) {
            //language != en
            b.putString("page", "http://www.operator.example/assistenza/res/ext/terminiecondizioniAndroid.html?date="
                    + Calendar.getInstance().getTimeInMillis());
        } else {
            //language == en
            b.putString("page", "http://www.operator.example/assistenza/res/ext/terminiecondizioni-en.html?date="
                    + Calendar.getInstance().getTimeInMillis());
        }

        // A web page, not one of the app's own assets.
        b.putBoolean("asset", false);
        // The "from" value tells the opened PageFragment that it was launched from settings.
        b.putString("from", "settings");
        mFragment.setArguments(b);
        settingsFragment.openNewFragment(mFragment);
    }
}
