/*
 * Closes the map dialog activity when the bound view is clicked, with no other cleanup.
 */
package it.h3g.areaclienti3.fragments.store;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final MapDialogActivity activity;

    FinishClickListener(MapDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
