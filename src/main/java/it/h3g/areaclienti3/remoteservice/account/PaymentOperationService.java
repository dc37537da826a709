/*
 * Sends one payment operation to a remote SOAP operation without reading the reply content.
 * parseResponse stores the given PaymentOperationRequest, then calls invoke(); getPropertyNames
 * and getPropertyValues turn that request into fifteen keys and fifteen values in matching order.
 * The caller gets back a new, empty PaymentOperationResult.
 */
package it.h3g.areaclienti3.remoteservice.account;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

/**
 * Sends a payment operation to the server
 */
public class PaymentOperationService extends AuthenticatedSoapService {
    /**
     * Set only by parseResponse; getPropertyValues reads it, so it throws NullPointerException if
     * called first.
     */
    private PaymentOperationRequest request = null;

    public PaymentOperationService(Context appContext){
        super(appContext);
    }

    @Override
    public String getMethodName() {
        // The endpoint details are string resources, read on each call.
        return context.getResources().getString(R.string.payment_operation_method);
    }

    @Override
    public String getNamespace() {
        return context.getResources().getString(R.string.payment_operation_namespace);
    }

    @Override
    public String getSoapAction() {
        return context.getResources().getString(R.string.payment_operation_soap_action);
    }

    @Override
    public String getUrl() {
        return context.getResources().getString(R.string.payment_operation_url);
    }

    @Override
    public ArrayList<String> getPropertyNames() {
        // Order matters: position i here names the value at position i in getPropertyValues, so a
        // new property must be added to both lists at the same position.
        ArrayList<String> ret = new ArrayList<String>();
        ret.add(PaymentOperationRequest.accountNumberKey());
        ret.add(PaymentOperationRequest.pbaInvoiceNumberKey());
        ret.add(PaymentOperationRequest.scheduleIdKey());
        ret.add(PaymentOperationRequest.paymentResultKey());
        ret.add(PaymentOperationRequest.operationTypeKey());
        ret.add(PaymentOperationRequest.operationDateKey());
        ret.add(PaymentOperationRequest.paymentAmountKey());
        ret.add(PaymentOperationRequest.paymentMethodKey());
        ret.add(PaymentOperationRequest.accountTypeKey());
        ret.add(PaymentOperationRequest.vcyKey());
        ret.add(PaymentOperationRequest.croKey());
        ret.add(PaymentOperationRequest.transactionCodeKey());
        ret.add(PaymentOperationRequest.abiKey());
        ret.add(PaymentOperationRequest.cabKey());
        ret.add(PaymentOperationRequest.flagReferenteKey());
        return ret;
    }

    @Override
    public ArrayList<Object> getPropertyValues() {
        ArrayList<Object> ret = new ArrayList<Object>();
        ret.add(request.getAccountNumber());
        ret.add(request.getPbaInvoiceNumber());
        ret.add(request.getScheduleId());
        ret.add(request.getPaymentResult());
        ret.add(request.getOperationType());
        // operationDate and flagReferente are added as Date and Boolean objects rather than
        // strings.
        ret.add(request.getOperationDate());
        ret.add(request.getPaymentAmount());
        ret.add(request.getPaymentMethod());
        ret.add(request.getAccountType());
        ret.add(request.getVcyCode());
        ret.add(request.getCroCode());
        ret.add(request.getTransactionCode());
        ret.add(request.getAbi());
        ret.add(request.getCab());
        ret.add(request.getFlagReferente());
        return ret;
    }

    public Object parseResponse(SoapMessageBase request) throws Exception {
        // A request of any other SoapMessageBase subclass throws ClassCastException here, before
        // any call is made.
        this.request = (PaymentOperationRequest)request;
        PaymentOperationResult response = new PaymentOperationResult();
        // the call's result is not parsed
        invoke();
        // Any exception from invoke() propagates, so a returned result means only that invoke()
        // finished without throwing.
        return response;
    }
}
