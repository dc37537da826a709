/*
 * An ArrayList of ServiceDetails with no added behaviour, giving the list its own Serializable
 * type.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceDetailsList extends ArrayList<ServiceDetails> implements Serializable
{

	public ServiceDetailsList()
	{
		super();
	}
}
