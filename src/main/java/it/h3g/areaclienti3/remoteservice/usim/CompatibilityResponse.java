/*
 * Result of the compatibility check, filled by
 * UsimCheckTariffPlanCompatibilityRequest.parseResponse: a flag plus the product codes reported as
 * incompatible.
 */
package it.h3g.areaclienti3.remoteservice.usim;

import java.util.ArrayList;

public class CompatibilityResponse {
	private Boolean compatible = null;
	private ArrayList<String> incompatibleCodes = null;

	public Boolean getCompatible() { return compatible; }
	public void setCompatible(Boolean value) { compatible = value; }
	public String getCompatibilityKey() { return "compatibility"; }

	public String getIncompatibleCodesKey() { return "incompatibleProductCodes"; }
	public ArrayList<String> getIncompatibleCodes() { return incompatibleCodes; }

	/**
	 * The list is made on the first add, so getIncompatibleCodes returns null, not an empty list,
	 * when no code arrived; duplicates are kept.
	 */
	public void addIncompatibleCode(String code) {
		if (incompatibleCodes == null)
			incompatibleCodes = new ArrayList<String>();

		incompatibleCodes.add(code);
	}
}
