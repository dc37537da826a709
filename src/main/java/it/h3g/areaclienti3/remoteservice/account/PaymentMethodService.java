/*
 * Sends an AccountPaymentDetails request to a SOAP operation whose method name, namespace, action
 * and URL are read from string resources, and returns a StringResult holding the reply's result
 * text. execute stores the request before calling invoke(), and getPropertyValues reads every
 * field from it, so the request must be set first. The name and value lists have 23 entries each
 * and correspond by position.
 */
package it.h3g.areaclienti3.remoteservice.account;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

public class PaymentMethodService extends AuthenticatedSoapService{
	
	/**
	 * Null until execute runs; getPropertyValues throws NullPointerException if called before
	 * then.
	 */
	private AccountPaymentDetails request = null;
	
	public PaymentMethodService(Context context) {
		super(context);
	}

	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.ConPaymentMethod_method_name);
	}
	
	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.ConPaymentMethod_namespace);
	}
	
	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.ConPaymentMethod_soap_action);
	}
	
	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.ConPaymentMethod_url);
	}
	
	/**
	 * Adding, removing or reordering a name here needs the same change in getPropertyValues, or
	 * every later value no longer lines up with its name.
	 */
	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(AccountPaymentDetails.accountNumberKey());
		list.add(AccountPaymentDetails.newPaymentMethodKey());
		list.add(AccountPaymentDetails.currentPaymentMethodKey());
		list.add(AccountPaymentDetails.accountTypeKey());
		list.add(AccountPaymentDetails.abiKey());
		list.add(AccountPaymentDetails.cabKey());
		list.add(AccountPaymentDetails.bankNameKey());
		list.add(AccountPaymentDetails.ccKey());
		list.add(AccountPaymentDetails.cinKey());
		list.add(AccountPaymentDetails.cinINTKey());
		list.add(AccountPaymentDetails.subscriberKey());
		list.add(AccountPaymentDetails.subscriberIdKey());
		list.add(AccountPaymentDetails.subscriberAddressKey());
		list.add(AccountPaymentDetails.subscriberCountryKey());
		list.add(AccountPaymentDetails.subscriberCapKey());
		list.add(AccountPaymentDetails.ownerKey());
		list.add(AccountPaymentDetails.cdcTypeKey());
		list.add(AccountPaymentDetails.ownerIdKey());
		list.add(AccountPaymentDetails.creditCardKey());
		list.add(AccountPaymentDetails.expireDateKey());
		list.add(AccountPaymentDetails.creditCardOwnerKey());
		list.add(AccountPaymentDetails.authCodeKey());
		// The last name comes from PaymentOperationRequest, while the value at the same position
		// comes from request.getFlag().
		list.add(PaymentOperationRequest.flagReferenteKey());
		return list;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> list = new ArrayList<Object>();	
		list.add(this.request.getAccountNumber());
		list.add(this.request.getNewPaymentMethod());
		list.add(this.request.getCurrentPaymentMethod());
		list.add(this.request.getAccountType());
		list.add(this.request.getAbi());
		list.add(this.request.getCab());
		list.add(this.request.getBankName());
		list.add(this.request.getCc());
		list.add(this.request.getCin());
		list.add(this.request.getCinINT());
		list.add(this.request.getSubscriber());
		list.add(this.request.getSubscriberId());
		list.add(this.request.getSubscriberAddress());
		list.add(this.request.getSubscriberCountry());
		list.add(this.request.getSubscriberCap());
		list.add(this.request.getOwner());
		list.add(this.request.getCdcType());
		list.add(this.request.getOwnerId());
		list.add(this.request.getCreditCard());
		list.add(this.request.getExpireDate());
		list.add(this.request.getCreditCardOwner());
		list.add(this.request.getAuthCode());
		list.add(this.request.getFlag());		
		return list;		
	}
	
	/**
	 * Declared to return Object, but it returns a StringResult even when the call yields nothing
	 * usable.
	 */
	public Object execute(SoapMessageBase requestBase) throws Exception {
		this.request = (AccountPaymentDetails) requestBase;
		StringResult response = new StringResult();
		
		// A null reply leaves the StringResult without a value; a reply that is not a SoapObject
		// fails this cast with ClassCastException.
		org.ksoap2.serialization.SoapObject soapObject = (org.ksoap2.serialization.SoapObject) invoke();
		
		if(soapObject != null) {
			// When result is absent, the StringResult is still returned, only without a value, and
			// the miss is logged at debug level.
			if (!soapObject.hasProperty("result")) {
				Utils.logDebug("WSConto3ModifyPaymentMethod", "result property not found");
			} else {
				// getPropertyAsString gives the result as text, which is stored unchanged.
				response.setValue(soapObject.getPropertyAsString("result"));
				Utils.logInfo("WSConto3ModifyPaymentMethod", "result: "+ response.getValue());
			}
		}
		return response;
	}

}
