package it.h3g.areaclienti3.ussdservices;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Call option of the "is this number on our network" answer: closes the dialog and calls the
 * number, '#' encoded as in UssdServicesFragment.dialNumber.
 */
class CallNumberClickListener implements View.OnClickListener {
	final IsAThreeFragment fragment;
	final String number;

	CallNumberClickListener(IsAThreeFragment fragment, String number) {
		this.fragment = fragment;
		this.number = number;
	}

	@Override
	public void onClick(View v) {
		fragment.mDialog.dismissDialog();
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + number.replaceAll("#", Uri.encode("#"))));
		fragment.startActivity(callIntent);
	}
}
