/*
 * Click handler for the phone edit button of ProfileFragment. If the email edit layout is hidden,
 * it switches to phone editing at once. Otherwise it first shows a confirm dialog and hands the
 * same switch to ContactEditConfirmListener.
 */
package it.h3g.areaclienti3.fragments.contacts;

import android.view.View;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.util.ServiceOption;

class ContactEditClickListener implements View.OnClickListener {
	final ProfileFragment fragment;

	ContactEditClickListener(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Email editing is closed, so the phone edit row opens with the current number copied into
		// the editor.
		if (fragment.emailEditLayout.getVisibility() == View.GONE) {
			fragment.editRow.setVisibility(View.VISIBLE);
			fragment.mobileEdit.setText(fragment.mobileText.getText());
			fragment.mobileText.setVisibility(View.GONE);
			fragment.emailEditButton.setVisibility(View.VISIBLE);
			if (fragment.emailText.getText().length()>0) 
				fragment.emailText.setVisibility(View.VISIBLE);
			fragment.mobileEditButton.setVisibility(View.GONE);
		} else {
			String warnTxt = ServiceOption.translate("RECEMAIL_001",
					"recapiti", "transcodifica");
			String confirmTxt = fragment.getString(R.string.confirm);
			String cancelTxt = fragment.getString(R.string.annulla);
			// Besides the switch above, the confirm listener also hides the email edit layout, so
			// only one editor stays open.
			fragment.mDialog.showCustomDialog(warnTxt, confirmTxt, cancelTxt, new ContactEditConfirmListener(this));
		}
	}
}
