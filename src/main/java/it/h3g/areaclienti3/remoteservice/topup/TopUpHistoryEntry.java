/*
 * Holds one top-up history record as parsed by TopUpHistoryService. The record holds channel,
 * source number, scratch and burn types, several amounts, operation and expiry dates, a
 * transaction id, an extra flag with its description, two text fields and a filter flag. The
 * parser sets each field only when the matching element is present in the reply, so a field keeps
 * its initial value otherwise. The class extends SoapErrorInfo.
 */
package it.h3g.areaclienti3.remoteservice.topup;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.util.Date;

public class TopUpHistoryEntry extends SoapErrorInfo {
	/**
	 * The boxed types start as null, so a missing element can be told apart from a zero amount or
	 * a zero channel.
	 */
	private Integer channel = null;
	private String sourceMsisdn = null;
	private Integer scratchType = null;
	private String burnType = null;
	private Float amount = null;
	private Float powerAmount = null;
	private Date operationDate = null;
	private String transactionId = null;
	private Float powerPortaleAmount = null;
	private Float optionAmount = null;
	private Date expireDate = null;
	/**
	 * Primitive flags default to false, so an absent extra or filter element reads the same as an
	 * explicit false.
	 */
	private boolean extra = false;
	private String descrizioneExtra = null;
	/**
	 * These two start as empty strings rather than null, so callers get a non-null String even
	 * when the reply omits the element.
	 */
	private String nonScratchTypologies = "";
	private String rechargeMode = "";
	private boolean filter = false; 
	
	public Integer getChannel() {
		return channel;
	}
	public String getSourceMsisdn() {
		return sourceMsisdn;
	}
	public Integer getScratchType() {
		return scratchType;
	}
	public String getBurnType() {
		return burnType;
	}
	public Float getAmount() {
		return amount;
	}
	public Float getPowerAmount() {
		return powerAmount;
	}
	public Date getOperationDate() {
		return operationDate;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public Float getPowerPortaleAmount() {
		return powerPortaleAmount;
	}
	public Float getOptionAmount() {
		return optionAmount;
	}
	public Date getExpireDate() {
		return expireDate;
	}
	public void setChannel(Integer channel) {
		this.channel = channel;
	}
	public void setSourceMsisdn(String sourceMsisdn) {
		this.sourceMsisdn = sourceMsisdn;
	}
	public void setScratchType(Integer scratchType) {
		this.scratchType = scratchType;
	}
	public void setBurnType(String burnType) {
		this.burnType = burnType;
	}
	public void setAmount(Float amount) {
		this.amount = amount;
	}
	public void setPowerAmount(Float powerAmount) {
		this.powerAmount = powerAmount;
	}
	public void setOperationDate(Date operationDate) {
		this.operationDate = operationDate;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	public void setPowerPortaleAmount(Float powerPortaleAmount) {
		this.powerPortaleAmount = powerPortaleAmount;
	}
	public void setOptionAmount(Float optionAmount) {
		this.optionAmount = optionAmount;
	}
	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
	}
	public boolean isExtra() {
		return extra;
	}
	public void setExtra(boolean extra) {
		this.extra = extra;
	}
	public String getDescrizioneExtra() {
		return descrizioneExtra;
	}
	public void setDescrizioneExtra(String descrizioneExtra) {
		this.descrizioneExtra = descrizioneExtra;
	}
	public String getNonScratchTypologies() {
		return nonScratchTypologies;
	}
	public void setNonScratchTypologies(String nonScratchTypologies) {
		this.nonScratchTypologies = nonScratchTypologies;
	}
	public String getRechargeMode() {
		return rechargeMode;
	}
	public void setRechargeMode(String rechargeMode) {
		this.rechargeMode = rechargeMode;
	}
	public boolean isFilter() {
		return filter;
	}
	public void setFilter(boolean filter) {
		this.filter = filter;
	}
}
