/*
 * Fetches one line's number portability record through UsimRetrieveMnpRequest and flattens it into
 * a "result" Bundle of plain values; when the call throws, Utils.handleException builds the answer
 * instead.
 */
package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.remoteservice.usim.MnpParams;
import it.h3g.areaclienti3.remoteservice.usim.MnpResponse;
import it.h3g.areaclienti3.remoteservice.usim.UsimRetrieveMnpRequest;
import it.h3g.areaclienti3.util.Utils;

/**
 * The state of the number portability request of a line ("msisdn"): "result" holds its fields.
 */
public class PortabilityAction {

	private Context context;
	private Utils logger;

	public PortabilityAction(Context context) {
		this.context = context;
		logger = new Utils(context);
	}

	public Bundle getPortability(Bundle params) {
		Bundle ret = new Bundle();
		MnpParams request = new MnpParams();
		// The line comes only from the params, never from the session, so a missing "msisdn" sends
		// null.
		request.setMsisdn(params.getString("msisdn"));
		try {
			MnpResponse response = (MnpResponse) new UsimRetrieveMnpRequest(context).execute(request);
			Bundle data = new Bundle();
			// Nullable number and flag fields are put only when set, so the caller must check
			// containsKey; getInt on a missing key reads 0.
			if (response.getRequestStatus() != null) {
				data.putInt("requestStatus", response.getRequestStatus());
			}
			// the detail screen shows the dates as text, "-" for one not set
			data.putString("requestDate", day(response.getRequestDate()));
			data.putString("expectedCompletionDate", day(response.getExpectedCompletionDate()));
			data.putString("completionDate", day(response.getCompletionDate()));
			data.putString("currentMsisdn", response.getCurrentMsisdn());
			data.putString("portedMsisdn", response.getPortedMsisdn());
			if (response.getHasCreditTransferRequest() != null) {
				data.putBoolean("hasCreditTransferRequest", response.getHasCreditTransferRequest());
			}
			if (response.getCreditTransferStatus() != null) {
				// The status is stored as text through string concatenation, whatever its type.
				data.putString("creditTransferStatus", "" + response.getCreditTransferStatus());
			}
			if (response.getTransferredCredit() != null) {
				data.putDouble("transferredCredit", response.getTransferredCredit());
			}
			ret.putBundle("result", data);
		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		return ret;
	}

	private static String day(java.util.Date date) {
		// Day and month are padded to two digits and the year to four, as the pattern dd/MM/yyyy
		// gives.
		return date == null ? "-" : Utils.formatDate(date, "dd/MM/yyyy");
	}
}
