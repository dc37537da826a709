/*
 * Dialog button that sends activation value "false", then dismisses the dialog and finishes the
 * fragment, so the call is made before the screen closes.
 */
package it.h3g.areaclienti3.fragments;

import android.view.View;

class DisableAndCloseListener implements View.OnClickListener {

    final NewsDetailsFragment fragment;

    DisableAndCloseListener(NewsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sendOptionActivation("false");
        fragment.mDialog.dismissDialog();
        fragment.finishFragment();
    }
}
