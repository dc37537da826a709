/*
 * Clears the shared BaseActivity.popupOpen flag whenever the consent dialog is dismissed, whether
 * through a button or by cancelling, so the flag no longer reports an open popup.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.content.DialogInterface;

import it.h3g.areaclienti3.BaseActivity;

class ResetDialogListener implements DialogInterface.OnDismissListener {
    final ConsentDialogManager controller;

    ResetDialogListener( ConsentDialogManager controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        BaseActivity.popupOpen = false;
    }
}
