/*
 * Carries the client code for the account list call, with getClientCodeKey giving the property
 * name that is paired with it.
 */
package it.h3g.areaclienti3.remoteservice.model.account;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

public class AccountRequest extends SoapMessageBase {
    private String clientCode = null;

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public static String getClientCodeKey()
    {
        return "clientCode";
    }
}
