/*
 * Root object that Gson parses the ticket list JSON into: a serial string and the list of city
 * tickets. Gson fills the private fields directly after calling the no-argument constructor.
 */
package it.h3g.areaclienti3.tremobility.model;

import java.util.ArrayList;

public class ContainerBuyTicket {
	
	private String serial;
	
	private ArrayList<TreMobTicket> ticketing;
	
	public ContainerBuyTicket() {
	}
	
	public String getSerial() {
	
		return this.serial;
	}
	
	public void setSerial(String serial) {
	
		this.serial = serial;	
	}
	
	public ArrayList<TreMobTicket> getTicketing() {
	
		return this.ticketing;	
	}
	
	public void setTicketing(ArrayList<TreMobTicket> value) {
	
		this.ticketing = value;	
	}
}
