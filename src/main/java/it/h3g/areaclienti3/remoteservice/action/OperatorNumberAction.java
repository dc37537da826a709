package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.remoteservice.webservice.operatornumber.OperatorNumberRequest;
import it.h3g.areaclienti3.remoteservice.webservice.operatornumber.OperatorNumberResponse;
import it.h3g.areaclienti3.remoteservice.webservice.operatornumber.OperatorNumberService;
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
		if (prefix != null && prefix.startsWith("+")) {
			prefix = prefix.substring("+".length());
		}
		phoneNumber = prefix + phoneNumber;
		if(phoneNumber.length() <= 10) {
			phoneNumber = "39" + phoneNumber;
		}
		Utils.logInfo("IsAThreeAction", "Check if " + phoneNumber + " is a 3 number");
		Bundle ret = new Bundle();
		boolean isOperator = false;
		OperatorNumberRequest request = new OperatorNumberRequest();
		request.setMsisdn(phoneNumber);
		try {
			OperatorNumberResponse result = (OperatorNumberResponse)new OperatorNumberService(context).execute(request);
			isOperator = result.isOperatorNumber();
		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		ret.putBoolean("result", isOperator);
		ret.putString("", phoneNumber);

		return ret;
	}
}
