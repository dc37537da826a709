/*
 * Handles a pick in the labels list of OptionsFragment2 by writing the matching label into
 * labelSelector.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class OptionSelectListener implements OnItemClickListener {
	final OptionsFragment2 fragment;
	OptionSelectListener(OptionsFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long l) {
		// aggiorna label
		fragment.labelSelector.setText(fragment.labels[position].toString());
		// No index is stored; only the label text records the choice before the dialog closes.
		fragment.mDialog.dismissDialog();
	}
}
