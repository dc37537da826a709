/*
 * A mutable holder for an account id and name; it carries no Gson annotations and is filled
 * through its plain setters.
 */
package it.h3g.areaclienti3.widget.model;

import java.io.Serializable;

public class AccountInfo implements Serializable {
    private String accountId;
    private String accountName;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
