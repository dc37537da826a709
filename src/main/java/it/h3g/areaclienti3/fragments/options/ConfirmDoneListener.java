/*
 * Dismisses the dialog, then calls finishFragment(2) followed by finishFragment() on the owning
 * OptionsFragment2.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;

class ConfirmDoneListener implements View.OnClickListener {

    final OptionsFragment2 fragment;

    ConfirmDoneListener(OptionsFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.mDialog.dismissDialog();
        this.fragment.finishFragment(2);
        this.fragment.finishFragment();
    }

}
