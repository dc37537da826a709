/*
 * Handles the deny button of the consent dialog. It applies consent code 2, which stops monitoring
 * and starts SendConsentService with the refusal, then closes the dialog.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.app.AlertDialog;
import android.view.View;

/**
 * Rifiuta il consenso e chiude il dialog
 */
class DenyClickListener implements View.OnClickListener {
    final ConsentDialogManager controller;
    final AlertDialog dialog;

    DenyClickListener(ConsentDialogManager controller, AlertDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ConsentPrefs.applyConsent(2, controller.context);
        dialog.dismiss();
    }
}
