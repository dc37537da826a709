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

	/**
	 * Comma becomes the decimal point and the euro sign is dropped, e.g. "12,50€" gives 12.5. A
	 * dot thousands separator, as in "1.234,50", throws NumberFormatException.
	 */
	public void setNet(String _net) {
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

	/**
	 * The map is created on first use; a repeated key overwrites its value.
	 */
	public void putDetail(String key, String value) {
		if (details == null) {
			details = new HashMap<String, Double>();
		}

		details.put(key, Double.parseDouble(value.replace(",", ".").replace("€", "")));
	}
}
