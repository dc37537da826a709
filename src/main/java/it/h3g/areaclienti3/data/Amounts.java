/*
 * Holds an amount entry (label, code, totals, tax, net, gross, VAT and detail amounts) and a
 * second group of fields for a spending mapping item. The string setters for net, gross, VAT and
 * details accept text with a decimal comma and a euro sign. They turn the comma into a point and
 * drop the sign before parsing.
 */
package it.h3g.areaclienti3.data;

import java.util.HashMap;

public class Amounts {
	private String label;
	private String code;
	private double total;
	private double taxAmount;
	private Double net;
	private Double gross;
	private Double vat;
	private HashMap<String, Double> details;

	public void setTotal(double _total) {
		total = _total;
	}

	public void setTaxAmount(double _taxAmount) {
		taxAmount = _taxAmount;
	}

	public void setNet(String _net) {
		// Example: "12,50 €" becomes "12.50 ", which parseDouble reads as 12.5 because it ignores
		// surrounding whitespace. A null argument, or text with a thousands point such as
		// "1.234,56", throws and leaves the field unchanged.
		net = Double.parseDouble(_net.replace(",", ".").replace("€", ""));
	}

	public void setGross(String _gross) {
		gross = Double.parseDouble(_gross.replace(",", ".").replace("€", ""));
	}

	public void setVat(String _vat) {
		vat = Double.parseDouble(_vat.replace(",", ".").replace("€", ""));
	}

	public Amounts() {

	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void putDetail(String key, String value) {
		// The map is created on the first call only, and a repeated key overwrites the earlier
		// amount.
		if (details == null) {
			details = new HashMap<String, Double>();
		}

		details.put(key, Double.parseDouble(value.replace(",", ".").replace("€", "")));
	}

	// A spending item of the spending mapping: the proposition it is for (its suffix, e.g.
	// "profiloBusiness"), its type, the two multiplying factors and its values by element name.
	private String proposition;
	private String type;
	private double spendingAmountFactor;
	private double spendingLimitFactor;
	private String value1;
	private String value2;
	private String value3;
	/**
	 * Unlike details, this map starts empty rather than null, and putValue replaces any existing
	 * entry for the same key.
	 */
	private HashMap<String, String> values = new HashMap<String, String>();

	/**
	 * Returns the proposition set through setProposition, since there is no separate suffix field.
	 */
	public String getSuffix() {
		return proposition;
	}

	public void setProposition(String proposition) {
		this.proposition = proposition;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setSpendingAmountFactor(double spendingAmountFactor) {
		this.spendingAmountFactor = spendingAmountFactor;
	}

	public void setSpendingLimitFactor(double spendingLimitFactor) {
		this.spendingLimitFactor = spendingLimitFactor;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	public void setValue3(String value3) {
		this.value3 = value3;
	}

	public void putValue(String key, String value) {
		values.put(key, value);
	}
}
