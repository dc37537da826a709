/*
 * Holds the type and allowToAMC values taken from the AMC type reply, the property-name getters
 * the parser uses to find them, and a ContactUsEntry built from the two values.
 */
package it.h3g.areaclienti3.remoteservice.model.amc;

import it.h3g.areaclienti3.data.ContactUsEntry;
import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class AmcTypeResponse extends SoapErrorInfo {
    private String type = null;
    private String allowToAmc = null;
    private ContactUsEntry contactUsEntry = null;
    
    public String getContactUsItemKey() {
        return "contactUsItem";
    }
    public String getTypeKey() {
        return "type";
    }
    public String getAllowToAmcKey() {
        return "allowToAMC";
    }
    
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getAllowToAmc() {
        return allowToAmc;
    }
    public void setAllowToAmc(String allowToAmc) {
        this.allowToAmc = allowToAmc;
    }
    public ContactUsEntry getContactUsEntry()
    {
        return contactUsEntry;
    }
    /**
     * Reads type and allowToAmc as they are at the moment of the call, nulls included; the entry
     * stays null until this runs.
     */
    public void buildContactUsEntry()
    {
        this.contactUsEntry = new ContactUsEntry(this.getType(), this.getAllowToAmc());
    }
}
