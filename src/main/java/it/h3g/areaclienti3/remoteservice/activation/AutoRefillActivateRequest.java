/*
 * Holds the eleven string inputs of an auto-refill activation and the constant parameter name for
 * each. AutoRefillActivateProcessor uses the *Key methods to build its name list and the getters
 * to build its value list, so every field appears in both. All fields start null. Amounts, card
 * number and expiry date are plain strings, and no format is enforced on them here.
 */
package it.h3g.areaclienti3.remoteservice.activation;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class AutoRefillActivateRequest extends SoapMessageBase {
	
	private String msisdn = null;
	private String optionCode = null;
    private String packageId = null;
    /**
     * The four cutAuto* fields travel as separate parameters. The amount fields are text, so any
     * numeric formatting has to be applied before they are set.
     */
    private String cutAutoRefillCode = null;
    private String cutAutomaxRefillCode = null;
    private String cutAutoRefillAmount = null;
    private String cutAutomaxRefillAmount = null;
    /**
     * The card data sits in plain fields on this object and is sent as four separate parameters.
     * The expiry date has no fixed format in this class.
     */
    private String creditCardNumber = null;
    private String creditCardAccountholder = null;
    private String creditCardCircuit = null;
    private String creditCardExpireDate = null;
	
	/**
	 * Each key is a literal that the processor sends as a property name, returned whether or not
	 * the matching value is set.
	 */
	public String getMsisdnKey() {
		return "msisdn";
	}

	public String getOptionCodeKey() {
		return "optionCode";
	}
	
	public String getPackageIdKey() {
		return "packageId";
	}
	
	/**
	 * cutAutoRefillCode and cutAutomaxRefillCode differ only by "max", so each literal must stay
	 * paired with its own getter's position in the processor's lists.
	 */
	public String getCutAutoRefillCodeKey() {
		return "cutAutoRefillCode";
	}
	
	public String getCutAutomaxRefillCodeKey() {
		return "cutAutomaxRefillCode";
	}
	
	public String getCutAutoRefillAmountKey() {
		return "cutAutoRefillAmount";
	}
	
	public String getCutAutomaxRefillAmountKey() {
		return "cutAutomaxRefillAmount";
	}
	
	public String getCreditCardNumberKey() {
		return "creditCardNumber";
	}
	
	public String getCreditCardAccountholderKey() {
		return "creditCardAccountholder";
	}
	
	public String getCreditCardCircuitKey() {
		return "creditCardCircuit";
	}
	
	public String getCreditCardExpireDateKey() {
		return "creditCardExpireDate";
	}
	

	/**
	 * Getters return the stored reference, or null if it was never set. The processor adds that
	 * value to its list as it is.
	 */
	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getOptionCode() {
		return optionCode;
	}

	public void setOptionCode(String optionCode) {
		this.optionCode = optionCode;
	}

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public String getCutAutoRefillCode() {
		return cutAutoRefillCode;
	}

	public void setCutAutoRefillCode(String cutAutoRefillCode) {
		this.cutAutoRefillCode = cutAutoRefillCode;
	}

	public String getCutAutomaxRefillCode() {
		return cutAutomaxRefillCode;
	}

	public void setCutAutomaxRefillCode(String cutAutomaxRefillCode) {
		this.cutAutomaxRefillCode = cutAutomaxRefillCode;
	}

	public String getCutAutoRefillAmount() {
		return cutAutoRefillAmount;
	}

	public void setCutAutoRefillAmount(String cutAutoRefillAmount) {
		this.cutAutoRefillAmount = cutAutoRefillAmount;
	}

	public String getCutAutomaxRefillAmount() {
		return cutAutomaxRefillAmount;
	}

	public void setCutAutomaxRefillAmount(String cutAutomaxRefillAmount) {
		this.cutAutomaxRefillAmount = cutAutomaxRefillAmount;
	}

	public String getCreditCardNumber() {
		return creditCardNumber;
	}

	public void setCreditCardNumber(String creditCardNumber) {
		this.creditCardNumber = creditCardNumber;
	}

	public String getCreditCardAccountholder() {
		return creditCardAccountholder;
	}

	public void setCreditCardAccountholder(String creditCardAccountholder) {
		this.creditCardAccountholder = creditCardAccountholder;
	}

	public String getCreditCardCircuit() {
		return creditCardCircuit;
	}

	public void setCreditCardCircuit(String creditCardCircuit) {
		this.creditCardCircuit = creditCardCircuit;
	}

	public String getCreditCardExpireDate() {
		return creditCardExpireDate;
	}

	public void setCreditCardExpireDate(String creditCardExpireDate) {
		this.creditCardExpireDate = creditCardExpireDate;
	}
}
