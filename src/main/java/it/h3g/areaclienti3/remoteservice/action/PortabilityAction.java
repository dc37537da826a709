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
		request.setMsisdn(params.getString("msisdn"));
		try {
			MnpResponse response = (MnpResponse) new UsimRetrieveMnpRequest(context).execute(request);
			Bundle data = new Bundle();
			if (response.getRequestStatus() != null) {
				data.putInt("requestStatus", response.getRequestStatus());
			}
			data.putSerializable("requestDate", response.getRequestDate());
			data.putSerializable("expectedCompletionDate", response.getExpectedCompletionDate());
			data.putSerializable("completionDate", response.getCompletionDate());
			data.putString("currentMsisdn", response.getCurrentMsisdn());
			data.putString("portedMsisdn", response.getPortedMsisdn());
			if (response.getHasCreditTransferRequest() != null) {
				data.putBoolean("hasCreditTransferRequest", response.getHasCreditTransferRequest());
			}
			if (response.getCreditTransferStatus() != null) {
				data.putInt("creditTransferStatus", response.getCreditTransferStatus());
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
}
