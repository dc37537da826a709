/*
 * Opens the fragment's amount list dialog when the amount row is tapped; taps inside that dialog
 * go to AmountItemListener.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;

class AmountRowListener implements View.OnClickListener {
    final OptionsFragment2 fragment;

    AmountRowListener(OptionsFragment2 pOptionsFragment2) {
        fragment = pOptionsFragment2;
    }

    @Override
    public void onClick(View v) {
        fragment.showAmountDialog();
    }
}
