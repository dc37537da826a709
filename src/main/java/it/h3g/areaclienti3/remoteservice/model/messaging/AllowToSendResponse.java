/*
 * Result of the allow-to-send check: a flag that defaults to false and a description that stays
 * null unless the reply supplies one.
 */
package it.h3g.areaclienti3.remoteservice.model.messaging;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class AllowToSendResponse extends SoapErrorInfo {
    private String description = null;
    private boolean allowed = false;
    
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public boolean isAllowed() {
        return allowed;
    }
    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }
}
