/*
 * Dialog button that accepts the offer. It dismisses the dialog, sends activation value "true",
 * then finishes the fragment.
 */
package it.h3g.areaclienti3.fragments;

import android.view.View;

class EnableAndCloseListener implements View.OnClickListener {
    final NewsDetailsFragment fragment;

    EnableAndCloseListener(NewsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mDialog.dismissDialog();
        fragment.sendOptionActivation("true");
        fragment.finishFragment();
    }
}
