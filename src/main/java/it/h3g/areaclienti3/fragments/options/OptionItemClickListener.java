/*
 * Handles a pick in the first option list: it stores the position as selectedIndex, shows the
 * matching name in selectRow and closes the list dialog.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class OptionItemClickListener implements OnItemClickListener {
	final OptionDetailFragment owner;
	OptionItemClickListener(OptionDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// "index" e' 0-based
		owner.selectedIndex = position;
		// optionNames must follow the same order as the list rows, or the label shown and the
		// stored index would disagree.
		owner.selectRow.setText(owner.optionNames[position].toString());
		owner.mDialog.dismissDialog();
	}
}
