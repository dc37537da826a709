/*
 * Handles a tap in the threshold list dialog: copies the label at that position into the threshold
 * row, keeps the index as the row's tag so the threshold code can be looked up later, and closes
 * the dialog.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.widget.AdapterView;

import it.h3g.areaclienti3.data.PriceItem;

class ThresholdItemListener implements AdapterView.OnItemClickListener {
    final OptionsFragment2 fragment;

    ThresholdItemListener(OptionsFragment2 pOptionsFragment2) {
        fragment = pOptionsFragment2;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PriceItem item = fragment.thresholdOptions.get(position);
        fragment.thresholdRow.setText(fragment.thresholdLabels[position]);
        fragment.thresholdRow.setTag(position);
        fragment.mDialog.dismissDialog();
    }
}
