/*
 * Cancel handler for AlreadyPaidFragment: it uses the fragment's input method manager, then closes
 * the fragment through finishFragment.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

/**
 * Hides the keyboard, then closes the fragment without submitting.
 */
class AlreadyPaidCancelClickListener implements View.OnClickListener {
    final AlreadyPaidFragment fragment;

    AlreadyPaidCancelClickListener(AlreadyPaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The manager may be null; hiding is then skipped, and the fragment still closes.
        if (fragment.inputMethodManager != null) {
            fragment.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        fragment.finishFragment();
    }
}
