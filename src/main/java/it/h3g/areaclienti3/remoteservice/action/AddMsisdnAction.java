/*
 * Adds, removes and lists the phone numbers linked to a parent number through web service
 * requests, returning the outcome in a Bundle. Each public method reads its numbers from the input
 * Bundle and prefixes "39" to any number of 10 characters or fewer. It then passes them to a
 * private method that calls the service and stores the numbers in a sub-Bundle under "result".
 * Adding first checks the target's credentials through LoginAction and stops if that check fails.
 * Missing or empty input yields an empty Bundle.
 */
package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.remoteservice.model.LookupKeyType;
import it.h3g.areaclienti3.remoteservice.profile.AddCustomerMsisdnData;
import it.h3g.areaclienti3.remoteservice.profile.AddCustomerMsisdnRequest;
import it.h3g.areaclienti3.remoteservice.profile.AddCustomerMsisdnResponse;
import it.h3g.areaclienti3.remoteservice.profile.MsisdnListResponse;
import it.h3g.areaclienti3.remoteservice.profile.ParentMsisdnRequest;
import it.h3g.areaclienti3.remoteservice.profile.RemoveCustomerMsisdnData;
import it.h3g.areaclienti3.remoteservice.profile.RemoveCustomerMsisdnRequest;
import it.h3g.areaclienti3.remoteservice.profile.RemoveCustomerMsisdnResponse;
import it.h3g.areaclienti3.remoteservice.profile.RetrieveCustomerMsisdns;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

public class AddMsisdnAction {
	private Context context;
	private Utils logger = null;

	public AddMsisdnAction(Context context) {
		this.context = context;
		this.logger = new Utils(context);
	}

	/**
	 * Requires non-empty "parentMsisdn", "targetMsisdn" and "targetPassword"; if any of them is
	 * null or empty, no request is sent and an empty Bundle is returned.
	 */
	public Bundle addCustomerMsisdn(Bundle templateSearchParams) {
		Utils.logInfo("AddMsisdnAction", "add Customer Msisdn start");
		Bundle result = new Bundle();
		String parenMsisdn = templateSearchParams.getString("parentMsisdn");
		String targetMsisdn = templateSearchParams.getString("targetMsisdn");
		String targetPassword = templateSearchParams.getString("targetPassword");

		if (parenMsisdn != null && !parenMsisdn.equals("") && targetMsisdn != null && !targetMsisdn.equals("")
				&& targetPassword != null && !targetPassword.equals("")) {
			// A number of 10 characters or fewer gets the "39" prefix, so "1234567890" becomes
			// "391234567890", while an 11-character number is left as it is.
			if (parenMsisdn.length() <= 10) {
				parenMsisdn = "39" + parenMsisdn;
			}

			if (targetMsisdn.length() <= 10) {
				targetMsisdn = "39" + targetMsisdn;
			}
			// The check uses the prefixed target number; a null result, one holding "error" or one
			// lacking "result" is returned unchanged, so the add request is never sent.
			result = new LoginAction(context).checkCredential(targetMsisdn, targetPassword, LookupKeyType.MSISDN);			
			if (result == null || result.containsKey("error") || !result.containsKey("result")) {
				return result;
			}
			// On success the credential-check Bundle is replaced entirely by the outcome of the
			// add request.
			result = addMsisdnWs(parenMsisdn, targetMsisdn);
		}
		
		Utils.logInfo("AddMsisdnAction", "add Customer Msisdn end");
		return result;
	}

	private Bundle addMsisdnWs(String parentMsisdn, String targetMsisdn) {
		Bundle result = new Bundle();
		Utils.logInfo("AddMsisdnAction", "WS add Customer Msisdn start");
		AddCustomerMsisdnData addCustomerMsisdnData = new AddCustomerMsisdnData();
		addCustomerMsisdnData.setParentMsisdn(parentMsisdn);
		addCustomerMsisdnData.setTargetMsisdn(targetMsisdn);
		try {
			AddCustomerMsisdnRequest addCustomerMsisdnRequest = new AddCustomerMsisdnRequest(context);
			// Success means only that setRequestData returned without throwing; the result echoes
			// the two numbers that were sent rather than values from the response.
			AddCustomerMsisdnResponse responseAddCustomerMsisdnService = (AddCustomerMsisdnResponse) addCustomerMsisdnRequest
					.setRequestData(addCustomerMsisdnData);

			Bundle data2 = new Bundle();
			data2.putString("parentMsisdn", parentMsisdn);
			data2.putString("targetMsisdn", targetMsisdn);
			result.putBundle("result", data2);
			
		} catch (Exception e) {
			// Any failure, including one in the request's constructor, replaces the result with
			// the Bundle that handleException returns for it.
			result = logger.handleException(e, result);
		}

		Utils.logInfo("AddMsisdnAction", "WS add Customer Msisdn end");
		return result;
	}
	
	/**
	 * Follows the same input and prefix rules as adding, but needs no password and makes no
	 * credential check.
	 */
	public Bundle removeCustomerMsisdn(Bundle templateSearchParams) {
		Utils.logInfo("AddMsisdnAction", "");
		Bundle result = new Bundle();
		String parenMsisdn = templateSearchParams.getString("parentMsisdn");
		String targetMsisdn = templateSearchParams.getString("targetMsisdn");
		if (parenMsisdn != null && !parenMsisdn.equals("") && targetMsisdn != null && !targetMsisdn.equals("")) {
			if (parenMsisdn.length() <= 10) {
				parenMsisdn = "39" + parenMsisdn;
			}
			if (targetMsisdn.length() <= 10) {
				targetMsisdn = "39" + targetMsisdn;
			}

			result = removeMsisdnWs(parenMsisdn, targetMsisdn);
		}
		return result;
	}

	private Bundle removeMsisdnWs(String parentMsisdn, String targetMsisdn) {
		Bundle result = new Bundle();
		Utils.logInfo("AddMsisdnAction", "WS remove customer msisdn start");
		RemoveCustomerMsisdnData removeCustomerMsisdnData = new RemoveCustomerMsisdnData();
		removeCustomerMsisdnData.setParentMsisdn(parentMsisdn);
		removeCustomerMsisdnData.setTargetMsisdn(targetMsisdn);
		try {
			RemoveCustomerMsisdnRequest removeCustomerMsisdnRequest = new RemoveCustomerMsisdnRequest(context);
			// As with adding, the result holds only the numbers that were sent once this call
			// returns without throwing.
			RemoveCustomerMsisdnResponse responseRemoveCustomerMsisdnService = (RemoveCustomerMsisdnResponse) removeCustomerMsisdnRequest
					.setRequestData(removeCustomerMsisdnData);

			Bundle data2 = new Bundle();
			data2.putString("parentMsisdn", parentMsisdn);
			data2.putString("targetMsisdn", targetMsisdn);
			result.putBundle("result", data2);
			
		} catch (Exception e) {
			result = logger.handleException(e, result);
		}

		Utils.logInfo("AddMsisdnAction", "WS remove customer msisdn end");
		return result;
	}

	/**
	 * Only "parentMsisdn" is required; when it is missing or empty, an empty Bundle is returned.
	 */
	public Bundle retrieveCustomerMsisdns(Bundle templateSearchParams) {
		Utils.logInfo("AddMsisdnAction", "");
		Bundle result = new Bundle();
		String parenMsisdn = templateSearchParams.getString("parentMsisdn");
	
		if (parenMsisdn != null && !parenMsisdn.equals("")) {
			if (parenMsisdn.length() <= 10) {
				parenMsisdn = "39" + parenMsisdn;
			}
			result = retrieveMsisdnsWs(parenMsisdn);
			Utils.logInfo("AddMsisdnAction", "targetMsisdns - parent " + parenMsisdn);
		}
		return result;
	}

	private Bundle retrieveMsisdnsWs(String parentMsisdn) {
		
		Bundle result = new Bundle();

		Utils.logInfo("AddMsisdnAction", "retrieve customer msisdn start");

		ParentMsisdnRequest request = new ParentMsisdnRequest();
		request.setParentMsisdn(parentMsisdn);
		
		try {
			RetrieveCustomerMsisdns retrieveCustomerMsisdns = new RetrieveCustomerMsisdns(
					context);
			MsisdnListResponse responseMsisdnListService = (MsisdnListResponse) retrieveCustomerMsisdns
					.execute(request);

			Bundle data2 = new Bundle();
			data2.putString("parentMsisdn", parentMsisdn);
			// The linked numbers are stored under "targetMsisdns" in the result sub-Bundle, next
			// to the prefixed parent number.
			ArrayList<String> targetMsisdns =  responseMsisdnListService.getMsisdns();
			data2.putStringArrayList("targetMsisdns", targetMsisdns);
			
			for (String targetMsisdn2 : targetMsisdns) {
				Utils.logInfo("AddMsisdnAction", "targetMsisdns" + targetMsisdn2);
			}
						
			result.putBundle("result", data2);
		} catch (Exception e) {
			result = logger.handleException(e, result);
		}

		Utils.logInfo("AddMsisdnAction", "retrieve customer msisdn end");

		return result;
	}
}
