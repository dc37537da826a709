/*
 * Holds a single status string as a SoapErrorInfo result; the field is null until setStatusValue
 * is called.
 */
package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class PaymentStatusResult extends SoapErrorInfo{
    private String statusValue = null;
    public String getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }
}
