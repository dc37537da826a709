/*
 * Shows one ContactService taken from the arguments: its name, its number, a code field, a call
 * button and a pick-contact button. A call tap reaches dialContact, which needs a non-empty code
 * and dials getEmail() plus that code, asking for CALL_PHONE first when it is missing. A pick tap
 * reaches pickContactIfPermitted. Its result comes back in onActivityResult under request code 0,
 * which writes the picked number, stripped to digits, into phoneInput.
 */
package it.h3g.areaclienti3.ussdservices;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.permissions.PermissionHelper;

public class ContactServiceFragment extends UssdServicesFragment {
	private TextView subtitleView;
	private TextView titleView;
	private Button callButton, pickContactButton;

	private ContactService contact;
	private View rootView;
	/**
	 * Package-private so ContactCallClickListener can read the entered code.
	 */
	EditText phoneInput;

	@Override
	public void startAction() {

		

	}

	@Override
	public void handlerFragment(Bundle obj) {
		

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup collection,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(2130968850,
				collection, false);
		// se passo qui non ho specificato un tipo di servizio sbagliato
		String fragType = this.getArguments().getString("Action");

		// finishFragment does not return from this method, so binding still runs and EXTRA_SERVICE
		// must hold a ContactService even here.
		if (!fragType.equals("ACTION_SHOW_USSD_SERVICE")) {
			finishFragment();
		}
		contact = (ContactService) this.getArguments().getParcelable("EXTRA_SERVICE");
		
		bindContact(contact);
		return rootView;
	}

	private void bindContact(ContactService contact) {

		this.callButton = (Button) rootView.findViewById(R.id.callButton);
		this.pickContactButton = (Button) rootView.findViewById(R.id.pickContactButton);
		this.subtitleView = (TextView) rootView
				.findViewById(R.id.contact_number);

		this.titleView = (TextView) rootView.findViewById(R.id.contact_name);
		this.phoneInput =  (EditText) rootView.findViewById(R.id.contact_code);
		// When notes are empty, the button keeps its label from the layout. getNotes must not
		// return null here.
		if (!contact.getNotes().equals(""))
			callButton.setText(contact.getNotes());
		
		callButton.setOnClickListener(new ContactCallClickListener(this, contact));
		pickContactButton.setOnClickListener(new ContactPickClickListener(this));
		this.titleView.setText(contact.getTitle());
		subtitleView.setText(contact.getNumber());

	}

	/**
	 * Esegue una telefonata verso il numero del servizio seguito dal codice inserito
	 * 
	 * @param service
	 *            : servizio da chiamare
	 * @param extra
	 *            : codice inserito dall'utente
	 */
	final void dialContact(ContactService service, String extra) {
	
		// An empty code never dials: the else branch shows a message instead.
		if (extra.length() > 0) {

			boolean needCallPermission = !PermissionHelper.isGranted(
					mContext, android.Manifest.permission.CALL_PHONE);

			if (needCallPermission) {
				// The dialled string is plain concatenation. For example, prefix "AB" and code
				// "12" give "AB12". With CALL_PHONE missing, the string goes to
				// requestCallPermission instead of dialNumber.
				requestCallPermission(service.getEmail() + extra);

			} else {
				dialNumber(service.getEmail() + extra);
			}
		} else {
			mDialog.showIconMessage(getString(
					2131231221), 2);

		}
	}

	
	final void pickContactIfPermitted() {
		
		
		// Without READ_CONTACTS, permission is requested and no picker opens on this tap. With it,
		// pickContact runs at once.
		boolean needReadContactsPermission = !PermissionHelper.isGranted(
				mContext, android.Manifest.permission.READ_CONTACTS);

		if (needReadContactsPermission) {
			PermissionHelper.requestPermissions(mContext,
					this,
					new String[] { android.Manifest.permission.READ_CONTACTS },
					false,
					new int[] { 2131231977 },
					true,
					new int[] { 2131231976 });

		} else {
			pickContact();
		}

	}
	
	/**
	 * Removes every "+39" first, then strips each non-digit. For example, "+39 333-123 4567"
	 * becomes " 333-123 4567" and then "3331234567". If the order were reversed, "+39" would lose
	 * its "+" first and the "39" would remain.
	 */
	private String cleanPhoneNumber(String input) {
		String result = input;
		result = result.replace("+39", "");
		Pattern p = Pattern.compile("\\D");
		Matcher m = p.matcher(result);
		result = m.replaceAll("");
		return result;
	}
	
	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		switch (reqCode) {
		case (0):
			if (resultCode == getActivity().RESULT_OK) {
				Uri contactData = data.getData();
				Cursor cursor =  getActivity().managedQuery(contactData, null, null, null, null);
				// Starts empty, so a cursor with no row clears the field rather than keeping the
				// old text.
				String number="";
				if (cursor.moveToFirst()) {
					 number = cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER));
				
				}
				phoneInput.setText(cleanPhoneNumber(number));
				
			}
			break;
	}
	}
	
	
	
	
}
