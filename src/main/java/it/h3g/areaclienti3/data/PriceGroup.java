/*
 * Groups the automatic refill details of one payment method. The constructor takes the method
 * name, the trigger amount, the threshold items and the refill prices from an AutoRefillDetails.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.model.autorefill.AutoRefillDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class PriceGroup implements Serializable {
	
	private String name;
	private double total;

	private ArrayList<PriceItem> items;
	private ArrayList<PriceEntry> prices;

	public PriceGroup(AutoRefillDetails value) {
		this.name = value.getPaymentMethod();
		this.total = value.getThresholdTriggerAmount();
		this.items = value.getThresholds();
		this.prices = value.getRefills();
	}

	public ArrayList<PriceItem> getItems() {
		return items;
	}
	
	public ArrayList<PriceEntry> getPrices() {
		return prices;
	}
	
	
	/**
	 * False for a null or empty payment method name.
	 */
	public boolean hasName() {
		return (this.name!=null) && (this.name.length()>0);
	}
}
