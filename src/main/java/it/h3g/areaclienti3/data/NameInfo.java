/*
 * Holds one name string, null until setName is called, with a plain getter and setter.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;

public class NameInfo implements Serializable {

	private String name = null;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
