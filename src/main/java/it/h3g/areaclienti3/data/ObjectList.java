/*
 * Wraps a list of objects that the constructor starts empty.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;
import java.util.ArrayList;

public class ObjectList implements Serializable {
	private ArrayList<Object> items;
	
	public ObjectList(){
		this.items=new ArrayList<Object>();

	}


}
