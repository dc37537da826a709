/*
 * Sends a message through the send-message web operation. execute stores the SendMessageRequest
 * and then calls invoke, building the property lists from that stored request. The reply content
 * is never read: getting through invoke without an exception counts as success. Names and values
 * are index-aligned: four scalar fields first, then one "attachments" entry per attachment, then
 * sendMeACopy last.
 */
package it.h3g.areaclienti3.remoteservice.message;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

public class SendMessageService extends AuthenticatedSoapService {
	
	/**
	 * Null until execute runs. Both property-list methods read it, so calling them earlier throws
	 * a NullPointerException.
	 */
	private SendMessageRequest request = null;

	public SendMessageService(Context context) {
		super(context);
	}

	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.wsTreMiRispondeSendMessage_methodName);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.wsTreMiRispondeSendMessage_namespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.wsTreMiRispondeSendMessage_soapAction);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.wsTreMiRispondeSendMessage_url);
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		// With two attachments the names are senderMsisdn, messageSubject, messageBody, pma,
		// attachments, attachments, sendMeACopy, seven entries. getPropertyValues must yield the
		// same seven in the same order.
		ArrayList<String> propertyNames = new ArrayList<String>();
		propertyNames.add(SendMessageRequest.getSenderMsisdnKey());
		propertyNames.add(SendMessageRequest.getMessageSubjectKey());
		propertyNames.add(SendMessageRequest.getMessageBodyKey());
		propertyNames.add(SendMessageRequest.getPmaKey());
		
		// One "attachments" entry per attachment
		if(request.getAttachments()!=null)
		{
			for(int i=0 ; i<request.getAttachments().size() ; i++)
			{
				propertyNames.add(SendMessageRequest.getAttachmentsKey());
			}
		}
		
		propertyNames.add(SendMessageRequest.getSendMeACopyKey());
		
		return propertyNames;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> values= new ArrayList<Object>();
		values.add(request.getSenderMsisdn());
		values.add(request.getMessageSubject());
		values.add(request.getMessageBody());
		values.add(request.getPma());
		
		if(request.getAttachments()!=null)
		{
			for(int i=0 ; i<request.getAttachments().size() ; i++)
			{
				// Each MessageAttachment object goes into the list as is, to be serialized through
				// its KvmSerializable properties.
				values.add(request.getAttachments().get(i));
			}
		}
		
		// The boolean is autoboxed to a Boolean.
		values.add(request.isSendMeACopy());
		
		return values;
	}

	public Object execute(SoapMessageBase soapMessageObject) throws Exception {
		
		request = (SendMessageRequest) soapMessageObject;
		SendMessageResult sendMessageResult = new SendMessageResult();
		
		try {
			// The returned reply is discarded. Only whether invoke throws decides the outcome.
			invoke();
			sendMessageResult.setSuccess(true);
		} catch (Exception e) {
			// The flag is set but the exception is rethrown, so on failure the caller never gets
			// this result object.
			sendMessageResult.setSuccess(false);
			throw(e);
		}
		
		// Every result returned here has success set to true.
		return sendMessageResult;
		
	}
	
}
