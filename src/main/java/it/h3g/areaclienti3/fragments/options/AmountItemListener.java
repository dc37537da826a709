/*
 * Handles a tap in the amount list dialog: writes the chosen label into the fragment's amount row,
 * stores the tapped index as the row's tag for later code lookup, and closes the dialog.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.widget.AdapterView;

class AmountItemListener implements AdapterView.OnItemClickListener {
    final OptionsFragment2 fragment;

    AmountItemListener(OptionsFragment2 pOptionsFragment2) {
        fragment = pOptionsFragment2;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.amountRow.setText(fragment.amountLabels[position]);
        fragment.amountRow.setTag(position);
        fragment.mDialog.dismissDialog();
    }
}
