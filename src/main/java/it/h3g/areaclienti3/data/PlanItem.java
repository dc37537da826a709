package it.h3g.areaclienti3.data;

import java.io.Serializable;

/**
 * One plan of the roaming screen's plan picker: the label shown and the type sent as the
 * subscription ("postpaid" or "prepaid").
 */
public class PlanItem implements Serializable {

	private String name;
	private String type;

	public PlanItem(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}
}
