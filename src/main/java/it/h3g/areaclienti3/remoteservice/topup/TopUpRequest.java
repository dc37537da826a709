/*
 * Carries a top-up request. TopUpService reads the target number, voucher code and forcing flag
 * through the getters and sends them under the keys from the static key methods.
 */
package it.h3g.areaclienti3.remoteservice.topup;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class TopUpRequest extends SoapMessageBase {
	private String targetMsisdn = null;
	private String voucherCode = null;
	private String pin = null;
	private String channel = null;
	private String reference = null;
	/**
	 * A boxed Boolean that stays null until setForcing is called, so getForcing can return null
	 * rather than false.
	 */
	private Boolean forcing = null;
	
	public String getTargetMsisdn() {
		return targetMsisdn;
	}

	public void setTargetMsisdn(String targetMsisdn) {
		this.targetMsisdn = targetMsisdn;
	}
	
	public String getVoucherCode() {
		return voucherCode;
	}
	
	public void setVoucherCode(String voucherCode) {
		this.voucherCode = voucherCode;
	}
	
	public Boolean getForcing() {
		return forcing;
	}

	/**
	 * Takes a primitive, so once it is set it can never be put back to null.
	 */
	public void setForcing(boolean forcing) {
		this.forcing = forcing;
	}

	public static String getTargetMsisdnKey(){
		 return "targetMsisdn"; 
	}
	
	public static String getVoucherCodeKey(){
		 return "voucherCode"; 
	}
	
	public static String getForcingKey(){
		 return "forcing"; 
	}

}
