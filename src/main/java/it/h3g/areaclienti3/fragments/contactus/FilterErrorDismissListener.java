/*
 * Click handler for the popup shown when the message list request fails; it dismisses the
 * fragment's dialog and then finishes the fragment.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.View;

final class FilterErrorDismissListener implements View.OnClickListener {
    private final MyMessagesFragment fragment;

    FilterErrorDismissListener(MyMessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mDialog.dismissDialog();
        fragment.finishFragment();
    }
}
