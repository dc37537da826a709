package it.h3g.areaclienti3.remoteservice.push;

import android.util.Base64;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

/**
 * POJO che rappresenta un'opzione push
 */
public class PushOption extends SoapErrorInfo {


    private String message = null;
    private String freeunit = null;
	private String productCode= null;

    /**
     * Setta il messaggio decodificandolo da Base64; valori nulli o vuoti sono ignorati
     * @param message messaggio in Base64
     */
    public void setMessage(String message) {
        // Null, empty or whitespace-only input leaves the previous message unchanged.
        if(message == null || message.trim().length()<=0)
            return;

        // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not caught
        // here.
        byte[] dataDec = Base64.decode(message, Base64.DEFAULT);
        // Bytes become text in the platform default charset, e.g. "Y2lhbw==" gives "ciao".
        String decodedString = new String(dataDec);

        this.message = decodedString;
    }

    /**
     * Ritorna il messaggio
     * @return messaggio
     */
    public String getMessage() {
        return message;
    }

    public String getFreeunit() {
        return freeunit;
    }

    public void setFreeunit(String freeunit) {
        this.freeunit = freeunit;
    }

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
}
