/*
 * Dialog button handler that closes the TrafficTabsFragment's dialog and then has the hosting
 * PagerActivity show its first page, index 0.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.view.View;

import it.h3g.areaclienti3.PagerActivity;

class ErrorHomeAltListener implements View.OnClickListener {
    final TrafficTabsFragment fragment;

    ErrorHomeAltListener(TrafficTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mDialog.dismissDialog();
        ((PagerActivity) fragment.getActivity())
                .showFragmentAt(0);
    }
}
