/*
 * Copies the label, type and option code of a top-up push, removing every newline from the label;
 * a null label stays null.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.push.PushTopUp;
import java.io.Serializable;

public class AddressInfo implements Serializable {

	 private String topUpLabel;
	 private String type;
	 private String optionCode;
		
		public  AddressInfo (PushTopUp pushTopUp) {
			this.topUpLabel = pushTopUp.getTopUpLabel() != null ? pushTopUp.getTopUpLabel().replaceAll("\n", "") : null;
			this.type = pushTopUp.getType();
			this.optionCode = pushTopUp.getOptionCode();	
		}
}
