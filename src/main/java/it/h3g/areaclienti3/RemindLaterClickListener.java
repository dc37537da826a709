/*
 * Rating-dialog action: it records rating choice 1 in preferences and then cancels the dialog.
 */
package it.h3g.areaclienti3;

import android.view.View;

class RemindLaterClickListener implements View.OnClickListener {
    final BaseActivity activity;

    RemindLaterClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.preferences.setRatingChoice(1);
        // cancel() rather than dismiss(), so any cancel listener set on the dialog also runs.
        activity.alertDialog.cancel();
    }
}
