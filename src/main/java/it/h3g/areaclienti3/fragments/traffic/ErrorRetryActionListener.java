/*
 * Retry button handler that closes the TrafficTabsFragment's dialog and calls its startAction,
 * which starts the data request again.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.view.View;

class ErrorRetryActionListener implements View.OnClickListener {
    final TrafficTabsFragment fragment;

    ErrorRetryActionListener(TrafficTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mDialog.dismissDialog();
        fragment.startAction();
    }
}
