/*
 * Click handler that only closes the fragment's current dialog, with no request and no change of
 * state.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final OptionsFragment2 fragment;

    DialogDismissListener(OptionsFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.mDialog.dismissDialog();
    }

}
