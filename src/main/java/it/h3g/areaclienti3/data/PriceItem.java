/*
 * Same shape as PriceEntry: a named amount with a highlight flag and a text form of the amount.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;
import java.text.DecimalFormat;

public class PriceItem implements Serializable {
	
	private String name;
	private double amount;
	private boolean highlighted;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getAmount() {
		return amount;
	}
	/**
	 * Formats with up to two decimals and drops trailing zeros, so 3.0 gives 3 and 1.25 gives
	 * 1.25.
	 */
	public String getAmountText() {
		  return new DecimalFormat("0.##").format( amount );
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}


}
