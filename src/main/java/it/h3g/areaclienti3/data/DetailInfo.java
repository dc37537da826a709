/*
 * Builds a traffic detail view from a detail response. Records, the three filters, the two labels,
 * the total spent and the date range are taken over only when non-null, so missing values keep
 * their defaults. Both labels are shaped into three parts joined by '#'. A null response throws
 * NullPointerException.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.model.traffic.DetailResponse;
import it.h3g.areaclienti3.remoteservice.model.traffic.UsageRecord;
import java.io.Serializable;
import java.util.Collection;

public class DetailInfo implements Serializable {

	private String filter1;
	private String filter2;
	private String filter3;
	/**
	 * Splitting this default on '#' gives three single-space parts, the same three-part shape the
	 * constructor gives real labels.
	 */
	private String label1 = " # # ";
	private String label2 = " # # ";
	private String totalAmountSpent;
	private String dateFrom;
	private String dateTo;
	private Collection<UsageRecord> records;
	/**
	 * Stays "-1" until setSelected is called; nothing else changes it.
	 */
	private String selected = "-1";

	public DetailInfo(DetailResponse detailResponse) {
		if (detailResponse.getRecords() != null)
			this.records = detailResponse.getRecords();
		if (detailResponse.getFilter1() != null)
			this.filter1 = detailResponse.getFilter1();
		if (detailResponse.getFilter2() != null)
			this.filter2 = detailResponse.getFilter2();
		if (detailResponse.getFilter3() != null)
			this.filter3 = detailResponse.getFilter3();
		if (detailResponse.getLabel1() != null) {
			// A label without '#' gets two zero parts, so "Calls" becomes "Calls#0#0". A label
			// that already contains '#' is kept whole, even if it has fewer than three parts.
			if (!detailResponse.getLabel1().contains("#"))
				this.label1 = detailResponse.getLabel1() + "#0#0";
			else
				this.label1 = detailResponse.getLabel1();
		}
		if (detailResponse.getLabel2() != null) {
			// Unlike label1, a label2 without '#' is repeated in all three parts, so "SMS" becomes
			// "SMS#SMS#SMS".
			if (!detailResponse.getLabel2().contains("#"))
				this.label2 = detailResponse.getLabel2() + "#" + detailResponse.getLabel2() + "#" + detailResponse.getLabel2();
			else
				this.label2 = detailResponse.getLabel2();
		}
		if (detailResponse.getTotalAmountSpent() != null)
			this.totalAmountSpent = detailResponse.getTotalAmountSpent();
		if (detailResponse.getDateFrom() != null)
			this.dateFrom = detailResponse.getDateFrom();
		if (detailResponse.getDateTo() != null)
			this.dateTo = detailResponse.getDateTo();
	}

	public String getFilter1() {
		return filter1;
	}

	public String getFilter2() {
		return filter2;
	}

	public String getFilter3() {
		return filter3;
	}

	public String getLabel1() {
		return label1;
	}

	public String getLabel2() {
		return label2;
	}

	public String getTotalAmountSpent() {
		return totalAmountSpent;
	}

	public String getDateFrom() {
		return dateFrom;
	}

	public String getDateTo() {
		return dateTo;
	}

	public Collection<UsageRecord> getRecords() {
		return records;
	}

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	// The kind of rows the detail shows, as the search template gives it ("-1" when none).
	private String rowType;

	public String getRowType() {
		return rowType;
	}

	public void setRowType(String rowType) {
		this.rowType = rowType;
	}
}
