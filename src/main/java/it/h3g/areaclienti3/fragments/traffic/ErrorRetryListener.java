/*
 * Retry button handler that dismisses the TrafficTabsFragment's dialog and then calls requestData
 * to send the traffic request again.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.view.View;

class ErrorRetryListener implements View.OnClickListener {
    final TrafficTabsFragment fragment;

    ErrorRetryListener(TrafficTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mDialog.dismissDialog();
        fragment.requestData();
    }
}
