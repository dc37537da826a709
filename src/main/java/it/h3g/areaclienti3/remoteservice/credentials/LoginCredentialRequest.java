package it.h3g.areaclienti3.remoteservice.credentials;

import it.h3g.areaclienti3.remoteservice.model.LookupKeyType;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

/**
 * Holds either an MSISDN or a company code. userType decides which one is sent as the login value
 * and under which key.
 */
public class LoginCredentialRequest extends SoapMessageBase {
	
	/**
	 * The company code that should be used if the
	 * value of the {@code userType} member is
	 * {@see} LookupKeyType.COMPANY_CODE. 
	 */
	private String companyCode = null;
	
	/**
	 * The MSISDN that should be used if the
	 * value of the {@code userType} member is
	 * {@see} LookupKeyType.MSISDN. 
	 */
	private String msisdn = null;

	/** The user password.
	 */
	private String password = null;

	/**
	 * The type of the login the user used.
	 */
	private LookupKeyType userType = null;

	/**
	 * Retrieves the company code.
	 * @return The company code.
	 */
	public String getCompanyCode() {
		return companyCode;
	}

	/**
	 * Retrieves the MSISDN .
	 * @return The MSISDN.
	 */
	public String getMsisdn() {
		return msisdn;
	}

	/**
	 * Retrieves the password.
	 * @return The password.
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Retrieves the password property key name.
	 * @return The password key name; it is always "password".
	 */
	public static String getPasswordKey() {
		return "password";
	}
	
	/**
	 * Retrieves the username used to login.
	 * @return The username used to login.
	 */
	public String getLoginValue() {
		// For example, userType MSISDN returns the msisdn, while COMPANY_CODE returns the company
		// code even when an msisdn is set. A null userType returns null.
		String loginValue = null;
		LookupKeyType userType = getUserType();
		if(userType != null) {
			switch(userType) {
				case MSISDN:
					loginValue = getMsisdn();
					break;
				case COMPANY_CODE:
					loginValue = getCompanyCode();
					break;
				default:
					break;
			}
		}
		return loginValue;
	}
	
	/**
	 * Sets the username used to login: the MSISDN or the company code,
	 * as the user type (set first) says.
	 */
	public void setLoginValue(String loginValue) {
		if (getUserType() == LookupKeyType.COMPANY_CODE) {
			companyCode = loginValue;
		} else {
			msisdn = loginValue;
		}
	}

	/**
	 * Retrieves the field key under which the username used to login
	 * is sent; it depends of the type of authentication used, i.e.
	 * company code or MSISDN.
	 * @return The key for the username field.
	 */
	public String getLoginKey() {
		// Must stay in step with getLoginValue: each case here names the key for the value chosen
		// there. A LookupKeyType case added to only one switch leaves a null key or a null value.
		String loginKey = null;
		LookupKeyType userType = getUserType();
		if(userType != null) {
			switch(userType) {
				case MSISDN:
					loginKey = "username";
					break;
				case COMPANY_CODE:
					loginKey = "clientCode";
					break;
				default:
					break;
			}
		}
		return loginKey;
	}

	/**
	 * Retrieves the user type.
	 * @return The user type.
	 */
	public LookupKeyType getUserType() {
		return userType;
	}

	/**
	 * Retrieves the login type property key name.
	 * @return The user type key name; it is always "userType".
	 */
	public static String getUserTypeKey() {
		return "userType";
	}
	
	/**
	 * Sets the MSISDN.
	 * @param msisdn The MSISDN.
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	/**
	 * Sets the password.
	 * @param password The password.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Sets the login type.
	 * @param userType The login type.
	 */
	public void setUserType(LookupKeyType userType) {
		this.userType = userType;
	}	
}
