package it.h3g.areaclienti3.remoteservice.model.tariff;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

/**
 * The periods of a prepaid tariff: whether its current period is active.
 */
public class PeriodsResponse extends SoapErrorInfo {

	private static final long serialVersionUID = 1L;

	private boolean active;

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
