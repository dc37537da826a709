/*
 * Calls the retrieve-message-detail web operation and maps its reply into a MessageDetail. execute
 * stores the MessageDetailRequest, whose msisdn and messageId become the two call properties
 * through index-aligned name and value lists. It then passes the reply to parseMessageDetail,
 * which walks each top-level property once and routes it by name to a setter. Each "attachments"
 * property becomes one MessageAttachment. Endpoint details come from string resources.
 */
package it.h3g.areaclienti3.remoteservice.message;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class MessageDetailService extends AuthenticatedSoapService {
	
	/**
	 * Set by execute. Both property-list methods dereference it, and getPropertyNames even calls
	 * instance key methods on it, so calling either method before execute throws a
	 * NullPointerException.
	 */
	private MessageDetailRequest request = null;

	public MessageDetailService(Context context) {
		super(context);
	}

	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.wsTreMiRispondeRetrieveMessageDetail_methodName);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.wsTreMiRispondeRetrieveMessageDetail_namespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.wsTreMiRispondeRetrieveMessageDetail_soapAction);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.wsTreMiRispondeRetrieveMessageDetail_url);
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> propertyNames = new ArrayList<String>();
		propertyNames.add(request.getMsisdnKey());
		propertyNames.add(request.getMessageIdKey());
		
		return propertyNames;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> values= new ArrayList<Object>();
		values.add(request.getMsisdn());
		// The long id is autoboxed to a Long in the value list.
		values.add(request.getMessageId());
		return values;
	}

	public Object execute(SoapMessageBase soapMessageObject) throws Exception {
		
		MessageDetail messageDetail = null;
		
		request = (MessageDetailRequest)soapMessageObject;
		// If the reply is not a SoapObject, the ClassCastException propagates to the caller. A
		// null reply passes through and yields an empty MessageDetail.
		SoapObject soapObject = (SoapObject)invoke();
					
		// Never null: the parser always returns an object, even when the reply is null or parsing
		// fails partway.
		messageDetail = parseMessageDetail(soapObject);
		
		return messageDetail;
	
	}
	
	private MessageDetail parseMessageDetail(SoapObject soapObject)
	{
		MessageDetail messageDetail = new MessageDetail();
		// The list is created before the null check, so callers always get a non-null attachments
		// list, even when there is nothing to parse.
		messageDetail.setAttachments(new ArrayList<MessageAttachment>());
		if (soapObject != null) {
		
			try {
				
				// Each property name can match at most one of the branches below, and every other
				// branch logs "not found". For example, a property named "subject" produces eight
				// debug lines and one info line.
				for(int i = 0; i < soapObject.getPropertyCount(); i++)
				{
					PropertyInfo ph = new PropertyInfo();
					// getPropertyInfo fills ph.name. A null name makes the equals calls throw, and
					// that exception ends up in the catch below.
					soapObject.getPropertyInfo(i,ph);
					
					if(!ph.name.equals("servicePartyId")){
						Utils.logDebug("WSTreMiRispondeRetrieveMessageDetail", "servicePartyId property not found");
					}
					else{
						// If a name repeats in the reply, the later value overwrites the earlier
						// one. Only "attachments" accumulates.
						messageDetail.setServicePartyId(soapObject.getProperty(i).toString());	
						Utils.logInfo("WSTreMiRispondeRetrieveMessageDetail", "servicePartyId: " + messageDetail.getServicePartyId());
					}
					
					if(!ph.name.equals("subject")){
						Utils.logDebug("WSTreMiRispondeRetrieveMessageDetail", "subject property not found");
					}
					else{
						messageDetail.setSubject(soapObject.getProperty(i).toString());
						Utils.logInfo("WSTreMiRispondeRetrieveMessageDetail", "subject: " + messageDetail.getSubject());
					}
					
					if(!ph.name.equals("body")){
						Utils.logDebug("WSTreMiRispondeRetrieveMessageDetail", "body property not found");
					}
					else{
						messageDetail.setBody(soapObject.getProperty(i).toString());	
						Utils.logInfo("WSTreMiRispondeRetrieveMessageDetail", "body: " + messageDetail.getBody());
					}
					
					if(!ph.name.equals("sentDate")){
						Utils.logDebug("WSTreMiRispondeRetrieveMessageDetail", "sentDate property not found");
					}
					else{
						messageDetail.setSentDate(soapObject.getProperty(i).toString());
						Utils.logInfo("WSTreMiRispondeRetrieveMessageDetail", "sentDate: " + messageDetail.getSentDate());
					}
					
					if(!ph.name.equals("creationDate")){
						Utils.logDebug("WSTreMiRispondeRetrieveMessageDetail", "creationDate property not found");
					}
					else{
						messageDetail.setCreationDate(soapObject.getProperty(i).toString());
						Utils.logInfo("WSTreMiRispondeRetrieveMessageDetail", "creationDate: " + messageDetail.getCreationDate());
					}
					
					if(!ph.name.equals("answered")){
						Utils.logDebug("WSTreMiRispondeRetrieveMessageDetail", "answered property not found");
					}
					else{
						messageDetail.setAnswered(soapObject.getProperty(i).toString());
						Utils.logInfo("WSTreMiRispondeRetrieveMessageDetail", "answered: " + messageDetail.getAnswered());
					}
					
					if(!ph.name.equals("read")){
						Utils.logDebug("WSTreMiRispondeRetrieveMessageDetail", "read property not found");
					}
					else{
						messageDetail.setRead(soapObject.getProperty(i).toString());
						Utils.logInfo("WSTreMiRispondeRetrieveMessageDetail", "read: " + messageDetail.getRead());
					}
					
					if(!ph.name.equals("bad")){
						Utils.logDebug("WSTreMiRispondeRetrieveMessageDetail", "bad property not found");
					}
					else{
						messageDetail.setBad(soapObject.getProperty(i).toString());
						Utils.logInfo("WSTreMiRispondeRetrieveMessageDetail", "bad: " + messageDetail.getBad());
					}
					
					if(!ph.name.equals("attachments")){
						Utils.logDebug("WSTreMiRispondeRetrieveMessageDetail", "attachments property not found");
					}
					else{			
						// Each "attachments" occurrence adds one entry. A reply with three such
						// properties gives three list items, in reply order.
						SoapObject soapElement = (SoapObject)soapObject.getProperty(i);
						MessageAttachment messageAttachment = new MessageAttachment();
						// Only id and fileName are read, so the content of these attachments stays
						// null. A non-numeric id throws NumberFormatException, which is caught
						// below.
						messageAttachment.setAttachmentId(Long.valueOf(soapElement.getPropertyAsString("id")));
						messageAttachment.setFileName(soapElement.getPropertyAsString("fileName"));
						messageDetail.getAttachments().add( messageAttachment );	
					}							

				}
				
			} catch (Exception e) {
				// Any exception stops the loop but keeps what is already parsed. If property 3 of
				// 5 fails, fields and attachments from properties 0 to 2 are returned, and no
				// error reaches execute.
				e.printStackTrace();
			}		
					
		}
		return messageDetail;
	}

}
