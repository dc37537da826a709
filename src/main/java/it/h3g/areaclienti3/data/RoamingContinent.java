package it.h3g.areaclienti3.data;

import java.io.Serializable;

/**
 * A roaming zone (continent) of the roaming section: its id and name.
 */
public class RoamingContinent implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

	public RoamingContinent(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
