/*
 * Handles a click on the settings language row by showing a list dialog of the two language names.
 * Choosing a row sets the LocaleUtils language, persists it, and then dismisses the dialog. Any
 * position other than 0 selects English.
 */
package it.h3g.areaclienti3.fragments.settings;

import android.view.View;
import android.widget.AdapterView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.util.LocaleUtils;

import java.util.Locale;

class DialogDismissListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    DialogDismissListener(SettingsFragment fragment) {
        settingsFragment = fragment;
    }

    public void onClick(View v) {
        // Row 0 is Italian and row 1 English; the pick is stored and applied as the splash screen
        // does.
        settingsFragment.mDialog.showListDialog(settingsFragment.getString(R.string.care_language),
                new String[]{settingsFragment.getString(R.string.it), settingsFragment.getString(R.string.en)},
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        LocaleUtils localeUtils = new LocaleUtils(settingsFragment.mContext);
                        localeUtils.setLanguage(position == 0 ? Locale.ITALIAN.getLanguage() : Locale.ENGLISH.getLanguage());
                        // The language is persisted only after setLanguage, so the stored value is
                        // the one just chosen.
                        localeUtils.persistLanguage();
                        settingsFragment.mDialog.dismissDialog();
                    }
                });
    }
}
