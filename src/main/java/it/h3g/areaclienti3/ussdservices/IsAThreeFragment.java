/*
 * Lets the user type or pick a mobile number, runs the isA3Action service action on it and shows
 * the yes/no answer. Picking goes through checkPermissionAndPickContact, which opens the contacts
 * picker after READ_CONTACTS is granted. onActivityResult then fills the field with the contact's
 * first valid number, without its international prefix. verify validates the number, splits it
 * into a three-character prefix and the rest, and starts the action. The reply reaches
 * handlerFragment, which hands it to onIsA3Finished to show either an error or a choice dialog to
 * call the number.
 */
package it.h3g.areaclienti3.ussdservices;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.permissions.PermissionHelper;
import it.h3g.areaclienti3.permissions.PermissionResultListener;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

public class IsAThreeFragment extends BaseFragment implements PermissionResultListener {

	public static final String TAG = "IsAThreeFragment";

  	
	/**
	 * International prefixes removed by getNumberNoPrefix, in both the + and the 00 form.
	 */
	private static final String PREFIX_NUMBER_1 = "+39";
	private static final String PREFIX_NUMBER_2 = "0039";
	/**
	 * Request code that ties the picker's result back to onActivityResult.
	 */
	private static final int PICK_CONTACT_REQUEST = 0;

	/**
	 * Root view; it is cleared in onDestroyView so the fragment doesn't hold a destroyed view
	 * hierarchy.
	 */
	private View mLeak;
	
	
	/**
	 * Package-visible number field, filled by the contact picker and used by verify to hide the
	 * keyboard.
	 */
	EditText msisdn;
	
	@Override
	public int getSectionId() {
		return -1;
	}

	@Override
	public int getNameMenuResId(){
		return R.string.isA3Service;
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
		mLeak = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		mLeak = (LinearLayout) inflater.inflate(R.layout.isa3_fragment,
				container, false);
		
		msisdn = (EditText) mLeak.findViewById(R.id.is_a_three_msisdn);
		
		Button pickBtn = (Button) mLeak.findViewById(R.id.is_a_three_pick);
		pickBtn.setOnClickListener(new PickContactClickListener(this));
		
		Button verifyBtn = (Button) mLeak.findViewById(R.id.is_a_three_verify);
		verifyBtn.setOnClickListener(new VerifyClickListener(this));
		
		return mLeak;
	}
	
	/**
	 * Opens the contacts picker at once if READ_CONTACTS is granted. Otherwise it asks for the
	 * permission, and onPermissionResult opens the picker once it is granted.
	 */
	final void checkPermissionAndPickContact() {
		if(PermissionHelper.isGranted(mContext, Manifest.permission.READ_CONTACTS)){
			startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), PICK_CONTACT_REQUEST);
		} else {
			PermissionHelper.requestPermissions(mContext, this, new String[]{Manifest.permission.READ_CONTACTS}, false, new int[]{R.string.permission_title_contacts_pick}, true, new int[]{R.string.permission_rationale_contacts_pick});
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Any non-OK result, such as a cancelled pick, is only logged.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
				case PICK_CONTACT_REQUEST:
                    try {
                        // Null data, a query returning null or a missing LOOKUP_KEY column all
                        // throw here. The exception is caught below and only logged, leaving the
                        // field unchanged.
                        Uri uri = data.getData();
                        Cursor cursor = getActivity().getContentResolver()
                                .query(uri, null, null, null, null);
                        try {

                        if (cursor.moveToFirst()) {
                            // The picked contact row supplies a lookup key, which is used to query
                            // that contact's phone rows.
                            String lookupKey = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.LOOKUP_KEY));
                            Utils.logInfo(TAG, "LookUp Key: " + lookupKey);

                            ArrayList<String> phoneNumbers = getPhoneNumbers(lookupKey);
                            // Only the first valid number is used, stripped of spaces and prefix;
                            // with none, the field is cleared.
                            if (phoneNumbers != null && phoneNumbers.size() > 0)
								msisdn.setText(getNumberNoPrefix(phoneNumbers.get(0)));
                            else
    							msisdn.setText("");
                        }
                        } finally {
                            if (cursor != null)
                                cursor.close();
                        }
                    } catch (Exception e) {
                        Utils.logDebug(TAG, "Failed to get email data");
                    }
                break;
			}
		} else {

			Utils.logVerbose(TAG, "Warning: activity result not ok");
		}
	}

	/**
	 * A number counts as mobile only if it starts with "3". For example, "3123456789" passes and
	 * "0612345678" fails.
	 */
	private boolean isMobileNumber(String number){
		boolean ret = (number != null && number.length() > 0 && number.startsWith("3"));

		return ret;
	}

	/**
	 * Removes all whitespace, then at most one leading +39 or 0039. For example, "+39 312 345
	 * 6789" becomes "3123456789". Null or empty input is returned unchanged.
	 */
	private String getNumberNoPrefix(String number){
		if (number != null && number.length() > 0) {
			number = number.replaceAll("\\s+","");
			if (number.startsWith(PREFIX_NUMBER_1))
				number = number.substring(PREFIX_NUMBER_1.length());
			else if (number.startsWith(PREFIX_NUMBER_2))
				number = number.substring(PREFIX_NUMBER_2.length());
		}

		return number;
	}

	/**
	 * Empty input gets a prompt dialog. Input that fails isValidPhoneNumber or doesn't start with
	 * 3 gets a format error. The parameter shadows the msisdn field, hence this.msisdn for the
	 * window token.
	 */
	final void verify(String msisdn) {

		if (msisdn.length() > 0) {

			if (Utils.isValidPhoneNumber(msisdn) && isMobileNumber(msisdn)) {

				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);		
				imm.hideSoftInputFromWindow(this.msisdn.getWindowToken(), 0);
				
				// The first three characters go out as prefix and the rest as number. For example,
				// "3123456789" splits into "312" and "3456789".
				String prefix = msisdn.subSequence(0, 3).toString();
				String number = msisdn.subSequence(3, msisdn.length()).toString();
				
				Bundle bundle = new Bundle();

				bundle.putString("prefix", prefix);
				bundle.putString("number", number);

				Utils.logInfo(TAG, "Start show bills action");

				mService.startAction("isA3Action", bundle, true);
			} else {
				mDialog.showIconMessage(getString(R.string.msisdn_bad_format),
						2);
			}
		} else {
			mDialog.showTextMessage("Ricarica",
                  		getString(R.string.is_a_three_msisdn_message),
                  		getString(R.string.alertdialog_cancel));
		}
	}

	/**
	 * Queries the Data table for rows with this lookup key, projecting only Phone.NUMBER. It keeps
	 * numbers that still pass isValidPhoneNumber after prefix stripping. Kept numbers are returned
	 * unstripped, which is why the caller strips again, and the list is empty, never null, when
	 * nothing matches.
	 */
	private ArrayList<String> getPhoneNumbers(String lookUpKey){
		ArrayList<String> phoneNumbers = new ArrayList<>();

		String[] args = new String[] { lookUpKey };
		String[] phoneProjection = new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER};
		String selection = ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY + " = ?";
		Cursor phones = getActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI, phoneProjection, selection, args, null);
		try {
		while (phones.moveToNext()) {
			String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			if (number != null && number.length() > 0 && Utils.isValidPhoneNumber(getNumberNoPrefix(number))) {
				phoneNumbers.add(number);
				Utils.logInfo(TAG, "Phone Added: " + number);
			} else {
				Utils.logInfo(TAG, "Phone discarded: " + number);
			}
		}
		} finally {
			// Closed even if reading a row throws.
			phones.close();
		}

		return phoneNumbers;
	}

	/**
	 * An "error" key takes precedence. Otherwise the "result" boolean picks the message, and the
	 * choice dialog offers to call the returned "msisdn" or to dismiss. A bundle with neither key
	 * gets the same error dialog as an explicit error.
	 */
	public void onIsA3Finished(final Bundle data) {
		
		Utils.logError(TAG, "is A 3 Finish Thread");
		
		boolean error = data.containsKey("error");
	 	
		if (error) {
			
			mDialog.showTextMessage(null, getString(R.string.tre_mob_communication_error_message), 
					     getString(R.string.tre_mob_communication_error_title));
			
		} else if (data.containsKey("result")) {
			
			boolean result = data.getBoolean("result");
			
			String phoneNumber = data.getString("msisdn");
			
			CallNumberClickListener call = new CallNumberClickListener(this, phoneNumber);
			
			DismissDialogClickListener dismiss = new DismissDialogClickListener(this);
			
			String resultString = result ? getString(R.string.msisdn_is_h3g) : getString(R.string.msisdn_isnot_h3g);
			
			mDialog.showChoiceDialog(resultString, call, dismiss);
		} else {
			
			mDialog.showTextMessage(null, getString(R.string.tre_mob_communication_error_message), 
					     getString(R.string.tre_mob_communication_error_title));
		}	
	}

	@Override
	public void startAction() {
	
	}

	@Override
	public void handlerFragment(Bundle extra) {
	
	    Utils.logInfo(TAG, "On action finished handler!!");
	    
		// Only bundles whose action is isA3Action are handled; other actions are ignored.
		if (extra.getString("action").equals("isA3Action")) {
			
			Utils.logInfo(TAG, "On action finished : " + extra.getString("action"));
			
	    	onIsA3Finished(extra);
	    }
	}

	@Override
	public void onPermissionResult(String[] permissions, int[] grantResults) {
		// Only the first grant result is checked because only READ_CONTACTS is requested; a denial
		// does nothing.
		if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), PICK_CONTACT_REQUEST);
		}
	}
}
