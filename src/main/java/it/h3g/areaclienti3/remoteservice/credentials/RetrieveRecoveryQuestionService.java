package it.h3g.areaclienti3.remoteservice.credentials;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

/**
 * Encapsulates the remote service retrieving the recovery question.
 *
 */
public class RetrieveRecoveryQuestionService extends AuthenticatedSoapService {
	
	/**
	 * The {@code RecoveryQuestionRequest} passed to {@code parseResponse}.
	 */
	private RecoveryQuestionRequest request = null;
	
	/**
	 * Creates the service for the given context.
	 */
	public RetrieveRecoveryQuestionService(Context context) {
		super(context);
	}

	@Override
	public String getMethodName() {
		// A null context is logged and yields an empty string. The namespace, SOAP action and URL
		// getters follow the same rule.
		String methodName = "";
		if(context == null) {
			Utils.logDebug(
				"WSCredentialRetrieveRecoveryQuestion", 
				"Unable to get method name: NULL context");
		} else {
			methodName = context.getResources().getString(R.string.ws_credential_retrieverecoveryquestion_getmethodname);
		}
		return methodName;
	}

	@Override
	public String getNamespace() {
		String namespace = "";
		if(context == null) {
			Utils.logDebug(
				"WSCredentialRetrieveRecoveryQuestion", 
				"Unable to get method name: NULL context");
		} else {
			namespace = context.getResources().getString(R.string.ws_credential_retrieverecoveryquestion_getnamespace);
		}
		return namespace;
	}

	@Override
	public String getSoapAction() {
		String soapAction = "";
		if(context == null) {
			Utils.logDebug(
				"WSCredentialRetrieveRecoveryQuestion", 
				"Unable to get method name: NULL context");
		} else {
			soapAction = context.getResources().getString(R.string.ws_credential_retrieverecoveryquestion_getsoapaction);
		}
		return soapAction;
	}
	
	/**
	 * Retrieves the MSISDN to use for the service's request: the one
	 * contained in the request, or the default one when it is {@code null}.
	 *
     * @return The msisdn of the user.
     */
	@Override
	protected String getMsisdn() {
		// Reads the field set by parseResponse. Before that call the field is null and this throws
		// NullPointerException.
		String msisdn = request.getMsisdn();
		if(msisdn == null) msisdn = super.getMsisdn();
		return msisdn;
	}

	@Override
	public String getUrl() {
		String url = "";
		if(context == null) {
			Utils.logDebug(
				"WSCredentialRetrieveRecoveryQuestion", 
				"Unable to get method name: NULL context");
		} else {
			url = context.getResources().getString(R.string.ws_credential_retrieverecoveryquestion_geturl);
		}
		return url;
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		// Two names, MSISDN then "pwdchannel", paired by position with getPropertyValues.
		ArrayList<String> propertyValues = new ArrayList<String>();
		// ------------------------------- MSISDN
		propertyValues.add(RecoveryQuestionRequest.getMsisdnKey());
		// ------------------------------- Password channel
		propertyValues.add(RecoveryQuestionRequest.getPwdChannelKey());
		// Properties list is ready
		return propertyValues;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		// Get the collection ready to be filled
		ArrayList<Object> propertyValues = new ArrayList<Object>();
		// ------------------------------- MSISDN
		propertyValues.add(request.getMsisdn());
		// ------------------------------- Channel
		propertyValues.add(request.getPwdChannel());
		// Properties list is ready
		return propertyValues;	
	}

	/**
	 * A SecretAnswerRequest also passes the cast below, since it extends RecoveryQuestionRequest.
	 * Only its MSISDN and channel are sent.
	 */
	public Object parseResponse(SoapMessageBase request) throws Exception {
		// ---------------- Cast the SOAPMessageBase object back to its original subclass
		this.request = (RecoveryQuestionRequest) request;
		
		// ---------------- Instantiate a SOAP Response object.
		RecoveryQuestionResponse soapResponse = new RecoveryQuestionResponse();

		// ---------------- Invoke the remote service with given properties and map the result to a
		//                  entity representing the response.
		org.ksoap2.serialization.SoapObject result = (org.ksoap2.serialization.SoapObject) invoke();

		// The question and the one-time flag are read independently. Either may be missing, in
		// which case its field stays null and only a debug line is logged.
		if (result != null) {
			// ------------------------------- Question
			if(result.hasProperty("question") != true) {
				Utils.logDebug(
					"WSCredentialRetrieveRecoveryQuestion", 
					"question property not found");
			} else {
				// The question text is also written to the info log.
				soapResponse.setQuestion(result.getPropertyAsString("question"));
				Utils.logInfo(
					"WSCredentialRetrieveRecoveryQuestion",
					"question: " + soapResponse.getQuestion());
			}
			
			// ------------------------------- Is one-time
			if(result.hasProperty("isOneTime") != true) {
				Utils.logDebug(
					"WSCredentialRetrieveRecoveryQuestion", 
					"isOneTime property not found");
			} else {
				// Boolean.valueOf turns "true" in any letter case into true and any other text
				// into false. So once the property is present, the flag is never null.
				soapResponse.setOneTime(Boolean.valueOf(result.getPropertyAsString("isOneTime")));
				Utils.logInfo(
					"WSCredentialRetrieveRecoveryQuestion",
					"isOneTime: " + soapResponse.isOneTime());
			}
		}
 		// Return the response object
		return soapResponse;
	}

}
