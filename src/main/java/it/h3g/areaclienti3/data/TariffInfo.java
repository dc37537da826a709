package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.model.tariff.PeriodsResponse;

import java.io.Serializable;

/**
 * The tariff of a prepaid product, from its periods: whether it is active.
 */
public class TariffInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean active;

	public TariffInfo(PeriodsResponse periods) {
		active = periods != null && periods.isActive();
	}

	public boolean isActive() {
		return active;
	}
}
