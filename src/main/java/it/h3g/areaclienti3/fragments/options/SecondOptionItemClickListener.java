/*
 * Handles a pick in the second list: it stores the position as previousIndex, which
 * NextClickListener checks against -1 and uses to choose the package.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class SecondOptionItemClickListener implements OnItemClickListener {
	final OptionDetailFragment owner;
	SecondOptionItemClickListener(OptionDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// "index" e' 0-based
		owner.previousIndex = position;
		// The names come from the same optionNames array as the first list.
		owner.secondSelectRow.setText(owner.optionNames[position].toString());
		owner.mDialog.dismissDialog();
	}
}
