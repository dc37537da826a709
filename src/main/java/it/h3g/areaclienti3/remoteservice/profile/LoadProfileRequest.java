package it.h3g.areaclienti3.remoteservice.profile;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

/**
 * Implements the loadProfile operation.
 */
public class LoadProfileRequest extends AuthenticatedSoapService {
	
	/**
	 * The tag used for logging.
	 */
	private static final String LOG_TAG = "WSInfoProfiloLoadProfile";
	/**
	 * The request data.
	 */
	private LoadProfileData profileData = null;
	
	/**
	 * Constructor.
	 * 
	 * @param context the active context.
	 */
	public LoadProfileRequest(Context context) {
		super(context);
	}
	
	/**
	 * Unlike the add and remove requests, these four getters do not check context, so a null
	 * context throws NullPointerException here.
	 */
	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.ws_info_profile_load_profile_method);
	}
	
	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.ws_info_profile_load_profile_namespace);
	}
	
	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.ws_info_profile_load_profile_action);
	}
	
	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.ws_info_profile_load_profile_url);
	}
	
	/**
	 * The user set in the request data takes precedence. Only when it is null is the inherited
	 * MSISDN used. profileData must already be set, or this throws NullPointerException.
	 */
	@Override
	protected String getMsisdn() {
		String result = profileData.getUser();
		if (result == null) {
			result = super.getMsisdn();
		}
		return result;
	}
	
	/**
	 * Three keys in a fixed order: user, type, completeProfile. getPropertyValues must list its
	 * values in the same order.
	 */
	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> result = new ArrayList<String>();
		result.add(LoadProfileData.userKey());
		result.add(LoadProfileData.typeKey());
		result.add(LoadProfileData.completeProfileKey());
		return result;
	}
	
	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> result = new ArrayList<Object>();
		result.add(profileData.getUser());
		// The type is sent as its toString text. A null type stays null rather than becoming the
		// text "null".
		result.add(profileData.getType() == null ? null : profileData.getType().toString());
		// completeProfile is a boxed Boolean and stays null when it was never set.
		result.add(profileData.getCompleteProfile());
		return result;
	}
	
	/**
	 * Process the SoapObject object to extract the address information.
	 * 
	 * @param source the SoapObject object that should hold address information.
	 * @param target the object that should hold parsed address information.
	 */
	protected static void parseAddress(SoapObject source, ProfileAddress target) {
		// Each field is set only when its guard on the key holds. Otherwise the target keeps its
		// current value, which is null for a fresh ProfileAddress. A null source throws
		// NullPointerException.
		if (source.hasProperty(target.streetTypeKey())) {
			Utils.logInfo(LOG_TAG, "Processing " + target.streetTypeKey() + "...");
			target.setStreetType(source.getPropertyAsString(target.streetTypeKey()));
		}
		if (source.hasProperty(target.streetKey())) {
			Utils.logInfo(LOG_TAG, "Processing " + target.streetKey() + "...");
			target.setStreet(source.getPropertyAsString(target.streetKey()));
		}
		if (source.hasProperty(target.streetNumberKey())) {
			Utils.logInfo(LOG_TAG, "Processing " + target.streetNumberKey() + "...");
			target.setStreetNumber(source.getPropertyAsString(target.streetNumberKey()));
		}
		if (source.hasProperty(target.zipCodeKey())) {
			Utils.logInfo(LOG_TAG, "Processing " + target.zipCodeKey() + "...");
			target.setZipCode(source.getPropertyAsString(target.zipCodeKey()));
		}
		if (source.hasProperty(target.cityKey())) {
			Utils.logInfo(LOG_TAG, "Processing " + target.cityKey() + "...");
			target.setCity(source.getPropertyAsString(target.cityKey()));
		}
		if (source.hasProperty(target.provinceKey())) {
			Utils.logInfo(LOG_TAG, "Processing " + target.provinceKey() + "...");
			target.setProvince(source.getPropertyAsString(target.provinceKey()));
		}
		if (source.hasProperty(target.countryKey())) {
			Utils.logInfo(LOG_TAG, "Processing " + target.countryKey() + "...");
			target.setCountry(source.getPropertyAsString(target.countryKey()));
		}
	}
	
	/**
	 * Parses the loadProfile result into a customer profile.
	 * 
	 * @param source the loadProfile request result.
	 * @return the parsed customer profile.
	 */
	public static CustomerProfile parseProfile(SoapObject source) {
		
		/* Start processing to get data */
		CustomerProfile result = new CustomerProfile();
		// A null source yields a profile with every default: null strings and date, false flags,
		// and two empty addresses. A non-null profile is always returned.
		if (source != null) {
			
			/* Extract customer address */
			if (source.hasProperty(result.customerAddressKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.customerAddressKey() + "...");
				// The nested value is cast to j, so any other type throws ClassCastException. It
				// fills the address object the profile already owns; no new ProfileAddress is created.
				SoapObject json = (SoapObject)source.getProperty(result.customerAddressKey());
				parseAddress(json, result.getCustomerAddress());
			}
			
			/* Extract phone number */
			if (source.hasProperty(result.phoneNumberKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.phoneNumberKey() + "...");
				result.setPhoneNumber(source.getPropertyAsString(result.phoneNumberKey()));
			}
			
			/* Extract alternative phone number */
			if (source.hasProperty(result.alternativePhoneNumberKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.alternativePhoneNumberKey() + "...");
				result.setAlternativePhoneNumber(source.getPropertyAsString(result.alternativePhoneNumberKey()));
			}
			
			/* Extract alternative e-mail address */
			if (source.hasProperty(result.alternativeEmailAddressKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.alternativeEmailAddressKey() + "...");
				result.setAlternativeEmailAddress(source.getPropertyAsString(result.alternativeEmailAddressKey()));
			}
			
			/* Extract registration e-mail address */
			if (source.hasProperty(result.registrationEmailAddressKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.registrationEmailAddressKey() + "...");
				result.setRegistrationEmailAddress(source.getPropertyAsString(result.registrationEmailAddressKey()));
			}
			
			/* Extract client code */
			if (source.hasProperty(result.clientCodeKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.clientCodeKey() + "...");
				result.setClientCode(source.getPropertyAsString(result.clientCodeKey()));
			}
			
			/* Extract pool group ID */
			if (source.hasProperty(result.poolGroupIdKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.poolGroupIdKey() + "...");
				result.setPoolGroupId(source.getPropertyAsString(result.poolGroupIdKey()));
			}
			
			/* Extract personal phone number */
			if (source.hasProperty(result.personalPhoneNumberKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.personalPhoneNumberKey() + "...");
				result.setPersonalPhoneNumber(source.getPropertyAsString(result.personalPhoneNumberKey()));
			}
			
			/* Extract personal e-mail address */
			if (source.hasProperty(result.personalEmailAddressKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.personalEmailAddressKey() + "...");
				result.setPersonalEmailAddress(source.getPropertyAsString(result.personalEmailAddressKey()));
			}
			
			/* Extract USIM type */
			if (source.hasProperty(result.usimTypeKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.usimTypeKey() + "...");
				result.setUsimType(source.getPropertyAsString(result.usimTypeKey()));
			}
			
			/* Extract personal data agreement */
			if (source.hasProperty(result.personalDataAgreementKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.personalDataAgreementKey() + "...");
				// Boolean.parseBoolean gives true only for "true" in any case. For example, "TRUE"
				// gives true, while "1", "yes" or null give false. An absent key also leaves
				// false, so false cannot tell a missing key from a stated false.
				result.setPersonalDataAgreement(Boolean.parseBoolean(source.getPropertyAsString(result.personalDataAgreementKey())));
			}
			
			/* Extract mixed USIM category */
			if (source.hasProperty(result.mixedUsimCategoryKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.mixedUsimCategoryKey() + "...");
				result.setMixedUsimCategory(Boolean.parseBoolean(source.getPropertyAsString(result.mixedUsimCategoryKey())));
			}
			
			/* Extract usage monitoring agreement */
			if (source.hasProperty(result.usageMonitoringAgreementKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.usageMonitoringAgreementKey() + "...");
				result.setUsageMonitoringAgreement(Boolean.parseBoolean(source
						.getPropertyAsString(result.usageMonitoringAgreementKey())));
			}
			
			/* Extract DVB-H user */
			if (source.hasProperty(result.dvbhUserKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.dvbhUserKey() + "...");
				result.setDvbhUser(Boolean.parseBoolean(source.getPropertyAsString(result.dvbhUserKey())));
			}
			
			/* Extract customer DTC KS flag */
			if (source.hasProperty(result.customerDtcKsFlagKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.customerDtcKsFlagKey() + "...");
				result.setCustomerDtcKsFlag(Boolean.parseBoolean(source.getPropertyAsString(result.customerDtcKsFlagKey())));
			}
			
			/* Extract USIM DTC KS flag */
			if (source.hasProperty(result.usimDtcKsFlagKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.usimDtcKsFlagKey() + "...");
				result.setUsimDtcKsFlag(Boolean.parseBoolean(source.getPropertyAsString(result.usimDtcKsFlagKey())));
			}
			
			/* Extract flag consent 1 */
			if (source.hasProperty(result.flagConsent1Key())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.flagConsent1Key() + "...");
				result.setFlagConsent1(Boolean.parseBoolean(source.getPropertyAsString(result.flagConsent1Key())));
			}
			
			/* Extract flag consent 2 */
			if (source.hasProperty(result.flagConsent2Key())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.flagConsent2Key() + "...");
				result.setFlagConsent2(Boolean.parseBoolean(source.getPropertyAsString(result.flagConsent2Key())));
			}
			
			/* Extract first name */
			if (source.hasProperty(result.firstNameKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.firstNameKey() + "...");
				result.setFirstName(source.getPropertyAsString(result.firstNameKey()));
			}
			
			/* Extract last name */
			if (source.hasProperty(result.lastNameKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.lastNameKey() + "...");
				result.setLastName(source.getPropertyAsString(result.lastNameKey()));
			}
			
			/* Extract partita IVA */
			if (source.hasProperty(result.partitaIvaKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.partitaIvaKey() + "...");
				result.setPartitaIva(source.getPropertyAsString(result.partitaIvaKey()));
			}
			
			/* Extract codice fiscale */
			if (source.hasProperty(result.codiceFiscaleKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.codiceFiscaleKey() + "...");
				result.setCodiceFiscale(source.getPropertyAsString(result.codiceFiscaleKey()));
			}
			
			/* Extract denomination */
			if (source.hasProperty(result.denominationKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.denominationKey() + "...");
				result.setDenomination(source.getPropertyAsString(result.denominationKey()));
			}
			
			/* Extract gender */
			if (source.hasProperty(result.genderKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.genderKey() + "...");
				result.setGender(source.getPropertyAsString(result.genderKey()));
			}
			
			/* Extract birth place */
			if (source.hasProperty(result.birthPlaceKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.birthPlaceKey() + "...");
				result.setBirthPlace(source.getPropertyAsString(result.birthPlaceKey()));
			}
			
			/* Extract e-mail address */
			if (source.hasProperty(result.emailAddressKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.emailAddressKey() + "...");
				result.setEmailAddress(source.getPropertyAsString(result.emailAddressKey()));
			}
			
			/* Extract birth date */
			if (source.hasProperty(result.birthDateKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.birthDateKey() + "...");
				// When the key is absent the birth date stays null. Otherwise it holds whatever
				// parseDate returns for this pattern.
				result.setBirthDate(parseDate(source.getPropertyAsString(result.birthDateKey()), "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS"));
			}
			
			/* Extract billing address */
			if (source.hasProperty(result.billingAddressKey())) {
				Utils.logInfo(LOG_TAG, "Processing " + result.billingAddressKey() + "...");
				// Handled like the customer address, filling the profile's own billing address
				// object in place.
				SoapObject json = (SoapObject)source.getProperty(result.billingAddressKey());
				parseAddress(json, result.getBillingAddress());
			}
		}
		
		return result;
	}
	
	/**
	 * Assigns profileData first, because every override above that reads it throws
	 * NullPointerException while it is null.
	 */
	public Object setRequestData(SoapMessageBase data) throws Exception {
		/* Convert request data */
		profileData = (LoadProfileData)data;
		
		/* Invoke the request */
		SoapObject root = (SoapObject)invoke();
		// A null result from invoke goes to parseProfile and gives an all-default profile, so
		// callers never get null here.
		CustomerProfile cs = parseProfile(root);

		/* Done */
		return cs;
	}
	
}
