/*
 * Asks CheckNumberService whether a phone number belongs to the operator, after building the full
 * msisdn from an optional prefix and the number. The returned Bundle carries the boolean and the
 * msisdn that was sent.
 */
package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.remoteservice.model.checknumber.CheckNumberRequest;
import it.h3g.areaclienti3.remoteservice.model.checknumber.CheckNumberResponse;
import it.h3g.areaclienti3.remoteservice.model.checknumber.CheckNumberService;
import it.h3g.areaclienti3.util.Utils;

public class OperatorNumberAction {
	private Context context;
	
	private Utils logger = null;
	
	public OperatorNumberAction(Context context) {
		this.context = context;
		logger = new Utils(context);
	}
	
	public Bundle isOperatorNumber(Bundle params) {
		String prefix = params.getString("prefix");
		String phoneNumber = params.getString("number");
		Utils.logWarning("IsAThreeAction", "Prefix: " + prefix);
		Utils.logWarning("IsAThreeAction", "Number: " + phoneNumber);
		// A leading + is dropped and the prefix is joined to the number, then 39 is added if the
		// total has at most 10 characters. Prefix +39 with 1234567890 gives 391234567890 directly,
		// and no prefix gives the same value through the length rule.
		if (prefix != null && prefix.startsWith("+")) {
			prefix = prefix.substring("+".length());
		}
		phoneNumber = (prefix != null ? prefix : "") + phoneNumber;
		if(phoneNumber.length() <= 10) {
			phoneNumber = "39" + phoneNumber;
		}
		Utils.logInfo("IsAThreeAction", "Check if " + phoneNumber + " is a 3 number");
		Bundle ret = new Bundle();
		boolean isOperator = false;
		CheckNumberRequest request = new CheckNumberRequest();
		request.setMsisdn(phoneNumber);
		try {
			CheckNumberResponse result = (CheckNumberResponse)new CheckNumberService(context).parseResponse(request);
			isOperator = result.isH3gNumber();
		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		// Both entries are written after the catch, so even on failure the bundle from
		// handleException carries result false and the msisdn.
		ret.putBoolean("result", isOperator);
		ret.putString("msisdn", phoneNumber);

		return ret;
	}
}
