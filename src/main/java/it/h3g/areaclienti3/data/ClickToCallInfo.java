/*
 * Captures the click-to-call and troubleshooting settings of an EnabledFeatures product once, at
 * construction; no method changes the fields afterwards. The two flags are stored as copied
 * booleans, while the button texts and status are read on demand from the kept click-to-call
 * parameters object.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.model.features.ClickToCallParameters;
import it.h3g.areaclienti3.remoteservice.model.features.EnabledFeatures;

import java.io.Serializable;

public class ClickToCallInfo implements Serializable {

	/**
	 * Copied from the troubleshooting flag, not from the click-to-call flag.
	 */
	private boolean enabled = false;

	private String label = null;

	/**
	 * Copied from the click-to-call flag; isVisible returns it.
	 */
	private boolean visible = false;

	private ClickToCallParameters details = null;

	/**
	 * getTroubleShootingParameters() is dereferenced here, so it must not return null.
	 */
	public ClickToCallInfo(EnabledFeatures product) {
		//enabled
		this.enabled = product.isTroubleShootingEnabled();

		//label
		this.label = product.getTroubleShootingParameters().getScenario();

		//visible
		this.visible = product.isClickToCallEnabled();

		//details
		this.details = product.getClickToCallParameters();
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public boolean isVisible() {
		return this.visible;
	}

	/**
	 * These four getters read the click-to-call parameters captured at construction.
	 */
	public boolean isAllowed() {
		// These getters dereference details, so the product must have had click-to-call parameters
		// when this object was built.
		return this.details.isShowButton();
	}

	public String getTitle() {
		return this.details.getButtonText();
	}

	public String getSubtitle() {
		return this.details.getMessageText();
	}

	public String getDescription() {
		return this.details.getStatus();
	}
}
