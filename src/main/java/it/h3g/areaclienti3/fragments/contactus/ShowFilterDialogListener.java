/*
 * Opens a list dialog of every question in the contact-us fragment's questionList; taps go to
 * FilterItemClickListener, which receives the same array so it can check positions against its
 * length.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.View;
import android.widget.AdapterView;

final class ShowFilterDialogListener implements View.OnClickListener {
    final ContactUsFragment fragment;

    ShowFilterDialogListener(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //inizializza un array di stringhe con la lista di tutte le domande
        String[] values = new String[fragment.questionList.size()];
        int i = 0;

        for (String value : fragment.questionList) {
            if (fragment.questionRow.getText().equals(value)) {
            }
            values[i++] = value;
        }

        AdapterView.OnItemClickListener itemClickListner = new FilterItemClickListener(this, values);
        // An empty question list opens no dialog.
        if (values.length > 0) {
            fragment.mDialog.showListDialog(null, values, itemClickListner);
        }
    }
}
