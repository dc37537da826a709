/*
 * Copies the message, free unit and product code from a push option and always marks the item
 * enabled; no getter reads them back.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.push.PushOption;
import java.io.Serializable;

public class ContactItem implements Serializable {

	private String message;
	private String freeunit;
	private String productCode;
	private boolean enabled;
	
	public ContactItem(PushOption pushOption) {
		this.message = pushOption.getMessage();
		this.freeunit = pushOption.getFreeunit();
		this.productCode = pushOption.getProductCode();
		this.enabled = true;
	}
	
}
