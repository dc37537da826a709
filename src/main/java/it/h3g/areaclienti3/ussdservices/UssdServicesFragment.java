/*
 * Hosts the USSD services menu, turning a chosen service into the next screen and running phone
 * actions behind a runtime permission. openService picks a fragment from the service's type code
 * and hands it to openNewFragment. Dialling takes two steps: requestCallPermission stores the
 * number in phoneNumber, and onPermissionResult dials it once CALL_PHONE is granted. A
 * READ_CONTACTS grant launches the contact picker instead.
 */
package it.h3g.areaclienti3.ussdservices;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.permissions.PermissionHelper;
import it.h3g.areaclienti3.permissions.PermissionResultListener;
import it.h3g.areaclienti3.util.Utils;

public class UssdServicesFragment extends BaseFragment implements PermissionResultListener {

	/**
	 * The first three actions are compared, ignoring case, against a top-level service's subtitle
	 * to choose its submenu fragment.
	 */
	private final String answeringMachineAction = "it.h3g.areaclienti3.ussdservices.ACTION_ANSWERING_MACHINE_SERVICES";
	private final String videoCallAction = "it.h3g.areaclienti3.ussdservices.ACTION_CALL_VIDEOCALL_SERVICES";
	private final String stringServiceAction = "it.h3g.areaclienti3.ussdservices.ACTION_STRING_SERVICES";
	private final String treMobilityAction = "it.h3g.areaclienti3.ussdservices.ACTION_TRE_MOBILITY";
	private String phoneNumber;

	@Override
	public void handlerFragment(Bundle objects) {
	}

	@Override
	public void startAction() {
	}

	/**
	 * Opens the fragment that matches the type of the given service.
	 *
	 * @param service the service to show
	 */
	public void openService(UssdService service) {
		BaseFragment fragment = null;
		// Type codes: 0 is a code service, 1 a contact service, 2 a top-level submenu and 3 a
		// fragment named by class. Any other code opens nothing. Each case casts to a concrete
		// class, so the type code must match the service's class.
		switch (service.getType()) {
			case 0:
				fragment = new UssdServiceDetailFragment();
				Bundle args = new Bundle();
				args.putSerializable("Action",
						"ACTION_SHOW_USSD_SERVICE");
				args.putParcelable(
						"EXTRA_SERVICE", (CodeService) service);
				fragment.setArguments(args);

				break;
			case 1:
				fragment = new ContactServiceFragment();
				Bundle args1 = new Bundle();
				args1.putSerializable("Action",
						"ACTION_SHOW_USSD_SERVICE");
				args1.putParcelable(
						"EXTRA_SERVICE", (ContactService) service);
				fragment.setArguments(args1);
				break;
			case 3:
				FragmentService fragmentService = (FragmentService) service;
				try {
					// Creates the class named by getAltClassName through its no-argument
					// constructor. On any failure the error is logged and fragment stays null, so
					// nothing opens.
					fragment = (BaseFragment) Class.forName(fragmentService.getAltClassName()).newInstance();
				}
				catch (Exception e) {
					Utils.logError("USSDSERVICE_ERRROR", "REFLECTION ERROR IN" + this.getClass().toString());
					e.printStackTrace();
				}
				break;
			case 2:
				TopLevelService topLevelService = (TopLevelService) service;

				Bundle args2 = new Bundle();
				// In this case the subtitle becomes the Action value, not the fixed string used in
				// the other cases.
				args2.putString("Action",
						topLevelService.getSubtitle());
				args2.putParcelable(
						"EXTRA_SERVICE", topLevelService);

				// open new fragment with submenu
				if (topLevelService.getSubtitle().equalsIgnoreCase(answeringMachineAction)) {
					fragment = new AnsweringMachineFragment();
				}
				else if (topLevelService.getSubtitle().equalsIgnoreCase(videoCallAction)) {
					fragment = new VideoCallServicesFragment();
				}
				else if (topLevelService.getSubtitle().equalsIgnoreCase(stringServiceAction)) {
					fragment = new StringServicesFragment();
				}
				if (fragment != null) {
					fragment.setArguments(args2);
				}
				break;
			default:
				break;
		}

		if (fragment != null) {
			openNewFragment(fragment);
		}
	}

	@Override
	public int getNameMenuResId() {
		return R.string.superservice_menu_title;
	}

	@Override
	public int getSectionId() {
		return 0;
	}

	/**
	 * Request call permission.
	 *
	 * @param number the number to dial once the permission is granted
	 */
	protected void requestCallPermission(String number) {
		// Held in a field so the number is still available when onPermissionResult is called
		// later.
		phoneNumber = number;
		PermissionHelper.requestPermissions(mContext, this, new String[] { Manifest.permission.CALL_PHONE },
				true, new int[] { R.string.sinacor_permission_call_rationale }, true,
				new int[] { R.string.permission_manual_information });
	}

	/**
	 * Dial number.
	 */
	protected void dialNumber(String number) {

		Intent callIntent = new Intent();
		callIntent.setAction(Intent.ACTION_CALL);
		// Each '#' is percent-encoded, so *123# becomes tel:*123%23. A raw '#' would start a URI
		// fragment and cut the code short.
		callIntent.setData(Uri.parse("tel:"
				+ number.replaceAll("#", Uri.encode("#"))));
		startActivity(callIntent);
	}

	/**
	 * Pick contact.
	 */
	protected void pickContact() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setData(ContactsContract.Contacts.CONTENT_URI);
		// The Phone content type limits the picker to phone-number entries.
		intent.setType(Phone.CONTENT_TYPE);
		startActivityForResult(intent, 0);
	}

	@Override
	public void onPermissionResult(String[] permissions, int[] grantResults) {
		// Only the first permission and its result are checked. A denial or an empty result does
		// nothing.
		if ((grantResults != null) && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
			if (Manifest.permission.CALL_PHONE.equals(permissions[0])) {
				dialNumber(phoneNumber);
			}
			else if (Manifest.permission.READ_CONTACTS.equals(permissions[0])) {
				pickContact();
			}
		}
	}

}
