/*
 * Dialog button that logs the activation cause given at construction, sends it unchanged, then
 * dismisses the dialog and finishes the fragment.
 */
package it.h3g.areaclienti3.fragments;

import android.view.View;

import it.h3g.areaclienti3.util.Utils;

class NotifyOptionActivationListener implements View.OnClickListener {

    final NewsDetailsFragment fragment;
    final String cause;

    NotifyOptionActivationListener(NewsDetailsFragment fragment, String cause) {
        this.fragment = fragment;
        this.cause = cause;
    }

    @Override
    public void onClick(View v) {
        Utils.logInfo("NewsDetails", "call notifyOptionActivetion with Cause: " + cause);
        fragment.sendOptionActivation(cause);
        fragment.mDialog.dismissDialog();
        fragment.finishFragment();
    }
}
