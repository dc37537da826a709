/*
 * Holds one entry of the message list reply as plain strings. parseMessages fills id, subject,
 * sentDate, read and routing from each sub-element and leaves any missing one null. Status and
 * priority are set only on the first item, from the extra elements of a vector reply.
 */
package it.h3g.areaclienti3.remoteservice.model.messaging;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class MessageItem extends SoapErrorInfo {
    private String id = null;
    private String subject = null;
    private String sentDate = null;
    /**
     * Kept as the reply's text; nothing here converts it to a boolean.
     */
    private String read = null;
    private String routing = null;
    private String status = null;
    private String priority = null;
    
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getSubject() {
        return subject;
    }
    public void setSubject(String subject) {
        this.subject = subject;
    }
    public String getSentDate() {
        return sentDate;
    }
    public void setSentDate(String sentDate) {
        this.sentDate = sentDate;
    }
    public String getRead() {
        return read;
    }
    public void setRead(String read) {
        this.read = read;
    }
    public String getRouting() {
        return routing;
    }
    public void setRouting(String routing) {
        this.routing = routing;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getPriority() {
        return priority;
    }
    public void setPriority(String priority) {
        this.priority = priority;
    }
}
