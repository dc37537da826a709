/*
 * Holds the phone details read from a SOAP reply: number, brand, model, IMEI, PIN1 and PUK1, on
 * top of what SoapErrorInfo carries. Each field has a getter, a setter and a key method that
 * returns the property name used to look it up in the response. Every field starts as null and
 * stays null if the reply lacks it.
 */
package it.h3g.areaclienti3.remoteservice.usim;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class MobilePhoneInfo extends SoapErrorInfo {
	private String msisdn											= null;
	private String brand											= null;
	private String model											= null;
	private String imei												= null;
	private String pin1 											= null;
	private String puk1 											= null;
	public String getMsisdn() {
		return msisdn;
	}
	/**
	 * Key methods are instance methods that return fixed names, so a caller needs an object to
	 * look up a property.
	 */
	public String msisdnKey() {
		return "msisdn";
	}
	public String getBrand() {
		return brand;
	}
	public String brandKey() {
		return "brand";
	}
	public String getModel() {
		return model;
	}
	public String modelKey() {
		return "model";
	}
	public String getImei() {
		return imei;
	}
	public String imeiKey() {
		return "imei";
	}
	public String getPin1() {
		return pin1;
	}
	public String pin1Key() {
		return "pin1";
	}
	public String getPuk1() {
		return puk1;
	}
	public String puk1Key() {
		return "puk1";
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public void setPin1(String pin1) {
		this.pin1 = pin1;
	}
	public void setPuk1(String puk1) {
		this.puk1 = puk1;
	}
}
