/*
 * Handles the confirm button: it hides the soft keyboard from the button's window when an input
 * manager exists, then calls submitPayment, which validates before sending anything.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final AlreadyPaidFragment fragment;

    ConfirmClickListener(AlreadyPaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.inputMethodManager != null) {
            fragment.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        fragment.submitPayment();
    }
}
