/*
 * Holds the tariff plan details read from a SOAP reply, on top of what SoapErrorInfo carries. Most
 * fields pair a getter and setter with a key method that names the response property to read.
 * remarks and consent take their keys from SoapParamNames constants instead of literal names, so
 * they are read from properties named unlike the fields. Fields are null until set, except type,
 * which always holds one of two fixed labels.
 */
package it.h3g.areaclienti3.remoteservice.usim;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;
import it.h3g.areaclienti3.remoteservice.model.SoapParamNames;

import java.util.Date;

public class TariffPlan extends SoapErrorInfo {
	/**
	 * Starts at the same label that setType gives for postpaid, unknown or null input, so getType
	 * never returns null.
	 */
	private String type = "Abbonamento";
	private String code = null;
	private String discountCode = null;
	private String assistanceProduct = null;
	private String brandReseller = null;
	private String deviceOffer = null;
	private String productCategory = null;
	/**
	 * Price, dates, flags and handsetOffer stay null when the reply lacks the property. The boxed
	 * Float and Boolean types allow that, where primitives would default to 0 or false.
	 */
	private Float price = null;
	private Date usimActivationDate = null;
	private Date tariffPlanActivationDate = null;
	private Boolean allInclusive = null;
	private Boolean ethnic = null;
	private Boolean dataCard = null;
	private Boolean threshold = null;
	private Boolean freeUnit = null;
	private HandsetOffer handsetOffer = null;
	private Boolean consent = null;
	private String remarks = null;

	public String getType() {
		return type;
	}

	public String typeKey() {
		return "type";
	}

	public String getCode() {
		return code;
	}

	public String codeKey() {
		return "code";
	}

	public String getDiscountCode() {
		return discountCode;
	}

	public String discountCodeKey() {
		return "discountCode";
	}

	public String getAssistanceProduct() {
		return assistanceProduct;
	}

	public String assistanceProductKey() {
		return "assistanceProduct";
	}

	public String getBrandReseller() {
		return brandReseller;
	}

	public String brandResellerKey() {
		return "brandReseller";
	}

	public String getDeviceOffer() {
		return deviceOffer;
	}

	public String deviceOfferKey() {
		return "deviceOffer";
	}

	public String getProductCategory() {
		return productCategory;
	}

	public String productCategoryKey() {
		return "productCategory";
	}

	public Float getPrice() {
		return price;
	}

	public String priceKey() {
		return "price";
	}

	public Date getUsimActivationDate() {
		return usimActivationDate;
	}

	public String usimActivationDateKey() {
		return "usimActivationDate";
	}

	public Date getTariffPlanActivationDate() {
		return tariffPlanActivationDate;
	}

	public String tariffPlanActivationDateKey() {
		return "tariffPlanActivationDate";
	}

	public Boolean getAllInclusive() {
		return allInclusive;
	}

	public String allInclusiveKey() {
		return "allInclusive";
	}

	public Boolean getEthnic() {
		return ethnic;
	}

	public String ethnicKey() {
		return "ethnic";
	}

	/**
	 * Returns the portfolio-id parameter name, not a name derived from remarks, so remarks are
	 * filled from that property of the reply.
	 */
	public String remarksKey() {
		return SoapParamNames.portfolioIdName;
	};

	/**
	 * Likewise, consent is read from the property named by the employee-reseller-flag constant.
	 */
	public String consentKey() {
		return SoapParamNames.employeeResellerFlagName;
	};

	public Boolean getDataCard() {
		return dataCard;
	}

	public String dataCardKey() {
		return "dataCard";
	}

	public Boolean getThreshold() {
		return threshold;
	}

	public String thresholdKey() {
		return "threshold";
	}

	public Boolean getFreeUnit() {
		return freeUnit;
	}

	public String freeUnitKey() {
		return "freeUnit";
	}

	/**
	 * A nested object, parsed from its own child element rather than from a single string value.
	 */
	public HandsetOffer getHandsetOffer() {
		return handsetOffer;
	}

	public String handsetOfferKey() {
		return "handsetOffer";
	}

	// setters
	public void setType(String type)
	{
		// Maps the service's plan type to a label: "prepaid" in any case becomes "Ricaricabile",
		// while "postpaid", any other string and null all become "Abbonamento". For example,
		// "PREPAID" gives "Ricaricabile" and "" gives "Abbonamento".
		if (type != null)
		{
			if(type.equalsIgnoreCase("prepaid"))
			{
				this.type = "Ricaricabile";
			}
			else if(type.equalsIgnoreCase("postpaid"))
			{
				this.type = "Abbonamento";
			}
			else {
				this.type = "Abbonamento";
			}
		}
		else
		{
			this.type = "Abbonamento";
		}
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDiscountCode(String discountCode) {
		this.discountCode = discountCode;
	}

	public void setAssistanceProduct(String assistanceProduct) {
		this.assistanceProduct = assistanceProduct;
	}

	public void setBrandReseller(String brandReseller) {
		this.brandReseller = brandReseller;
	}

	public void setDeviceOffer(String deviceOffer) {
		this.deviceOffer = deviceOffer;
	}

	public void setProductCategory(String productCategory) {
		this.productCategory = productCategory;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public void setUsimActivationDate(Date usimActivationDate) {
		this.usimActivationDate = usimActivationDate;
	}

	public void setTariffPlanActivationDate(Date tariffPlanActivationDate) {
		this.tariffPlanActivationDate = tariffPlanActivationDate;
	}

	public void setAllInclusive(Boolean allInclusive) {
		this.allInclusive = allInclusive;
	}

	public void setEthnic(Boolean ethnic) {
		this.ethnic = ethnic;
	}

	public void setDataCard(Boolean dataCard) {
		this.dataCard = dataCard;
	}

	public void setThreshold(Boolean threshold) {
		this.threshold = threshold;
	}

	public void setFreeUnit(Boolean freeUnit) {
		this.freeUnit = freeUnit;
	}

	public void setHandsetOffer(HandsetOffer handsetOffer) {
		this.handsetOffer = handsetOffer;
	}

	/**
	 * Consent has no key method next to its accessors; consentKey above names its property.
	 */
	public Boolean getConsent() {
		return consent;
	}

	public void setConsent(Boolean consent) {
		this.consent = consent;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
