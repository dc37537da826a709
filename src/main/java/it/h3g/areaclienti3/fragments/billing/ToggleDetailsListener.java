/*
 * Expand button handler for InvoicesFragment; each tap switches the extra invoice rows between
 * shown and hidden.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

class ToggleDetailsListener implements View.OnClickListener {

    final InvoicesFragment fragment;

    ToggleDetailsListener(InvoicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleDetails();
    }
}
