/*
 * Holds the two values a banner call sends, msisdn and idBanner, and the fixed parameter names
 * that BannerTask pairs with them by position.
 */
package it.h3g.areaclienti3.remoteservice.model.rest.banner;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class BannerRequest extends SoapMessageBase 
{
	private String msisdn = null;
	private String idBanner = null;
	
	
	public String getIdBanner() {
		return idBanner;
	}

	public void setIdBanner(String idBanner) {
		this.idBanner = idBanner;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public String getMsisdnParameterName() 
	{
		return "msisdn";
	}
	
	public String getIdBannerParameterName() 
	{
		return "idBanner";
	}

}
