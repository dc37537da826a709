package it.h3g.areaclienti3.remoteservice.model.features;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.io.Serializable;

/**
 * Result of the feature check. It is Serializable and holds the parameter objects in non-transient
 * fields, so those classes must stay Serializable too.
 */
public class EnabledFeatures extends SoapErrorInfo implements Serializable {

	private boolean troubleShootingEnabled = false;
	private TroubleShootingParameters troubleShootingParameters = null;
	private boolean clickToCallEnabled = false;
	private ClickToCallParameters clickToCallParameters = null;

	/**
	 * Creates an empty EnabledFeatures obj
	 */
	public EnabledFeatures() {

	}

	/**
	 * Flags whether TroublShootingFeature is enabled on the backend
	 *
	 * @return true if it is enabled on the backend
	 */
	public boolean isTroubleShootingEnabled() {
		return troubleShootingEnabled;
	}

	/**
	 * Sets the value of TroublShootingFeature
	 *
	 * @param troubleShootingEnabled the troublShootingEnabled to set
	 */
	public void setTroubleShootingEnabled(boolean troubleShootingEnabled) {
		this.troubleShootingEnabled = troubleShootingEnabled;
	}

	/**
	 * Retrieves parameters for TroubleShootingFeature
	 *
	 * @return a TroubleShootingParameters instance
	 */
	public TroubleShootingParameters getTroubleShootingParameters() {
		// Lazily created, so this getter never returns null. Parsers fill the returned instance in
		// place.
		if (troubleShootingParameters == null) {
			troubleShootingParameters = new TroubleShootingParameters(this);
		}
		return troubleShootingParameters;
	}

	public void setTroubleShootingParameters(TroubleShootingParameters pars) {
		troubleShootingParameters = pars;
	}

	public boolean isClickToCallEnabled() {
		return clickToCallEnabled;
	}

	public void setClickToCallEnabled(boolean clickToCallEnabled) {
		this.clickToCallEnabled = clickToCallEnabled;
	}

	public ClickToCallParameters getClickToCallParameters() {
		// Same lazy creation. The new instance keeps a back-reference to this object.
		if (clickToCallParameters == null) {
			clickToCallParameters = new ClickToCallParameters(this);
		}
		return clickToCallParameters;
	}

	public void setClickToCallParameters(ClickToCallParameters pars) {
		clickToCallParameters = pars;
	}
}
