/*
 * Confirm action of the dialog raised by ContactEditClickListener. It moves ProfileFragment into
 * phone editing, closes the email editor and dismisses the dialog.
 */
package it.h3g.areaclienti3.fragments.contacts;

import android.view.View;

class ContactEditConfirmListener implements View.OnClickListener {
	final ContactEditClickListener parent;

	ContactEditConfirmListener(ContactEditClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.fragment.editRow.setVisibility(View.VISIBLE);
		parent.fragment.mobileEdit.setText(parent.fragment.mobileText.getText());
		parent.fragment.mobileText.setVisibility(View.GONE);
		parent.fragment.emailEditButton.setVisibility(View.VISIBLE);
		if (parent.fragment.emailText.getText().length() > 0)
			parent.fragment.emailText.setVisibility(View.VISIBLE);
		parent.fragment.mobileEditButton.setVisibility(View.GONE);
		// Hiding the email editor here means the next phone edit click skips the dialog.
		parent.fragment.emailEditLayout.setVisibility(View.GONE);
		parent.fragment.mDialog.dismissDialog();
	}
}
