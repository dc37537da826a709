/*
 * Holds the request status, dates, msisdns and credit transfer details read by
 * UsimRetrieveMnpRequest.parseResponse. That parser finds each element through the matching Key
 * method and stores the converted value with the setter. Every field starts null and stays null
 * when its element is missing or its number fails to parse, so any getter may return null.
 */
package it.h3g.areaclienti3.remoteservice.usim;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.util.Date;

public class MnpResponse extends SoapErrorInfo {
	/**
	 * Both Integer statuses come from numberFormat.parse(...).intValue(), so any fraction in the
	 * reply is dropped.
	 */
	private Integer requestStatus = null;
	private Date requestDate = null;
	private Date expectedCompletionDate = null;
	private Date completionDate = null;
	private String currentMsisdn = null;
	private String portedMsisdn = null;
	private String portingType = null;
	private Boolean hasCreditTransferRequest = null;
	private Integer creditTransferStatus = null;
	/**
	 * Parsed with doubleValue and, unlike the handset upfront amount, without replacing commas
	 * first.
	 */
	private Double transferredCredit = null;

	public Integer getRequestStatus() { return requestStatus; }
	public String requestStatusKey() { return "requestStatus"; }

	public Date getRequestDate() { return requestDate; }
	public String requestDateKey() { return "requestDate"; }

	public Date getExpectedCompletionDate() { return expectedCompletionDate; }
	public String expectedCompletionDateKey() { return "expectedCompletionDate"; }

	public Date getCompletionDate() { return completionDate; }
	public String completionDateKey() { return "completionDate"; }

	public String getCurrentMsisdn() { return currentMsisdn; }
	public String currentMsisdnKey() { return "currentMsisdn"; }

	public String getPortedMsisdn() { return portedMsisdn; }
	public String portedMsisdnKey() { return "portedMsisdn"; }
	
	public String getPortingType() { return portingType; }
	public String portingTypeKey() { return "portingType";}
	
	public Boolean getHasCreditTransferRequest() { return hasCreditTransferRequest; }
	public String hasCreditTransferRequestKey() { return "hasCreditTransferRequest"; }
	
	public Integer getCreditTransferStatus() { return creditTransferStatus; }
	/**
	 * The parser looks for an element with exactly this spelling; an element spelled any other way
	 * leaves creditTransferStatus null.
	 */
	public String creditTransferStatusKey() { return "creditTransferStaus"; }
	
	public Double getTransferredCredit() { return transferredCredit; }
	public String transferredCreditKey() { return "transferredCredit"; }

	public void setRequestStatus(Integer value) { requestStatus = value; }
	public void setRequestDate(Date value) { requestDate = value; }
	public void setExpectedCompletionDate(Date value) { expectedCompletionDate = value; }
	public void setCompletionDate(Date value) { completionDate = value; }
	public void setCurrentMsisdn(String value) { currentMsisdn = value; }
	public void setPortedMsisdn(String value) { portedMsisdn = value; }
	public void setPortingType(String value) { portingType = value; }
	public void setHasCreditTransferRequest(Boolean value) { hasCreditTransferRequest = value; }
	public void setCreditTransferStatus(Integer value) { creditTransferStatus = value; }
	public void setTransferredCredit(Double value) { transferredCredit = value; }
}
