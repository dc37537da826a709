/*
 * Carries one parsed item of the traffic answer: aggregation labels, charges, duration, volume and
 * pulses, a charge date, flags and the numbers on each side of the traffic. Every field starts
 * null and is filled only through its setter, so a null from a getter means that setter was never
 * called. Most text setters pass through emptyIfNull, which turns a null into "". That lets a
 * caller tell an absent property (null) from a present one (non-null), as the aggregationLevel1
 * check in UnbilledTrafficRequest does.
 */
package it.h3g.areaclienti3.remoteservice.trafficcost;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.util.Date;

public class TrafficRecord extends SoapErrorInfo {

	private String aggregationLevel1 = null;
	private String aggregationLevel2 = null;
	private String aggregationLevel3 = null;
	/**
	 * Amounts are boxed Doubles, so null stands for a value never set rather than 0.0.
	 */
	private Double charge = null;
	private Long duration = null;
	private Long volume = null;
	private Long pulses = null;
	private Date chargeDate = null;
	private String slFlag = null;
	private Double totalAmount = null;
	private Long quantity = null;
	private String invoiceText = null;
	private Integer trafficType = null;
	private Integer level = null;
	private Integer uid = null;
	private String callerMsisdn = null;
	private String recipientMsisdn = null;
	private Double fuMonetaryCost = null;
	/**
	 * Boolean flags are boxed too, so null means unset and is distinct from false.
	 */
	private Boolean kz = null;
	private String sessionId = null;
	private Boolean limitFlag = null;
	private Boolean maxitemexceeded = null;
	private String mccMnc = null;
	private String carrier = null;

	public String getAggregationLevel1() {
		return aggregationLevel1;
	}

	public String getAggregationLevel2() {
		return aggregationLevel2;
	}

	public String getAggregationLevel3() {
		return aggregationLevel3;
	}

	public Double getCharge() {
		return charge;
	}

	public Long getDuration() {
		return duration;
	}

	public Long getVolume() {
		return volume;
	}

	public Long getPulses() {
		return pulses;
	}

	public Date getChargeDate() {
		return chargeDate;
	}

	public String getSlFlag() {
		return slFlag;
	}

	public Double getTotalAmount() {
		return totalAmount;
	}

	public Long getQuantity() {
		return quantity;
	}

	public String getInvoiceText() {
		return invoiceText;
	}

	public Integer getTrafficType() {
		return trafficType;
	}

	public Integer getLevel() {
		return level;
	}

	public Integer getUid() {
		return uid;
	}

	public String getCallerMsisdn() {
		return callerMsisdn;
	}

	public String getRecipientMsisdn() {
		return recipientMsisdn;
	}

	public Double getFuMonetaryCost() {
		return fuMonetaryCost;
	}

	public Boolean getKz() {
		return kz;
	}

	public String getSessionId() {
		return sessionId;
	}

	public Boolean getLimitFlag() {
		return limitFlag;
	}

	public Boolean getMaxitemexceeded() {
		return maxitemexceeded;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setAggregationLevel1(String aggregationLevel1) {
		// Storing "" instead of null keeps this field non-null once set, even if the parsed value
		// is null. For example, setAggregationLevel1(null) makes getAggregationLevel1() return "".
		// UnbilledTrafficRequest relies on this to keep only records whose aggregationLevel1 was
		// present.
		this.aggregationLevel1 = emptyIfNull(aggregationLevel1);
	}

	public void setAggregationLevel2(String aggregationLevel2) {
		this.aggregationLevel2 = emptyIfNull(aggregationLevel2);
	}

	public void setAggregationLevel3(String aggregationLevel3) {
		this.aggregationLevel3 = emptyIfNull(aggregationLevel3);
	}

	public void setCharge(Double charge) {
		this.charge = charge;
	}

	public void setDuration(Long duration) {
		this.duration = duration;
	}

	public void setVolume(Long volume) {
		this.volume = volume;
	}

	public void setPulses(Long pulses) {
		this.pulses = pulses;
	}

	public void setChargeDate(Date chargeDate) {
		this.chargeDate = chargeDate;
	}

	public void setSlFlag(String slFlag) {
		this.slFlag = emptyIfNull(slFlag);
	}

	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setQuantity(Long quantity) {
		this.quantity = quantity;
	}

	public void setInvoiceText(String invoiceText) {
		this.invoiceText = emptyIfNull(invoiceText);
	}

	public void setTrafficType(Integer trafficType) {
		this.trafficType = trafficType;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public void setCallerMsisdn(String callerMsisdn) {
		this.callerMsisdn = emptyIfNull(callerMsisdn);
	}

	public void setRecipientMsisdn(String recipientMsisdn) {
		this.recipientMsisdn = emptyIfNull(recipientMsisdn);
	}

	public void setFuMonetaryCost(Double fuMonetaryCost) {
		this.fuMonetaryCost = fuMonetaryCost;
	}

	public void setKz(Boolean kz) {
		this.kz = kz;
	}

	public void setSessionId(String sessionId) {
		// Unlike the other text setters, sessionId is stored as given, so it can still be null
		// after being set.
		this.sessionId = sessionId;
	}

	public void setLimitFlag(Boolean limitFlag) {
		this.limitFlag = limitFlag;
	}

	public void setMaxitemexceeded(Boolean maxitemexceeded) {
		this.maxitemexceeded = maxitemexceeded;
	}

	public void setMccMnc(String mccMnc) {
		this.mccMnc = emptyIfNull(mccMnc);
	}

	public void setCarrier(String carrier) {
		this.carrier = emptyIfNull(carrier);
	}

	/** "" for a null text, the text otherwise. */
	private static String emptyIfNull(String text) {
		return text == null ? "" : text;
	}
}
