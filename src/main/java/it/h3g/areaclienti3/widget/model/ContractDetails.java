/*
 * A mutable holder for a contract's id, name, start date and end date, filled through setters; it
 * carries no Gson annotations.
 */
package it.h3g.areaclienti3.widget.model;

import java.io.Serializable;

public class ContractDetails implements Serializable {
    private String contractId;
    private String contractName;
    /**
     * Dates are plain strings with no parsing or format check, and nothing here checks that the
     * start comes before the end.
     */
    private String startDate;
    private String endDate;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
