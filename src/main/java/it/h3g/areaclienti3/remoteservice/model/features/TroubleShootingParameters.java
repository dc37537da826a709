/*
 * Holds the troubleshooting scenario read from the enabled-features reply, linked to its owning
 * EnabledFeatures.
 */
package it.h3g.areaclienti3.remoteservice.model.features;

import java.io.Serializable;

public class TroubleShootingParameters implements Serializable {
	
	final EnabledFeatures owner; 
	private String scenario;
	
	public TroubleShootingParameters(EnabledFeatures owner) {
		this.owner = owner;
		// Starts empty rather than null.
		scenario = "";
	}
	
	public String getScenario() {
		return scenario;
	}
	
	public void setScenario(String scenario) {
		this.scenario = scenario;
	}

}
