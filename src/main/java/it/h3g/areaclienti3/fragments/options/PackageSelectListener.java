/*
 * Handles a pick in the card circuit list: the row shows the card type name and keeps the matching
 * code.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import it.h3g.areaclienti3.util.ServiceUrls;

class PackageSelectListener implements OnItemClickListener {
	final OptionsFragment2 fragment;
	PackageSelectListener(OptionsFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		fragment.circuitRow.setText(ServiceUrls.cardTypes[position].toString());
		// cardTypes and cardCodes are parallel arrays indexed by the same position; the tag
		// carries the code while the text shows the name.
		fragment.circuitRow.setTag(ServiceUrls.cardCodes[position].toString());
		fragment.mDialog.dismissDialog();
	}
}
