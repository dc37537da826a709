/*
 * Click listener that closes the AlertDialog it was built with; DialogUtils sets it on the plain
 * message dialog's OK button.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

    final AlertDialog alertDialog;

    DialogDismissListener(AlertDialog pAlertDialog){
        this.alertDialog = pAlertDialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
    }
}
