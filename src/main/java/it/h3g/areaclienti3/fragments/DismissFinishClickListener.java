/*
 * Dialog button that dismisses the dialog and then finishes the fragment, sending nothing. It
 * holds the fragment directly instead of going through a parent listener.
 */
package it.h3g.areaclienti3.fragments;

import android.view.View;

class DismissFinishClickListener implements View.OnClickListener {

    final NewsDetailsFragment fragment;

    DismissFinishClickListener(NewsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mDialog.dismissDialog();
        fragment.finishFragment();
    }
}
