package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

/**
 * Hides the keyboard, then closes the fragment without submitting.
 */
class CancelClickListener2 implements View.OnClickListener {
    final AlreadyPaidFragment fragment;

    CancelClickListener2(AlreadyPaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.inputMethodManager != null) {
            fragment.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        fragment.finishFragment();
    }
}
