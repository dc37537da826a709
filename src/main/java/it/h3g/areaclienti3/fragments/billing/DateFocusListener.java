/*
 * Opens the date picker when the date field gains focus, so reaching the field by focus behaves
 * like clicking it.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

class DateFocusListener implements View.OnFocusChangeListener {
    final AlreadyPaidFragment fragment;

    DateFocusListener(AlreadyPaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing.
        if (hasFocus) {
            fragment.showDatePicker();
        }
    }
}
