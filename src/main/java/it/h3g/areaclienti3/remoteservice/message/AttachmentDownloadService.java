/*
 * Calls the retrieve-attachment web operation and turns its reply into an AttachmentData. execute
 * stores the given AttachmentRequest in a field and then calls invoke. getPropertyNames and
 * getPropertyValues build index-aligned lists of names and values from that stored request. The
 * method name, namespace, SOAP action and URL all come from string resources.
 */
package it.h3g.areaclienti3.remoteservice.message;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class AttachmentDownloadService extends AuthenticatedSoapService {
	
	/**
	 * Stays null until execute sets it, so getPropertyValues throws a NullPointerException if it
	 * runs before the first execute.
	 */
	private AttachmentRequest request = null;
		

	public AttachmentDownloadService(Context context) {
		super(context);
	}

	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.wsTreMiRispondeRetrieveAttachment_methodName);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.wsTreMiRispondeRetrieveAttachment_namespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.wsTreMiRispondeRetrieveAttachment_soapAction);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.wsTreMiRispondeRetrieveAttachment_url);
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		// Order matters: name i pairs with value i from getPropertyValues, so msisdn, messageId
		// and attachmentId must stay in the same order in both methods.
		ArrayList<String> propertyNames = new ArrayList<String>();
		propertyNames.add(AttachmentRequest.getMsisdnKey());
		propertyNames.add(AttachmentRequest.getMessageIdKey());
		propertyNames.add(AttachmentRequest.getAttachmentIdKey());	
		
		return propertyNames;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> values= new ArrayList<Object>();
		values.add(request.getMsisdn());
		values.add(request.getMessageId());
		values.add(request.getAttachmentId());
		return values;
	}

	/**
	 * The argument must be an AttachmentRequest, or the cast throws ClassCastException. The
	 * declared return type is Object, but the result is either null or an AttachmentData.
	 */
	public Object execute(SoapMessageBase soapMessageObject) throws Exception {
		
		request = (AttachmentRequest)soapMessageObject;
		Object attachmentObject = invoke();
		// A null reply gives null here instead of an empty AttachmentData; any other reply must be
		// a SoapObject for the cast to work.
		return attachmentObject != null ? parseAttachment((SoapObject)attachmentObject) : null;
	
	}
	
	/**
	 * Each of the three properties is copied only when present, so a missing one keeps its
	 * default: id 0, content and fileName null.
	 */
	private AttachmentData parseAttachment(SoapObject soapObject)
	{
		AttachmentData attachmentData = new AttachmentData();
		
		if (soapObject != null) {	
			
			if (soapObject.hasProperty("id")) {
				// Long.valueOf throws NumberFormatException on a non-numeric id, and nothing here
				// catches it, so it propagates out of execute.
				attachmentData.setAttachmentId(Long.valueOf(soapObject.getPropertyAsString("id")));
			}
			
			if (soapObject.hasProperty("content")) {
				attachmentData.setContent(soapObject.getPropertyAsString("content"));
			}
			
			if (soapObject.hasProperty("fileName")) {
				attachmentData.setFileName(soapObject.getPropertyAsString("fileName"));
			}					
		}
		return attachmentData;
	}

}
