/*
 * On click, dismisses the map dialog activity's dialog and then finishes the activity, without
 * retrying anything itself.
 */
package it.h3g.areaclienti3.fragments.store;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final MapDialogActivity activity;

    RetryClickListener(MapDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissDialog();
        activity.finish();
    }
}
