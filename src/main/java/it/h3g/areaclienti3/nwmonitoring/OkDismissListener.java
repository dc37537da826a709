/*
 * Click listener that dismisses its AlertDialog; DialogUtils.showTitledDialog sets it on the
 * titled dialog's OK button.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.app.AlertDialog;
import android.view.View;

final class OkDismissListener implements View.OnClickListener {
    final AlertDialog alertDialog;

    OkDismissListener(AlertDialog pAlertDialog){
        this.alertDialog = pAlertDialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
    }
}
