/*
 * Input for the roaming-details call: a country id, a subscription and a proposition, each with a
 * static key name. RoamingDetailsRequest sends the three keys and the three getter values in the
 * same order, so the name at each index matches its value.
 */
package it.h3g.areaclienti3.remoteservice.model.roaming;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class RoamingDetailsParams extends SoapMessageBase {

	private String countryId = null;
	private String subscription = null;
	private String proposition = null;

	public static String countryIdKey() {
		return "countryId";
	}

	public static String subscriptionKey() {
		return "subscription";
	}

	public static String propositionKey() {
		return "proposition";
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getSubscription() {
		return subscription;
	}

	public void setSubscription(String subscription) {
		this.subscription = subscription;
	}

	public String getProposition() {
		return proposition;
	}

	public void setProposition(String proposition) {
		this.proposition = proposition;
	}
}
