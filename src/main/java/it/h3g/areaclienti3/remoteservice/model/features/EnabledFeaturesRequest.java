package it.h3g.areaclienti3.remoteservice.model.features;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

/**
 * Holds the values for the feature check. The key getters return the property names used on the
 * wire.
 */
public class EnabledFeaturesRequest extends SoapMessageBase {

	private String msisdn = null;
	private String tariff = null;
	private String pool = null;

	public String getMsisdn() {
		return msisdn;
	}

	public String getMsisdnKey() {
		return "msisdn";
	}

	public String getTariff() {
		return tariff;
	}

	public String getPool() {
		return pool;
	}

	public String getPoolKey() {
		return "pool";
	}

	/**
	 * @param msisdn the msisdn to set
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	/**
	 * @param pool the pool to set
	 */
	public void setPool(String pool) {
		this.pool = pool;
	}

	/**
	 * @param tariff the tariff to set
	 */
	public void setTariff(String tariff) {
		this.tariff = tariff;
	}
}
