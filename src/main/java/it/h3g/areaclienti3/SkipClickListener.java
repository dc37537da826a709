/*
 * Rating-dialog action: it records rating choice 2, the same value the store button records,
 * without opening the store, and then cancels the dialog.
 */
package it.h3g.areaclienti3;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final BaseActivity activity;

    SkipClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.preferences.setRatingChoice(2);
        // cancel() rather than dismiss(), so any cancel listener set on the dialog also runs.
        activity.alertDialog.cancel();
    }
}
