package it.h3g.areaclienti3.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Invoices in list order, with an optional title for the group.
 */
public class InvoiceList extends ArrayList<InvoiceInfo> implements Serializable {
	private String title = null;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	// The result code of the request that filled the list ("08" means no services).
	private String errorCode = null;

	public String getResultCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
}
