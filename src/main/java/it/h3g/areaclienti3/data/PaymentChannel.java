/*
 * A BaseItem whose key can only be set to one of four channel names; the key also serves as its
 * tag.
 */
package it.h3g.areaclienti3.data;

public class PaymentChannel extends BaseItem{
	
    public PaymentChannel() {
        
    }
    
    @Override
    public void setKey(String key) {
        // Names are matched ignoring case and stored as given. Any other name, such as cash, is
        // ignored and the previous key stays, so a fresh channel keeps a null key; a null name
        // throws here.
        if (key.equalsIgnoreCase("smsAbbonamento")
                || key.equalsIgnoreCase("mobilePay")
                || key.equalsIgnoreCase("treMobility")
                || key.equalsIgnoreCase("googleWallet")) {
            super.setKey(key);
        }
    }

	// A payment channel shows its key as tag.
	public String getTag() {
		return getKey();
	}
}
