package it.h3g.areaclienti3.fragments.settings;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    DialogDismissListener(SettingsFragment fragment) {
        settingsFragment = fragment;
    }

    /**
     * Shows the language selection dialog on tap.
     */
    public void onClick(View v) {
        settingsFragment.mDialog.showLanguageDialog();
    }
}
