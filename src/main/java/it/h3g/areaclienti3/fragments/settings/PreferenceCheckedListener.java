/*
 * Keeps the notification switch and the stored notification preference in step. Each change sets
 * the switch, the in-memory flag and the saved flag to the new checked state.
 */
package it.h3g.areaclienti3.fragments.settings;

import android.widget.CompoundButton;

class PreferenceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment settingsFragment;

    PreferenceCheckedListener(SettingsFragment fragment) {
        settingsFragment = fragment;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

        settingsFragment.notificationSwitch.setChecked(isChecked);
        settingsFragment.myPreferences.setNotificationEnabled(Boolean.valueOf(isChecked));
        settingsFragment.myPreferences.saveNotificationEnabled(isChecked);
    }
}
