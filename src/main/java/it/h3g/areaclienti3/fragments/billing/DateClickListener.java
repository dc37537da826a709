/*
 * Opens the fragment's date picker when the date field is clicked; DateFocusListener does the same
 * when the field gains focus.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

class DateClickListener implements View.OnClickListener {
    final AlreadyPaidFragment fragment;

    DateClickListener(AlreadyPaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showDatePicker();
    }
}
