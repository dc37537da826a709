/*
 * Serializable holder for one line of a usage summary. SummaryHandler.parseItem fills it from
 * properties with the same names, and any property missing from the reply node leaves its field
 * null.
 */
package it.h3g.areaclienti3.remoteservice.model.traffic;

import java.io.Serializable;

/**
 * Voce di riepilogo traffico
 */
public class SpendItem implements Serializable {

    private String name;
    /**
     * Kept as the reply's text; it is never parsed as a number.
     */
    private String amountSpent;
    private String type;
    private String label1;
    private String label2;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmountSpent() {
        return amountSpent;
    }

    public void setAmountSpent(String amountSpent) {
        this.amountSpent = amountSpent;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel1() {
        return label1;
    }

    public void setLabel1(String label1) {
        this.label1 = label1;
    }

    public String getLabel2() {
        return label2;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }
}
