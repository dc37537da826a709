/*
 * Shows the customer profile, contract offers, device data and contact details, and lets the user
 * edit the contact phone or email. Loading is a chain of asynchronous service actions. loadProfile
 * requests the profile, handleProfileResult stores the CustomerInfo and asks for the tariff plan,
 * and handleTariffPlan stores the ContractInfo and asks for device info. handleMobilePhoneInfo
 * then fills every section from the three stored objects. All results arrive through
 * handlerFragment, routed by the action string. The package's click listeners share the
 * package-private view fields to switch edit mode, and savePersonalData plus closeEditMode finish
 * an edit.
 */
package it.h3g.areaclienti3.fragments.contacts;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.ExpandableRow;
import it.h3g.areaclienti3.customview.TimestampCustom;
import it.h3g.areaclienti3.data.Address2;
import it.h3g.areaclienti3.data.ContractInfo;
import it.h3g.areaclienti3.data.CustomerInfo;
import it.h3g.areaclienti3.data.DeviceInfo;
import it.h3g.areaclienti3.data.OfferSummary;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.EditTextCustom;
import it.h3g.areaclienti3.material.PullToRefreshScrollView;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullMode;
import it.h3g.areaclienti3.util.ServiceUrls;
import it.h3g.areaclienti3.util.Utils;

/**
 * Provides a dynamic view of the user profile, and also allows the user to edit his own data
 * with validation of user input.
 */
public class ProfileFragment extends BaseFragment {
	/**
	 * Set by handleProfileResult and read by showContactInfo and showProfileDetails, which
	 * therefore run only after the profile step succeeded.
	 */
	private CustomerInfo profile = null;
	private DeviceInfo deviceInfo = null;
	/**
	 * Set by handleTariffPlan; handleMobilePhoneInfo and showOffers read it, so the chain order
	 * must be kept.
	 */
	private ContractInfo lineInfo = null;
	private View rootView;
	/**
	 * False only while a pull-to-refresh reload is pending; ProfileRefreshListener clears it and
	 * endRefresh sets it back.
	 */
	boolean loaded = true;
	private TextViewCustom nameText, dateText;
    private LinearLayout offersLayout, personalDataContainer, contactContainer;
    private ExpandableRow personalDataRow, contactRow;
    private RelativeLayout msisdnRow, addressRow;

	// personal contact info
	LinearLayout emailEditLayout;
	TextViewCustom emailText;
	EditTextCustom emailEdit;

	// actually is the phone info
	TextViewCustom mobileText;
	EditTextCustom mobileEdit;
	/**
	 * Holds the phone editor; the edit listeners show it and closeEditMode hides it.
	 */
	View editRow;

	/**
	 * Package-private so the listener classes in this package can switch the buttons' visibility.
	 */
	ImageButton mobileEditButton, emailEditButton;
	private ImageView mobileConfirmIcon, emailConfirmIcon;

	private View consumerSection;
	/**
	 * Sets an empty arguments Bundle at construction so later code can read or add arguments
	 * without a null check.
	 */
	public ProfileFragment() {
		this.setArguments(new Bundle());
	}

	@Override
	public int getSectionId() {
		return 7;
	}
	
	@Override
	public int getNameMenuResId() {
		return R.string.profilo;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.rootView = null;
	}

	@Override
	public void endRefresh() {
		// Completes the gesture only when a refresh-triggered reload is pending and the widget is
		// still refreshing; resetting loaded makes later calls do nothing.
		if (!loaded && timeStampPullToRefresh != null && timeStampPullToRefresh.isRefreshing()) {
			timeStampPullToRefresh.onRefreshComplete();
			loaded = true;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.profilo_fragment, container,
				false);

		// The pull-to-refresh widget and mTimeStamp are inherited fields, assigned here from this
		// layout.
		timeStampPullToRefresh = (PullToRefreshScrollView) rootView
				.findViewById(R.id.pullToRefreshScrollView);
		timeStampPullToRefresh.setMinimumHeight(0);
        timeStampPullToRefresh.setMode(PullMode.PULL_FROM_START);
        // A pull reloads the whole chain through ProfileRefreshListener.
        timeStampPullToRefresh.setOnRefreshListener(new ProfileRefreshListener(this));
		mTimeStamp = (TimestampCustom) rootView.findViewById(R.id.tv_timestamp);
		nameText = (TextViewCustom) rootView.findViewById(R.id.tv_nameAndSurname);
		dateText = (TextViewCustom) rootView.findViewById(R.id.tv_date);
		offersLayout = (LinearLayout) rootView.findViewById(R.id.layout_offers);
		emailText = ((TextViewCustom) rootView.findViewById(R.id.emailText_txt));
		emailEdit = ((EditTextCustom) rootView.findViewById(R.id.emailEdit_txt));
		mobileText = ((TextViewCustom) rootView.findViewById(R.id.mobileText_txt));
		mobileEdit = ((EditTextCustom) rootView.findViewById(R.id.mobileEdit_txt));
		editRow = rootView.findViewById(R.id.editRow);
		mobileConfirmIcon = (ImageView) rootView.findViewById(R.id.mobileConfirmIcon_img);
		emailConfirmIcon = (ImageView) rootView.findViewById(R.id.emailConfirmIcon_img);

		consumerSection = rootView.findViewById(R.id.consumerFragmentSection);

		addressRow = (RelativeLayout) rootView.findViewById(R.id.rl_personalAddress);
		addressRow.setOnClickListener(new OpenPersonalAddressListener(this));

        personalDataRow = (ExpandableRow) rootView.findViewById(R.id.expandpersonalData);
        personalDataContainer = (LinearLayout)rootView.findViewById(R.id.personalDataContainer);
		personalDataRow.setContainer(personalDataContainer);

        contactRow = (ExpandableRow) rootView.findViewById(R.id.expandContact);
		contactContainer = (LinearLayout)rootView.findViewById(R.id.contactContainer);
		contactRow.setContainer(contactContainer);

		msisdnRow = (RelativeLayout) rootView.findViewById(R.id.rl_msisdn);
		msisdnRow.setOnClickListener(new MsisdnRetrieveClickListener(this));
		// The MSISDN row and the consumer section appear only when isConsumer holds for the stored
		// MSISDN.
		msisdnRow.setVisibility(isConsumer() ? View.VISIBLE : View.GONE);

		consumerSection.setVisibility(isConsumer() ? View.VISIBLE : View.GONE);

		mobileEditButton = ((ImageButton) rootView.findViewById(R.id.mobileEdit_btn));
		emailEditButton = ((ImageButton) rootView.findViewById(R.id.emailEdit_btn));
		emailEditLayout = (LinearLayout) rootView.findViewById(R.id.emailEdit_layout);

		/*
		 * Set listeners
		 */
		emailEditButton.setOnClickListener(editModeListener);
		// Both listener fields are built by field initialisers during construction, so they are
		// non-null here. The email button gets EditContactClickListener and the phone button gets
		// ContactEditClickListener.
		mobileEditButton.setOnClickListener(toggleEditListener);
		// The confirm icons run the save flow, which leaves edit mode only when validation passes
		// and the request was sent.
		mobileConfirmIcon.setOnClickListener(new SavePhoneClickListener(this));
		emailConfirmIcon.setOnClickListener(new SaveEmailClickListener(this));

        // Fast link to personal address privacy info page
        View privacyEmailInfoRow = rootView.findViewById(R.id.layout_privacyEmailInfo);
        // Fast link to personal address marketing consent statement info page
        View emailConsentInfoRow = rootView.findViewById(R.id.layout_emailConsentInfo);
        // Each info row gets its own listener that opens a web page through the fragment.
        View webViewIntentRow = rootView.findViewById(R.id.layout_webViewIntent);
        privacyEmailInfoRow.setOnClickListener(new PrivacyEmailInfoClickListener(this));
        emailConsentInfoRow.setOnClickListener(new EmailConsentInfoClickListener(this));
        webViewIntentRow.setOnClickListener(new WebViewIntentClickListener(this));
		return rootView;
	}

	@Override
	public void startAction() {
		// The sections are filled only when the last of the three chained results arrives.
		loadProfile();
	}

	@Override
	public void handlerFragment(Bundle bundle) {
		// Each branch reads the action again; the Bundle must carry an action, and unknown actions
		// fall through unhandled.
		Utils.logWarning("Profilo Fragment", "Handling action: " + bundle.getString("action"));

		if (bundle.getString("action").equals("profileAction")) {
			this.handleProfileResult(bundle);
		} else if (bundle.getString("action").equals("getTariffPlan")) {
			this.handleTariffPlan(bundle);
		} else if (bundle.getString("action").equals("getMobilePhoneInfo")) {
			this.handleMobilePhoneInfo(bundle);
		} else if (bundle.getString("action").equals(
				"retrieveCustomerMsisdnsAction")) {
			this.handleMsisdns(bundle);
		} else if (bundle.getString("action").equals("savePersonalDataAction")) {
			this.handleSavePersonalData(bundle);
		} else if (bundle.getString("action").equals("callBannerPiccoloAction")) {
			onBannerPiccoloResults(bundle, getView(), getSectionId());
		}
	}

	/**
	 * create a request for loading profile
	 */
	final void loadProfile() {
		// The third argument true is passed only for this first step; the follow-up requests in
		// handleProfileResult and handleTariffPlan use the two-argument form.
		mService.startAction("profileAction", new Bundle(), true);
	}

	/**
	 * Stores the tariff plan and requests the mobile phone info.
	 */
	private void handleTariffPlan(Bundle bundle) {
		if (Utils.isSuccessBundle(bundle)) {
			// Here result is a serialized ContractInfo, unlike profileAction where it is a nested
			// Bundle.
			lineInfo = (ContractInfo) bundle.getSerializable("result");
			// Device info is requested only after the plan is stored, so handleMobilePhoneInfo can
			// rely on lineInfo.
			mService.startAction("getMobilePhoneInfo", new Bundle());
		} else {
			this.showError(bundle);
		}
	}

	/**
	 * Stores the device info and fills the whole profile view.
	 */
	private void handleMobilePhoneInfo(Bundle bundle) {
		if (Utils.isSuccessBundle(bundle)) {
			deviceInfo = (DeviceInfo) bundle.getSerializable("result");
			nameText.setText(myPreferences.getNameAndSurname());
			dateText.setText(Utils.formatDate(lineInfo.getUsimActivationDate(), "dd/MM/yyyy"));
			// These fill steps need profile, lineInfo and deviceInfo, which only the earlier steps
			// of the chain set.
			this.showOffers();
			this.showProfileDetails();
			this.showContactInfo(lineInfo);
			this.getBannerPiccolo(getSectionId());
		} else {
			this.showError(bundle);
		}
		// Runs on both outcomes. On error showError has already called it, and the loaded flag
		// makes this second call do nothing.
		this.endRefresh();
	}
	
	/**
	 * On the event of a bundle being recieved by 'profileAction', the check is made that this bundle is valid, and if so the profile data is extracted and loaded into the fragment
	 * and the data on the tariffPlan associated with the userAccount is requested.
	 * Else, the bundle is passed to an error handler to process the bundle data, and allow for the user to be notified.
	 * @param bundle
	 */
	private void handleProfileResult(Bundle bundle) {
		Utils.logInfo("Profilo Fragment", "onGetInfoActionResult");
		if (Utils.isSuccessBundle(bundle)) {
			showLastTimestamp(bundle);
			// The CustomerInfo sits under profile inside the nested result Bundle.
			profile=(CustomerInfo) bundle.getBundle("result").getSerializable("profile");
			mService.startAction("getTariffPlan", new Bundle());			
		} else {
			this.showError(bundle);
		}
	}

	private void showError(Bundle bundle) {
		// Ends a pending pull-to-refresh first, so the spinner stops after any failed step of the
		// chain.
		this.endRefresh();
		// Show error msg
		String errorMsg = bundle.containsKey("remoteError") ? bundle.getString("remoteError") : getString(R.string.ericeviuto);
		String errorCodeMsg=bundle.containsKey("errorCode")  ? bundle.getString("errorCode") : getString(R.string.erroreservizio);
		mDialog.showTextMessage("Profilo",errorCodeMsg , errorMsg);
	}

	/**
	 * Visualizza le informazioni relative alle preferenze in campo di contatti
	 */
	private void showContactInfo(ContractInfo line) {
		// Each of the phone and email rows stays hidden unless the profile carries a non-blank
		// value for it.
		String currentMobile = profile.getPersonalPhoneNumber();
		String currentEmail = profile.getPersonalEmailAddress();

		if (currentMobile != null && !currentMobile.trim().equals("")) {
			// normalize phone if contains international prefix
			currentMobile = currentMobile.contains("+") ? currentMobile.substring(3) : currentMobile;
			mobileText.setText(currentMobile);
			mobileText.setVisibility(View.VISIBLE);
			// show the mobile row
			rootView.findViewById(R.id.rl_mobile).setVisibility(View.VISIBLE);
			((ImageView)rootView.findViewById(R.id.mobileEdit_btn)).setImageResource(R.drawable.ic_action_delete);
		}

		if (currentEmail != null && !currentEmail.trim().equals("")) {
			emailText.setText(currentEmail);
			emailText.setVisibility(View.VISIBLE);
			// show the email row
			rootView.findViewById(R.id.rl_email).setVisibility(View.VISIBLE);
			((ImageView)rootView.findViewById(R.id.emailEdit_btn)).setImageResource(R.drawable.ic_action_delete);
		}
	}

	/**
	 * Shows the outcome of saving the personal data.
	 */
	private void handleSavePersonalData(Bundle bundle) {
		// The keyboard is hidden on every result, success or failure.
		Utils.hideKeyboardForView(this.rootView, this.mContext);
		// Show error/confirm msg
		if (Utils.isSuccessBundle(bundle)) {
			String toastMsg = ServiceOption.translate("CONFIRM_REC_001", "recapiti",
					"transcodifica");
			mDialog.showIconMessage(toastMsg, 0);
		}else {
			String errorCodeMsg=bundle.getString("errorCode");
			// On failure the message is looked up by the returned errorCode in the error
			// translation table.
			String errorMsg = ServiceOption.translate(errorCodeMsg, "error", "title");
			mDialog.showTextMessage("Profilo", errorCodeMsg, errorMsg);
			mDialog.showTextMessage("Profilo", errorCodeMsg, errorMsg);
		}
	}

	/**
	 * Visualizza i dettagli del profilo
	 */
	private void showProfileDetails() {
		// Clearing first makes a refresh replace the previous personal data block instead of
		// stacking a second one.
		this.personalDataContainer.removeAllViews();
		LinearLayout personalDataLayout = (LinearLayout) this.getActivity().getLayoutInflater().inflate(R.layout.item_profiledata, null, false);

		// if the type of client is not of type Business
		if (profile.getPartitaIva() == null || profile.getPartitaIva().equals("")) {

			// These rows are filled only when partitaIva is null or empty, and each row becomes
			// visible only if its own value is non-null.
			LinearLayout nameLayout = (LinearLayout) personalDataLayout.findViewById(R.id.layout_name);
			TextViewCustom nameText = (TextViewCustom) personalDataLayout.findViewById(R.id.nameText_txt);

			LinearLayout surnameLayout = (LinearLayout) personalDataLayout.findViewById(R.id.layout_surname);
			TextViewCustom surnameText = (TextViewCustom) personalDataLayout.findViewById(R.id.surnameText_txt);

			LinearLayout birthDateLayout = (LinearLayout) personalDataLayout.findViewById(R.id.layout_birthDate);
			TextViewCustom birthDateText = (TextViewCustom) personalDataLayout.findViewById(R.id.birthDateText_txt);

			LinearLayout sexLayout = (LinearLayout) personalDataLayout.findViewById(R.id.layout_sex);
			TextViewCustom sexText = (TextViewCustom) personalDataLayout.findViewById(R.id.sexText_txt);

			LinearLayout fiscalCodeLayout = (LinearLayout) personalDataLayout.findViewById(R.id.layout_fiscalCode);
			TextViewCustom fiscalCodeText = (TextViewCustom) personalDataLayout.findViewById(R.id.fiscalCodeText_txt);

			if (profile.getFirstName() != null) {
				nameText.setText(profile.getFirstName());
				nameLayout.setVisibility(View.VISIBLE);
			}
			if (profile.getLastName() != null) {
				surnameText.setText(profile.getLastName());
				surnameLayout.setVisibility(View.VISIBLE);
			}
			
			if(profile.getBirthDate() != null){
				birthDateText.setText(Utils.formatDate(profile.getBirthDate(), "dd/MM/yyyy"));
				birthDateLayout.setVisibility(View.VISIBLE);
			}
			
			if(profile.getGender() !=null) {
				sexText.setText(profile.getGender());
				sexLayout.setVisibility(View.VISIBLE);
			}
			
			if(profile.getCodiceFiscale() !=null) {
				fiscalCodeText.setText(profile.getCodiceFiscale());
				fiscalCodeLayout.setVisibility(View.VISIBLE);
			}
		}
		
		LinearLayout fiscalNameLayoutLastRow  = (LinearLayout) personalDataLayout.findViewById(R.id.layout_fiscalName);
		TextViewCustom fiscalNameText = (TextViewCustom) personalDataLayout.findViewById(R.id.fiscalNameText_txt);

		// The denomination row is checked for every customer, outside the partitaIva branch.
		if (profile.getDenomination() != null && !profile.getDenomination().equals("")) {
			fiscalNameText.setText(profile.getDenomination());
			fiscalNameLayoutLastRow.setVisibility(View.VISIBLE);
		}

		// address info
		RelativeLayout addressLayout = (RelativeLayout) personalDataLayout.findViewById(R.id.rl_address);
		TextViewCustom row1Text = (TextViewCustom) personalDataLayout.findViewById(R.id.street_txt);
		TextViewCustom row2Text = (TextViewCustom) personalDataLayout.findViewById(R.id.city_txt);

		if (profile.getCustomerAddress() != null) {
			Address2 address = profile.getCustomerAddress();
			// For example, toponym "Via", street "Roma" and number "1" give "Via Roma, 1"; the
			// second line reads zip, city and province in brackets.
			row1Text.setText(address.getToponym() + " " + address.getStreet() + ", " + address.getHouseNumber());
			row2Text.setText(address.getZipCode() + " " + address.getCity() + " (" + address.getProvince() + ")");
			addressLayout.setVisibility(View.VISIBLE);
		}

		// Added once, after all rows are set, as the only child of the cleared container.
		personalDataContainer.addView(personalDataLayout);
	}

	/**
	 * Adds views to dynamic layout containing details of user contract.
	 */
	private void showOffers() {
		// lineInfo must hold a handset offer; its Bundle is read below using each label from
		// OfferSummary.getLabels as key.
		Bundle tmp = lineInfo.getHandsetOffer().toBundle(mContext);
		String[] labels = OfferSummary.getLabels(mContext);
		this.offersLayout.removeAllViews();

		// The device heading needs brand and model both set and different. The translated vendor
		// and model are shown unless the two translations come back equal, in which case the raw
		// brand and model are used.
		if (deviceInfo.getBrand() != null && deviceInfo.getModel() != null && !deviceInfo.getBrand().equals(deviceInfo.getModel())) {
			String vendorString = ServiceOption.translate(
					deviceInfo.getBrand() + deviceInfo.getModel(), "marcaModello",
					"transcodificamarca");
			String modelString = ServiceOption.translate(
					deviceInfo.getBrand() + deviceInfo.getModel(), "marcaModello",
					"transcodificamodello");
			if (vendorString.equals(modelString)) {
				this.offersLayout.addView(this.createRow("typeOffer", deviceInfo.getBrand() + " " + deviceInfo.getModel()));
			} else {
				this.offersLayout.addView(this.createRow("typeOffer", vendorString + " " + modelString));
			}
		}

		// isFirst ends true once any offer row is added, and only then is the layout made visible;
		// the device heading alone does not do that.
		boolean isFirst = false;
		for (String label : labels) {
			// typeOffer entries from the offer Bundle are skipped; null or empty values add no
			// row.
			if ((tmp.getString(label) != null && !label.equals("typeOffer")) 
					&& !tmp.getString(label).equals("")) {
				this.offersLayout.addView(this.createRow(label, tmp.getString(label)));
				isFirst = true;
			}
		}

		if(isFirst){
			this.offersLayout.setVisibility(View.VISIBLE);
		}

		// The OS version and technology rows are appended on every call, even when the layout
		// stays hidden.
		this.addDeviceRows(this.offersLayout, deviceInfo);
	}

	/**
	 * Adds two rows, OS version then technology, labelled from string resources.
	 */
	private void addDeviceRows(ViewGroup container, DeviceInfo di) {
		RelativeLayout osRow = createRow(this.getResources().getString(
				R.string.osversion), di.getOsVersion());
		RelativeLayout techRow = createRow(this.getResources().getString(
				R.string.technology), di.getTechnology());

		container.addView(osRow);
		container.addView(techRow);
	}

	/**
	 * crea la riga con i dati da plottare
	 * 
	 * @param left
	 *            colonna di sinistra
	 * @param right
	 *            colonna di destra
	 * @return riga con un TextViewCustom a sinistra e a destra
	 */
	private RelativeLayout createRow(String left, String right) {
		// Inflated without a parent, so the caller must add the returned row to a container.
		RelativeLayout item = (RelativeLayout) this.getActivity().getLayoutInflater().inflate(R.layout.item_value_condensed, null, false);
		TextViewCustom tv1 = (TextViewCustom) item.findViewById(R.id.tv_leftValueCondensed);
		TextViewCustom tv2 = (TextViewCustom) item.findViewById(R.id.tv_rightValueCondensed);

		// the "typeOffer" row shows only the value, highlighted
		if (left.equalsIgnoreCase("typeOffer")) {
			// The value goes into the left column at size 16 in the textview_imp colour, and the
			// right column keeps its layout text.
			tv1.setText(right);
			tv1.setTextSize(16);
			tv1.setTextColor(this.getResources().getColor(R.color.textview_imp));
			tv1.setTypeface(Typeface.DEFAULT);
		} else {
			tv1.setText(left);
			tv2.setText(right);
		}
		return item;
	}

	/**
	 * Verifica che il cliente sia consumer.
	 * 
	 * @return true se il cliente e' consumer false altrimenti
	 */
	private boolean isConsumer() {
		// Requires both that the stored MSISDN is a line holder and that the customer type equals
		// "consumer" exactly, case included.
		return myPreferences.isLineHolder(myPreferences.getMsisdn()) && myPreferences.getCustomerType().equals("consumer");
	}

	/**
	 * invia intent per recuperare le linee associate. Utilizzata nell'handling
	 * dell'evento di pressione del tasto
	 */
	final void retrieveMsisdns() {
		Utils.logInfo("Profilo Fragment", "onAssociated msisdns start");
		// If old usims exists, remove them.
		if (ServiceUrls.sessionBundle.containsKey("usims"))
			ServiceUrls.sessionBundle.remove("usims");

		// The current MSISDN is sent as parentMsisdn.
		Bundle mBundle = new Bundle();
		mBundle.putString("parentMsisdn", myPreferences.getMsisdn());
		mService.startAction("retrieveCustomerMsisdnsAction", mBundle, true);
	}

	/**
	 * View method to handle and act on the results of user pressing the MSISDNs button
	 * @param bundle the result data from the rpc
	 */
	private void handleMsisdns(Bundle bundle) {
		Utils.logInfo("Profilo Fragment", "onAssociated Msisdns Result");
		// Error and success are checked separately, so a bundle that is neither does nothing.
		if (Utils.isErrorBundle(bundle)) {
			Utils.logDebug("Profilo Fragment", "Error found in onAssociated Msisdns results ");
			String errorMsg = bundle.containsKey("remoteError") ? bundle.getString("remoteError") : getString(R.string.ericeviuto);
			String errorCodeMsg=bundle.containsKey("errorCode")  ? bundle.getString("errorCode") : getString(R.string.erroreservizio);
			mDialog.showTextMessage("Profilo",errorCodeMsg , errorMsg);
		} else if (Utils.isSuccessBundle(bundle)) {
			Bundle ris = bundle.getBundle("result");
			// The targets are kept in the shared sessionBundle under usims, which retrieveMsisdns
			// clears before each request. The selection update then starts and AddMsisdnFragment
			// opens.
			ServiceUrls.sessionBundle.putStringArrayList("usims",
					ris.getStringArrayList("targetMsisdns"));
			Bundle b = new Bundle();
			mService.startAction("updateUsimSelectionAction", b);
			this.openNewFragment(new AddMsisdnFragment());
		}
	}

	/**
	 * Handles the saving of the contact information
	 * @param isPhone
	 * @param value
	 */
	boolean savePersonalData(boolean isPhone, String value) {
		// Checks run in order: privacy consent, then email format, for email; phone format for
		// phone. The first failure shows a message and returns false. Otherwise the save request
		// is sent and true is returned so the caller can leave edit mode.
		CheckBox authorizePrivacyRequest = (CheckBox) rootView
				.findViewById(R.id.cbPrivacyRequest);
		CheckBox authorizeProfilingActions = (CheckBox) rootView
				.findViewById(R.id.cbAutorizedProfiling);
		CheckBox authorizeMarketingActions = (CheckBox) rootView
				.findViewById(R.id.cbAutorizedMarketing);
		boolean storePersonalData;

		if (!isPhone && !authorizePrivacyRequest.isChecked()) {
			mDialog.showIconMessage(getString(R.string.privacyrequest), 2);
			storePersonalData = false;
		} else if (!isPhone && !Utils.isValidEmail(value)) {
			mDialog.showIconMessage(getString(R.string.invalidaddressemail), 2);
			storePersonalData = false;
		} else if (isPhone && !Utils.isValidPhoneNumber(value)) {
			mDialog.showIconMessage(getString(R.string.invalidaddressphone), 2);
			storePersonalData = false;
		} else {
			Bundle data = new Bundle();
			data.putString("msisdn", myPreferences.getMsisdn());
			// Only one contact is sent per request; the other field goes as an empty string.
			data.putString("emailAddress", !isPhone ? value : "");
			data.putString("phoneNumber", !isPhone ? "" : value);
			// The marketing checkbox maps to personalDataAgreement1 and the profiling checkbox to
			// personalDataAgreement2.
			data.putBoolean("personalDataAgreement1", authorizeMarketingActions.isChecked());
			data.putBoolean("personalDataAgreement2", authorizeProfilingActions.isChecked());
			Utils.logInfo("Profilo Fragment",
					"Call Save Personal Data Action - start");
			mService.startAction("savePersonalDataAction", data, true);
			storePersonalData = true;
		}
		return storePersonalData;
	}

	/**
	 * Restores view mode: both edit buttons visible, both editors hidden, and each text shown only
	 * if it holds text.
	 */
	final void closeEditMode() {
		emailEditButton.setVisibility(View.VISIBLE);
		mobileEditButton.setVisibility(View.VISIBLE);
		emailEditLayout.setVisibility(View.GONE);
		editRow.setVisibility(View.GONE);
		// show the texts that are set
		if (mobileText.getText().length() > 0)
			mobileText.setVisibility(View.VISIBLE);
		if (emailText.getText().length() > 0)
			emailText.setVisibility(View.VISIBLE);
	}

	private View.OnClickListener editModeListener = new EditContactClickListener(this);
	private View.OnClickListener toggleEditListener = new ContactEditClickListener(this);
}
