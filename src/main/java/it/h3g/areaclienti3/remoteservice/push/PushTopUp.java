package it.h3g.areaclienti3.remoteservice.push;

import android.util.Base64;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.io.IOException;

/**
 * POJO per il push TopUp
 */
public class PushTopUp extends SoapErrorInfo {

    /**
     * Only topUpLabel is decoded; optionCode and type are stored exactly as given.
     */
    private String topUpLabel = null;
    private String optionCode = null;
    private String type = null;

    /**
     * Setta il topUpLabel decodificandolo da Base64; valori nulli o vuoti sono ignorati
     * @param itemString topUpLabel in Base64
     */
    public void setTopUpLabel(String itemString) {
    	// Null, empty or whitespace-only input keeps the previous label.
    	if(itemString == null || itemString.trim().length()<=0)
            return;
        // Malformed Base64 throws IllegalArgumentException out of this setter.
        byte[] dataDec = Base64.decode(itemString, Base64.DEFAULT);
        try {
			this.topUpLabel = org.apache.commons.io.IOUtils.toString(new java.io.ByteArrayInputStream(dataDec), "UTF-8");
		} catch (IOException e) {
			// in caso di errore il topUpLabel resta invariato
		}
    }

    /**
     * Ritorna il topUpLabel
     * @return topUpLabel
     */
    public String getTopUpLabel() {
        return topUpLabel;
    }

    /**
     * Ritorna l'optionCode
     * @return optionCode
     */
    public String getOptionCode() {
        return optionCode;
    }
    
    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    /**
     * Ritorna il type
     * @return type
     */
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
}
