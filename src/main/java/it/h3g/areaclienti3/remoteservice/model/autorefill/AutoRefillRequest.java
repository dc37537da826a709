package it.h3g.areaclienti3.remoteservice.model.autorefill;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

/**
 * Input for AutoRefillDetailsService. The key getters supply the property names the service sends.
 */
public class AutoRefillRequest extends SoapMessageBase {

	private String mdp = null;
	private String msisdn;
	
	/**
	 * @return the mdp
	 */
	public String getMdp() {
		return mdp;
	}
	
	/**
	 * @return the msisdn
	 */
	public String getMsisdn() {
		return msisdn;
	}

	public String getMsisdnKey() {
		return "msisdn";
	}
	
	public String getNeedMdpKey() {
		return "needMDP";
	}

	/**
	 * @param value the mdp to set
	 */
	public void setMdp(String value) {
		mdp = value;
	}

	/**
	 * @param msisdn the msisdn to set
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
}
