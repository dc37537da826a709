/*
 * Shows an e-mail registration form with an e-mail field, a confirmation field, a consent checkbox
 * and a register button. onCreateView reads the account detail and its number from the arguments
 * and wires the icon and the button to their listeners. A service reply with action
 * "registerElectronicInvoice" arrives through handlerFragment. On success it shows a popup closed
 * by CloseDialogClickListener; on failure it shows a text message with the server error or a
 * generic fallback.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.ServiceInfo;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.Utils;

public class EmailDetailFragment extends BaseFragment {

	// -- fields --
	String logTag = "EmailDetailFragment";
	private View rootView;

	/**
	 * Package-private, like the other view and data fields, so listeners in this package can read
	 * them.
	 */
	EditText emailField;
	EditText confirmEmailField;

	CheckBox consentCheckBox;
	private ImageView emailIcon;

	private Button confirmButton;
	ServiceInfo accountDetail;
	/**
	 * Stays 0 when there are no arguments; getInt also yields 0 when the key is missing.
	 */
	private int detailNumber = 0;


	@Override
	public int getSectionId() {
		return -1;
	}

	@Override
	public int getNameMenuResId() {
		return R.string.bol_standard_fattura;
	}

	// -- lifecycle methods --

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the reference lets the old view hierarchy be collected; onCreateView inflates a
		// new one.
		rootView = null;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Utils.logVerbose(logTag, "onCreateView");
		rootView = (LinearLayout) inflater
				.inflate(R.layout.fragment_bill_easy_registration, container,
						false);

		emailIcon = (ImageView) rootView.findViewById(R.id.bol_mail_popup_icon);
		consentCheckBox = (CheckBox) rootView
				.findViewById(R.id.bill_checkbox_accept_informative_treatment);
		emailField = (EditText) rootView
				.findViewById(R.id.bill_email_registration_email_field);
		confirmEmailField = (EditText) rootView
				.findViewById(R.id.bill_email_registration_email_field_confirm);

		confirmButton = (Button) rootView
				.findViewById(R.id.bill_email_registration_register_button);

		// With no arguments, accountDetail stays null and detailNumber stays 0.
		Bundle args = getArguments();
		if (args != null) {
			accountDetail = (ServiceInfo) args
					.getSerializable("accountDetail");
			detailNumber = args.getInt("numberDetail");
		}
		emailIcon.setOnClickListener(new ConsentClickListener(this));
		confirmButton.setOnClickListener(new RegisterEmailClickListener(this));
		return rootView;
	}

	@Override
	public void startAction() {
	}

	@Override
	public void handlerFragment(Bundle bundle) {
		// Any other action is ignored.
		if (bundle.getString("action").equals(
				"registerElectronicInvoice")) {
			handleEasyRegistration(bundle);
		}
	}

	// -- end lifecycle methods --

	private void handleEasyRegistration(Bundle bundle) {
		Utils.logInfo(logTag, "onSetEasyRegistration");

		if (Utils.isSuccessBundle(bundle)) {
			mDialog.showPopupDialog(getString(R.string.bol_registration_successful),
					0, new CloseDialogClickListener(this));
		} else {
			// Falls back to the translated GENERIC_ERROR title and the code "GENERIC_ERROR" when
			// the bundle lacks them.
			String error = bundle.containsKey("remoteError") ? bundle
					.getString("remoteError") : ServiceOption
					.translate("GENERIC_ERROR", "error", "title");
			String errorCode = bundle.containsKey("errorCode") ? bundle
					.getString("errorCode") : "GENERIC_ERROR";

			mDialog.showTextMessage("CONTO", errorCode, error);
		}
	}

}
