/*
 * Fetches the payment methods of an account from a remote SOAP operation, sending the account
 * number as the only property. parseResponse stores the AccountNumberRequest, calls invoke(), and
 * converts the reply into a Vector of PaymentMethodDetails. parseAccount builds one record per
 * SoapObject, using readProperty to copy each simple-valued property and leave absent ones null.
 */
package it.h3g.areaclienti3.remoteservice.account;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Retrieves the payment methods of an account
 */

public class RetrievePaymentMethodService extends AuthenticatedSoapService {
    /**
     * Written by parseResponse before invoke(); getPropertyValues reads it, so it must be set
     * first.
     */
    private AccountNumberRequest request = null;

    public RetrievePaymentMethodService(Context appContext){
        super(appContext);
    }
    @Override
    public ArrayList<String> getPropertyNames() {
        ArrayList<String> ret = new ArrayList<String>();
        // One key, matched by the one value in getPropertyValues.
        ret.add(AccountNumberRequest.accountNumberKey());
        return ret;
    }

    @Override
    public ArrayList<Object> getPropertyValues() {
        ArrayList<Object> ret = new ArrayList<Object>();
        ret.add(request.getAccountNumber());
        return ret;
    }

    @Override
    public String getMethodName() {
        // Endpoint values come from string resources, read on each call.
        return context.getResources().getString(R.string.retrieve_payment_method);
    }

    @Override
    public String getNamespace() {
        return context.getResources().getString(R.string.retrieve_payment_method_namespace);
    }

    @Override
    public String getSoapAction() {
        return context.getResources().getString(R.string.retrieve_payment_method_soap_action);
    }

    @Override
    public String getUrl() {
        return context.getResources().getString(R.string.retrieve_payment_method_url);
    }

    /**
     * The reply may be a Vector of SoapObject or a single j, and both give a Vector. Null or any other type
     * gives an empty Vector, never null.
     */
    public Vector<PaymentMethodDetails> parseResponse(SoapMessageBase request) throws Exception {
        // Passing a request that is not an AccountNumberRequest throws ClassCastException before
        // any call.
        this.request = (AccountNumberRequest)request;
        Vector<PaymentMethodDetails> ret = new Vector<PaymentMethodDetails>();
        Object response = invoke();
        if (response != null && response instanceof Vector<?>){
            // Unchecked cast: the elements are not checked here, so a non-SoapObject element throws
            // ClassCastException inside the loop.
            Vector<SoapObject> payMethods = (Vector<SoapObject>)response;
            if (payMethods != null){
                for (SoapObject elem: payMethods){
                    PaymentMethodDetails result = parseAccount(elem);
                    // parseAccount returns null only for a null element, so null entries in the
                    // reply Vector are dropped; for example, a Vector holding two SoapObjects and
                    // one null yields two records.
                    if (result != null)
                        ret.add(result);
                }
            }
        }
        else if (response != null && response instanceof org.ksoap2.serialization.SoapObject){
            // A lone SoapObject reply yields a Vector of exactly one record.
            PaymentMethodDetails result = parseAccount((org.ksoap2.serialization.SoapObject)response);
            if (result != null)
                ret.add(result);
        }

        return ret;
    }

    /**
     * Retrieves a pay method
     * @param des The deserialized object.
     * @return The pay method, null otherwise
     */
    private PaymentMethodDetails parseAccount(SoapObject des){
        // Builds a record from 34 keys; each field is independent, so one missing key only leaves
        // that field null.
        PaymentMethodDetails result = null;
        if (des != null){
            result = new PaymentMethodDetails();
            result.setAccountNumber(readProperty(des, "accountNumber"));
            result.setPaymentMethod(readProperty(des, "paymentMethod"));
            result.setStartDate(readProperty(des, "startDate"));
            result.setEndDate(readProperty(des, "endDate"));
            result.setStatusDescription(readProperty(des, "statusDescription"));
            result.setStatusCodeDescription(readProperty(des, "statusCodeDescription"));
            result.setActualMethod(readProperty(des, "actualMethod"));
            result.setAbi(readProperty(des, "abi"));
            result.setCab(readProperty(des, "cab"));
            result.setBankName(readProperty(des, "bankName"));
            result.setAgencyName(readProperty(des, "agencyName"));
            result.setAgencyCity(readProperty(des, "agencyCity"));
            result.setAgencyPr(readProperty(des, "agencyPr"));
            result.setAgencyCap(readProperty(des, "agencyCap"));
            result.setAgencyCountry(readProperty(des, "agencyCountry"));
            result.setCc(readProperty(des, "cc"));
            result.setCin(readProperty(des, "cin"));
            // The reply key is cinINT, spelled differently from the field and its setter.
            result.setCinInt(readProperty(des, "cinINT"));
            result.setSubscriber(readProperty(des, "subscriber"));
            result.setSubscriberAddress(readProperty(des, "subscriberAddress"));
            result.setSubscriberCap(readProperty(des, "subscriberCap"));
            result.setSubscriberCountry(readProperty(des, "subscriberCountry"));
            result.setOwner(readProperty(des, "owner"));
            result.setOwnerId(readProperty(des, "ownerId"));
            result.setCdcType(readProperty(des, "cdcType"));
            result.setCreditCard(readProperty(des, "creditCard"));
            result.setExpiryDate(readProperty(des, "expiryDate"));
            result.setCreditCardOwner(readProperty(des, "creditCardOwner"));
            result.setBbAbi(readProperty(des, "bbAbi"));
            result.setBbCab(readProperty(des, "bbCab"));
            result.setBbCc(readProperty(des, "bbCc"));
            result.setBbDescription(readProperty(des, "bbDescription"));
            result.setBbCin(readProperty(des, "bbCin"));
            result.setBbCinInt(readProperty(des, "bbCinInt"));
        }
        return result;
    }

    /**
     * Reads a property of the object
     * @param elem The element to read
     * @param property The property to read
     * @return The property value, null if missing
     */
    private String readProperty(SoapObject elem, String property) {
        String ret = null;
        // A property that exists but holds a nested SoapObject, or any other non-SoapPrimitive
        // value, is treated like a missing one: logged at debug level and returned as null.
        if (!elem.hasProperty(property) || !(elem.getProperty(property) instanceof SoapPrimitive))
            Utils.logDebug("WSConto3RetrievePaymentMethod", property + " property not found");
        else{
            // Reached only for a SoapPrimitive value, which is returned in its string form.
            ret = elem.getPropertyAsString(property);
        }
        return ret;
    }
}
