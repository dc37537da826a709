/*
 * Serializable holder for one usage detail row, filled by DetailHandler.parseRecord. Fields that
 * are absent from the reply, or empty in it, stay null. It also carries code, position and hidden,
 * which parsing never sets. These start as "-1", 0 and false until other code changes them.
 */
package it.h3g.areaclienti3.remoteservice.model.traffic;

import java.io.Serializable;
import java.util.Date;

/**
 * Registrazione di traffico
 */
public class UsageRecord implements Serializable {

    private String name;
    /**
     * The only field converted from text; it holds whatever BaseSoapService.parseDate returned.
     */
    private Date date;
    private String amount;
    private String detail;
    private String time;
    private String recipientMsisdn;
    private String invoiceText;
    /**
     * A boxed Boolean, so a missing or empty payUnit stays null rather than false.
     */
    private Boolean payUnit;
    private String typology;
    private String volume;
    private String quantity;
    private String note;
    private String trafficType;

    /**
     * Starts as "-1" rather than null, so readers can compare it without a null check.
     */
    private String code = "-1";

    /**
     * A primitive int, so it reads 0 until setPosition is called.
     */
    private int position;

    private boolean hidden = false;

    public boolean getHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRecipientMsisdn() {
        return recipientMsisdn;
    }

    public void setRecipientMsisdn(String recipientMsisdn) {
        this.recipientMsisdn = recipientMsisdn;
    }

    public String getInvoiceText() {
        return invoiceText;
    }

    public void setInvoiceText(String invoiceText) {
        this.invoiceText = invoiceText;
    }

    public Boolean getPayUnit() {
        return payUnit;
    }

    public void setPayUnit(Boolean payUnit) {
        this.payUnit = payUnit;
    }

    public String getTypology() {
        return typology;
    }

    public void setTypology(String typology) {
        this.typology = typology;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTrafficType() {
        return trafficType;
    }

    public void setTrafficType(String trafficType) {
        this.trafficType = trafficType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
