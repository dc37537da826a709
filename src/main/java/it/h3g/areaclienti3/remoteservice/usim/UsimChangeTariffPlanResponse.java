/*
 * Result of the tariff plan change; changed stays null when the reply lacks the changed element or
 * it cannot be read.
 */
package it.h3g.areaclienti3.remoteservice.usim;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class UsimChangeTariffPlanResponse extends SoapErrorInfo {
	private Boolean changed = null;

	public Boolean getChanged() { return changed; }
	public void setChanged(Boolean value) { changed = value; }

	public String getChangedKey() { return "changed"; }
}
