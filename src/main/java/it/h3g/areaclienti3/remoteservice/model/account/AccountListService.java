/*
 * Calls an authenticated SOAP operation that returns account details for a client code and
 * converts the reply into a list of AccountDetailsResponse objects. The method name, namespace,
 * SOAP action and URL are read from Android string resources through the inherited context. The
 * single request property pairs the clientCode key with the stored request's client code.
 * parseAccountList saves its message as that request, calls invoke, and passes each returned
 * SoapObject to parseAccount, which copies only the properties present and logs the missing ones.
 */
package it.h3g.areaclienti3.remoteservice.model.account;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.account.AccountDetailsResponse;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

public class AccountListService extends AuthenticatedSoapService{
    
    /**
     * Null until parseAccountList assigns it; getPropertyValues dereferences it and throws
     * NullPointerException if it runs earlier.
     */
    private AccountRequest request = null;

    /**
     * Accepted Parameters: clientCode
     */
    public AccountListService(Context context)
    {
        super(context);
    }

    /**
     * These four endpoint getters depend only on string resources, not on the request, so they
     * give the same values before and after a parse call.
     */
    @Override
    public String getMethodName()
    {
        return context.getResources().getString(R.string.wsCompanyPinGetAccountListDetailsMethodName);
    }

    @Override
    public String getNamespace()
    {
        return context.getResources().getString(R.string.wsCompanyPinGetAccountListDetailsNamespace);
    }

    @Override
    public String getSoapAction()
    {
        return context.getResources().getString(R.string.wsCompanyPinGetAccountListDetailsSoapAction);
    }

    @Override
    public String getUrl()
    {
        return context.getResources().getString(R.string.wsCompanyPinGetAccountListDetailsUrl);
    }

    @Override
    public ArrayList<String> getPropertyNames()
    {
        // Names and values are matched by position, so index 0 here must stay aligned with index 0
        // in getPropertyValues.
        ArrayList<String> ret = new ArrayList<String>();
        ret.add(AccountRequest.getClientCodeKey());
        return ret;
    }

    @Override
    public ArrayList<Object> getPropertyValues()
    {
        ArrayList<Object> ret = new ArrayList<Object>();
        // The client code is added as it is, null included, since nothing here checks it.
        ret.add(request.getClientCode());
        return ret;
    }

    /**
     * Never returns null. A null reply, or one of any other type, gives an empty list. A Vector
     * reply gives one entry per element whose parse is non-null. A single SoapObject reply gives at most
     * one entry.
     */
    public Object parseAccountList(SoapMessageBase msg)
        throws Exception
    {
        // A message of any other type fails this cast with ClassCastException before the remote
        // call is made.
        request = (AccountRequest) msg;

        ArrayList<AccountDetailsResponse> accounts = new ArrayList<AccountDetailsResponse>();
        Object accountsObj = super.invoke();
        AccountDetailsResponse parsedAccount = null;
        
        if(accountsObj != null) {
            if(accountsObj instanceof Vector<?>) {
                // The cast is unchecked; the loop casts each element to SoapObject as it reads it,
                // so an element of another type throws ClassCastException out of this method.
                Vector<SoapObject> accountList = (Vector<SoapObject>) accountsObj;
                for(SoapObject accountObj : accountList)  {
                    // These two log markers bracket the per-field logs that parseAccount writes
                    // for each element.
                    Utils.logInfo("WSCompanyPinGetAccountListDetails", "->->->->->->->->->->->->");
                    parsedAccount  = parseAccount(accountObj);
                    if(parsedAccount != null)
                        accounts.add(parsedAccount ) ;
                    Utils.logInfo("WSCompanyPinGetAccountListDetails", "<-<-<-<-<-<-<-<-<-<-<-<-");
                }
            } else if(accountsObj instanceof SoapObject) {
                // A bare SoapObject is parsed like a one-element Vector, so a single-account reply
                // still gives a list of size one.
                parsedAccount = parseAccount((SoapObject) accountsObj);
                if(parsedAccount != null)
                    accounts.add(parsedAccount ) ;
            }
        }
        // Declared as Object but always an ArrayList of AccountDetailsResponse, so callers must
        // cast it.
        return accounts;
    }

    /**
     * Returns null only for a null argument. Otherwise it returns a new AccountDetailsResponse
     * whose fields stay at their defaults for any property the SoapObject lacks, since each
     * property is checked on its own.
     */
    private AccountDetailsResponse parseAccount(SoapObject account){
        AccountDetailsResponse parsedAccount = null;
        if(account != null)
        {
            parsedAccount = new AccountDetailsResponse();
            if(!account.hasProperty("accountNumber")) {
                Utils.logDebug("WSCompanyPinGetAccountListDetails", "accountNumber property not found");                
            } else {
                parsedAccount.setAccountNumber(account.getPropertyAsString("accountNumber"));
                Utils.logInfo("WSCompanyPinGetAccountListDetails", "accountNumber: " + parsedAccount.getAccountNumber());
            }
            
            if(!account.hasProperty("accountPaymentMethod")) {
                Utils.logDebug("WSCompanyPinGetAccountListDetails", "accountPaymentMethod property not found");
            } else {
                parsedAccount.setAccountPaymentMethod(account.getPropertyAsString("accountPaymentMethod"));
                Utils.logInfo("WSCompanyPinGetAccountListDetails", "accountPaymentMethod: " + parsedAccount.getAccountPaymentMethod());
            }
            
            if(!account.hasProperty("invoiceSupport")) {
                Utils.logDebug("WSCompanyPinGetAccountListDetails", "invoiceSupport property not found");
            } else {
                parsedAccount.setInvoiceSupport(account.getPropertySafelyAsString("invoiceSupport", ""));
                Utils.logInfo("WSCompanyPinGetAccountListDetails", "invoiceSupport: " + parsedAccount.getInvoiceSupport());
            }
            
            if(!account.hasProperty("invoiceAddress")) {
                Utils.logDebug("WSCompanyPinGetAccountListDetails", "invoiceAddress property not found");
            } else { 
                parsedAccount.setInvoiceAddress(account.getPropertySafelyAsString("invoiceAddress"));
                Utils.logInfo("WSCompanyPinGetAccountListDetails", "invoiceAddress: " + parsedAccount.getInvoiceAddress());
            }
            // The last three properties are stored without an info log of their value, unlike the
            // four above.
            if(account != null) {
                if(!account.hasProperty("collection")) {
                    Utils.logDebug("WSCompanyPinGetAccountListDetails", "collection property not found");
                } else {
                    parsedAccount.setCollection(account.getPropertyAsString("collection"));
                }
            }
            if(account != null) {
                if(!account.hasProperty("paymentEvidenceAvailability")) {
                    Utils.logDebug("WSCompanyPinGetAccountListDetails", "paymentEvidenceAvailability property not found");
                } else {
                    parsedAccount.setPaymentEvidenceAvailability(account.getPropertyAsString("paymentEvidenceAvailability"));
                }
            }
            if(account != null) {
                if(!account.hasProperty("negativeEvents")) {
                    Utils.logDebug("WSCompanyPinGetAccountListDetails", "negativeEvents property not found");
                } else {
                    parsedAccount.setNegativeEvents(account.getPropertyAsString("negativeEvents"));
                }
            }
            
            
        }
        return parsedAccount;
    }
}
