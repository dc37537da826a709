/*
 * Sends a msisdn and a mail value, taken from a ContactInfo, to a remote SOAP operation.
 * parseResponse stores the request, calls invoke() and hands back a freshly created
 * ContactResponse.
 */
package it.h3g.areaclienti3.remoteservice.account;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

/**
 * Sends an msisdn and a mail address to the server
 */

public class ScheduleService extends AuthenticatedSoapService {
    /**
     * Set by parseResponse; getPropertyValues reads it and throws NullPointerException while it is
     * null.
     */
    private ContactInfo request = null;

    public ScheduleService(Context appContext){
        super(appContext);
    }
    @Override
    public String getMethodName() {
        return context.getResources().getString(R.string.schedule_service_method);
    }

    @Override
    public String getNamespace() {
        return context.getResources().getString(R.string.schedule_service_namespace);
    }

    @Override
    public String getSoapAction() {
        return context.getResources().getString(R.string.schedule_service_soap_action);
    }

    @Override
    public String getUrl() {
        return context.getResources().getString(R.string.schedule_service_url);
    }

    @Override
    public ArrayList<String> getPropertyNames() {
        ArrayList<String> ret = new ArrayList<String>();
        // Keys in this order match the msisdn-then-mail order of getPropertyValues.
        ret.add(ContactInfo.msisdnKey());
        ret.add(ContactInfo.mailKey());
        return ret;
    }

    @Override
    public ArrayList<Object> getPropertyValues() {
        ArrayList<Object> ret  = new ArrayList<Object>();
        ret.add(request.getMsisdn());
        ret.add(request.getMail());

        return ret;
    }

    public Object parseResponse(SoapMessageBase request) throws Exception {
        // Any request other than a ContactInfo throws ClassCastException here; exceptions from
        // invoke() propagate to the caller.
        this.request = (ContactInfo)request;
        ContactResponse response = new ContactResponse();
        // the call's result is not parsed
        invoke();
        return response;
    }
}
