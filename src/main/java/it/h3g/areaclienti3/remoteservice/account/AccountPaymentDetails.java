/*
 * Carries the account number, old and new payment method, bank details, subscriber and owner data,
 * card data and an authorisation code as a SoapMessageBase. Every field is a string except flag.
 * Each string field has a getter, a setter and a static key method that returns the field's own
 * name. Nothing here checks or converts values, so whatever a caller sets is exactly what a reader
 * gets back.
 */
package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class AccountPaymentDetails extends SoapMessageBase {

	/**
	 * Each field starts null and keeps that value until its setter is called, so a reader must
	 * expect null for anything not set.
	 */
	private String accountNumber = null;
	private String newPaymentMethod = null;
	private String currentPaymentMethod = null;
	private String accountType = null;
	/**
	 * abi, cab, cc, cin and cinINT are kept as plain strings, so their format is never checked
	 * here.
	 */
	private String abi = null;
	private String cab = null;
	private String bankName = null;
	private String cc = null;
	private String cin = null;
	private String cinINT = null;
	private String subscriber = null;
	private String subscriberId = null;
	private String subscriberAddress = null;
	private String subscriberCountry = null;
	private String subscriberCap = null;
	private String owner = null;
	private String cdcType = null;
	private String ownerId = null;
	private String creditCard = null;
	private String expireDate = null;
	private String creditCardOwner = null;
	private String authCode = null;
	/**
	 * Boxed Boolean, so it has three states (null, true, false); unboxing it while still null
	 * throws NullPointerException.
	 */
	private Boolean flag = null;
	
	/**
	 * Getters return the stored reference as is, with no default put in place of null.
	 */
	public String getAccountNumber() {
		return accountNumber;
	}

	public String getNewPaymentMethod() {
		return newPaymentMethod;
	}

	public String getCurrentPaymentMethod() {
		return currentPaymentMethod;
	}

	public String getAccountType() {
		return accountType;
	}

	public String getAbi() {
		return abi;
	}
	
	public String getCab() {
		return cab;
	}
	
	public String getBankName() {
		return bankName;
	}

	public String getCc() {
		return cc;
	}

	public String getCin() {
		return cin;
	}
	
	public String getCinINT() {
		return cinINT;
	}

	public String getSubscriber() {
		return subscriber;
	}

	public String getSubscriberId() {
		return subscriberId;
	}

	public String getSubscriberAddress() {
		return subscriberAddress;
	}

	public String getSubscriberCountry() {
		return subscriberCountry;
	}

	public String getSubscriberCap() {
		return subscriberCap;
	}

	public String getOwner() {
		return owner;
	}

	public String getCdcType() {
		return cdcType;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getCreditCard() {
		return creditCard;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public String getCreditCardOwner() {
		return creditCardOwner;
	}

	public String getAuthCode() {
		return authCode;
	}

	public Boolean getFlag() {
		return flag;
	}
	
	/**
	 * Setters accept any value, including null or an empty string, and overwrite what was there
	 * before.
	 */
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setNewPaymentMethod(String newPaymentMethod) {
		this.newPaymentMethod = newPaymentMethod;
	}

	public void setCurrentPaymentMethod(String currentPaymentMethod) {
		this.currentPaymentMethod = currentPaymentMethod;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setAbi(String abi) {
		this.abi = abi;
	}

	public void setCab(String cab) {
		this.cab = cab;
	}
	
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCc(String cc) {
		this.cc = cc;
	}

	public void setCin(String cin) {
		this.cin = cin;
	}
	
	public void setCinINT(String cinINT) {
		this.cinINT = cinINT;
	}

	public void setSubscriber(String subscriber) {
		this.subscriber = subscriber;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}

	public void setSubscriberAddress(String subscriberAddress) {
		this.subscriberAddress = subscriberAddress;
	}

	public void setSubscriberCountry(String subscriberCountry) {
		this.subscriberCountry = subscriberCountry;
	}

	public void setSubscriberCap(String subscriberCap) {
		this.subscriberCap = subscriberCap;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setCdcType(String cdcType) {
		this.cdcType = cdcType;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setCreditCard(String creditCard) {
		this.creditCard = creditCard;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public void setCreditCardOwner(String creditCardOwner) {
		this.creditCardOwner = creditCardOwner;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setFlag(Boolean flag) {
		this.flag = flag;
	}
	
	/**
	 * Each key method returns the exact name of its field; with the service classes here, the key
	 * strings, not the Java field names, become the SOAP property names, so renaming a field
	 * leaves the wire name unchanged.
	 */
	public static String accountNumberKey() {
		return "accountNumber";
	}
	
	public static String newPaymentMethodKey() {
		return "newPaymentMethod";
	}
	
	public static String currentPaymentMethodKey() {
		return "currentPaymentMethod";
	}
	
	public static String accountTypeKey() {
		return "accountType";
	}
	
	public static String abiKey() {
		return "abi";
	}
	
	public static String cabKey() {
		return "cab";
	}
	
	public static String bankNameKey() {
		return "bankName";
	}
	
	public static String ccKey() {
		return "cc";
	}
	
	public static String cinKey() {
		return "cin";
	}
	
	/**
	 * The mixed case must be kept exactly, because property names are matched as exact strings.
	 */
	public static String cinINTKey() {
		return "cinINT";
	}
	
	public static String subscriberKey() {
		return "subscriber";
	}
	
	public static String subscriberIdKey() {
		return "subscriberId";
	}
	
	public static String subscriberAddressKey() {
		return "subscriberAddress";
	}
	
	public static String subscriberCountryKey() {
		return "subscriberCountry";
	}
	
	public static String subscriberCapKey() {
		return "subscriberCap";
	}
	
	public static String ownerKey() {
		return "owner";
	}
	
	public static String cdcTypeKey() {
		return "cdcType";
	}
	
	public static String ownerIdKey() {
		return "ownerId";
	}
	
	public static String creditCardKey() {
		return "creditCard";
	}
	
	public static String expireDateKey() {
		return "expireDate";
	}
	
	public static String creditCardOwnerKey() {
		return "creditCardOwner";
	}
	
	/**
	 * The last key method; flag is the only field with no key method.
	 */
	public static String authCodeKey() {
		return "authCode";
	}
}
