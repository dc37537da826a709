package it.h3g.areaclienti3.fragments.options;

import android.view.View;

/**
 * Opens the Play Store page of GoogleWalletFragment, then dismisses its dialog.
 */
class  PlayStoreClickListener implements android.view.View.OnClickListener {
    final GoogleWalletFragment fragment;

    PlayStoreClickListener(GoogleWalletFragment redirectfragment) {
        fragment = redirectfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openPlayStore();
        fragment.mDialog.dismissDialog();
    }
}
