/*
 * Dismisses the current dialog, then calls finishFragment(2) and finishFragment() on
 * OptionsFragment2 to end the flow.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;

class ExitFlowListener implements View.OnClickListener {

    final OptionsFragment2 fragment;

    ExitFlowListener(OptionsFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.mDialog.dismissDialog();
        this.fragment.finishFragment(2);
        this.fragment.finishFragment();
    }

}
