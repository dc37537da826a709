/*
 * Click handler that dismisses the EmailDetailFragment's dialog and then finishes that fragment.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;
import android.view.View.OnClickListener;

class CloseDialogClickListener implements OnClickListener {
    final EmailDetailFragment fragment;

    CloseDialogClickListener(final EmailDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mDialog.dismissDialog();
        fragment.finishFragment();
    }
}
