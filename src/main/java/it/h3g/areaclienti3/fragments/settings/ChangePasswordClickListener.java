/*
 * Opens the change-password screen from the settings page. The constructor keeps the owning
 * SettingsFragment, and each click builds a new ChangePasswordFragment and hands it to that
 * fragment's openNewFragment.
 */
package it.h3g.areaclienti3.fragments.settings;

import android.view.View;

import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.util.Utils;

    class ChangePasswordClickListener implements View.OnClickListener {

        final SettingsFragment settingsFragment;

        ChangePasswordClickListener(SettingsFragment fragment) {
            settingsFragment = fragment;
        }

        public void onClick(View v) {
            Utils.logInfo("onClick", "onClick");
            BaseFragment mFragment = new ChangePasswordFragment();
            settingsFragment.openNewFragment(mFragment);
        }
    }
