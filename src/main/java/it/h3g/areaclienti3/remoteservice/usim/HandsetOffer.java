/*
 * Holds one handset offer as read from a SOAP reply by
 * UsimRetrieveHandsetOfferRequest.parseResponse. That parser looks up each element by the name
 * returned from the matching Key method and stores the converted value with the setter. Every
 * field starts null and stays null when its element is absent or its amount fails to parse, so
 * callers must check each getter for null. The key methods are instance methods, so the parser
 * creates the offer before it can look anything up.
 */
package it.h3g.areaclienti3.remoteservice.usim;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.util.Date;

public class HandsetOffer extends SoapErrorInfo {
	private String code = null;
	private String deviceBrand = null;
	private String deviceModel = null;
	/**
	 * Kept as the raw reply text; the parser never converts it to a number.
	 */
	private String numberOfRates = null;
	private Date activationDate = null;
	private Date bindingEndDate = null;
	private Date financingStartDate = null;
	private Date financingEndDate = null;
	private Double upfront = null;
	private Double installment = null;
	private Double maxInstallment = null;
	private Double financedAmount = null;

	public String getCode() { return code; }
	public String codeKey() { return "code"; }

	public String getDeviceBrand() { return deviceBrand; }
	public String deviceBrandKey() { return "deviceBrand"; }

	public String getDeviceModel() { return deviceModel; }
	public String deviceModelKey() { return "deviceModel"; }

	public Date getActivationDate() { return activationDate; }
	public String activationDateKey() { return "activationDate"; }

	public Date getBindingEndDate() { return bindingEndDate; }
	/**
	 * Several element names differ from the field names, so the key, not the field name, is what
	 * must match the reply.
	 */
	public String bindingEndDateKey() { return "fineVincolo"; }

	public Date getFinancingStartDate() { return financingStartDate; }
	public String financingStartDateKey() { return "inizioFinanziamento"; }

	public Date getFinancingEndDate() { return financingEndDate; }
	public String financingEndDateKey() { return "fineFinanziamento"; }

	public Double getUpfront() { return upfront; }
	public String upfrontKey() { return "upfront"; }

	public Double getInstallment() { return installment; }
	public String installmentKey() { return "rata"; }

	public Double getMaxInstallment() { return maxInstallment; }
	/**
	 * Names the element that the parser stores with setNumberOfRates, not anything tied to the max
	 * installment.
	 */
	public String numberOfRatesKey() { return "numeroRate"; }
	public String maxInstallmentKey() { return "maxiRata"; }

	/**
	 * The four Double amounts are parsed with the request's numberFormat, and only upfront has
	 * commas replaced first.
	 */
	public Double getFinancedAmount() { return financedAmount; }
	public String financedAmountKey() { return "importoFinanziato"; }

	public void setCode(String value) { code = value; }
	public void setDeviceBrand(String value) { deviceBrand = value; }
	public void setDeviceModel(String value) { deviceModel = value; }
	public void setActivationDate(Date value) { activationDate = value; }
	public void setBindingEndDate(Date value) { bindingEndDate = value; }
	public void setFinancingStartDate(Date value) { financingStartDate = value; }
	public void setFinancingEndDate(Date value) { financingEndDate = value; }
	public void setUpfront(Double value) { upfront = value; }
	public void setInstallment(Double value) { installment = value; }
	public void setMaxInstallment(Double value) { maxInstallment = value; }
	public void setFinancedAmount(Double value) { financedAmount = value; }

	public String getNumberOfRates() {
		return numberOfRates;
	}

	public void setNumberOfRates(String numberOfRates) {
		this.numberOfRates = numberOfRates;
	}

	// The customer and the billing account the handset offer belongs to; the offer service
	// does not send them, so they stay null unless set.
	private String customerId;
	private String accountId;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
}
