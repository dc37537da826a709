/*
 * Polling settings: a timeout, an enabled flag and a replaceable list of contracts.
 */
package it.h3g.areaclienti3.widget.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PollingConfig implements Serializable {
    private Integer attempts = 0;
    /**
     * The timeout starts at 2500 ms and polling starts disabled, and the class offers no setters
     * for either; setContracts swaps in the whole list, so passing null makes getContracts()
     * return null.
     */
    private int timeoutMs = 2500;
    private boolean enabled = false;
    private ArrayList<ContractDetails> contracts = new ArrayList<ContractDetails>();

    public int getTimeoutMs() {
        return this.timeoutMs;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public ArrayList<ContractDetails> getContracts() {
        return this.contracts;
    }

    public void setContracts(ArrayList<ContractDetails> contracts) {
        this.contracts = contracts;
    }
}
