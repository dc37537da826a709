package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

/**
 * Request carrying an account number
 */
public class AccountNumberRequest extends SoapMessageBase {
    /**
     * Sent under the key from accountNumberKey(); null if never set.
     */
    private String accountNumber;

    /**
     * Retrieve the account number key for serialization purposes
     * @return
     */
    public static String accountNumberKey(){
        return "accountNumber";
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
