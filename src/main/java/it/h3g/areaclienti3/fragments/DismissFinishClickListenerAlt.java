/*
 * Same steps as DismissFinishClickListener: dismiss the dialog, then finish the fragment, with no
 * activation call in between.
 */
package it.h3g.areaclienti3.fragments;

import android.view.View;

class DismissFinishClickListenerAlt implements View.OnClickListener {

    final NewsDetailsFragment fragment;

    DismissFinishClickListenerAlt(NewsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mDialog.dismissDialog();
        fragment.finishFragment();
    }
}
