/*
 * Copies the five price texts of a roaming tariff (calls in the country, calls to Italy, calls
 * received, SMS and internet) and exposes them read-only.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.model.roaming.RoamingTariff;
import java.io.Serializable;

public class ProductDetail implements Serializable {

	private String callsInCountry;
	private String callsToItaly;
	private String callsReceived;
	private String sms;
	private String internet;

	/**
	 * A null tariff throws NullPointerException, so every wrapping class needs a non-null tariff.
	 */
	public ProductDetail(RoamingTariff roamingTariff) {
		this.callsInCountry = roamingTariff.getCallsInCountry();
		this.callsToItaly = roamingTariff.getCallsToItaly();
		this.callsReceived = roamingTariff.getCallsReceived();
		this.sms = roamingTariff.getSms();
		this.internet = roamingTariff.getInternet();
	}

	public String getCallsInCountry() {
		return callsInCountry;
	}

	public String getCallsToItaly() {
		return callsToItaly;
	}

	public String getCallsReceived() {
		return callsReceived;
	}

	public String getSms() {
		return sms;
	}

	public String getInternet() {
		return internet;
	}
	/*
	 * True when no tariff value is set.
	 */
	public boolean isEmpty() {
		// Each field counts as unset when it is null or "". For example, only internet set to
		// "0,50" gives false, while all five null or empty gives true. Whitespace-only text counts
		// as set.
		if (callsToItaly == null || callsToItaly.equals("")) { 
			if (callsInCountry == null || callsInCountry.equals("")) {
				if (callsReceived == null || callsReceived.equals("")) {
					if (sms == null || sms.equals("")) {
						if (internet == null || internet.equals("")) {
							return true;
						} else return false;
					} else return false;
				} else return false;
			} else return false;
		} else return false;
	}

}
