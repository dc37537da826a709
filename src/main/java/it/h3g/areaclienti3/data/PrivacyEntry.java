package it.h3g.areaclienti3.data;

import java.io.Serializable;

/**
 * One extra-threshold traffic entry: its first and second aggregation level and what it cost.
 */
public class PrivacyEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String description;
	private Double amount;

	public PrivacyEntry(String title, String description, Double amount) {
		this.title = title;
		this.description = description;
		this.amount = amount;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public Double getAmount() {
		return amount;
	}
}
