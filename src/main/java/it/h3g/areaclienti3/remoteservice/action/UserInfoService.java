package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.data.ContractInfo;
import it.h3g.areaclienti3.remoteservice.usim.TariffPlan;
import it.h3g.areaclienti3.remoteservice.usim.TariffPlanParams;
import it.h3g.areaclienti3.remoteservice.usim.TariffPlanService;
import it.h3g.areaclienti3.util.HttpClientUtil;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;

/**
 * This class is used to provide required services to the UserAction
 * 
 */
public class UserInfoService {

	private UserSession settings;
	private Context context;
	private HttpClientUtil network;
	/**
	 * Used only to turn exceptions into error bundles via handleException.
	 */
	private Utils logger;

	/**
	 * Default constructor
	 * 
	 * @param context
	 *          the current context
	 */
	public UserInfoService(Context context) {
		this.context = context;
		logger = new Utils(context);
		network = new HttpClientUtil(context);
		settings = UserSession.getInstance(context);
	}

	/**
	 * This method receives user information
	 * 
	 * @param options
	 *          unused, the msisdn is read from the user session
	 * @return A bundle with the contract info
	 */
	public Bundle fetchUserInfo(Bundle options) {
		Bundle result = new Bundle();

		// The msisdn always comes from the session; options is ignored.
		String number = settings.getMsisdn();

		TariffPlanParams params = new TariffPlanParams();
		params.setMsisdn(number);

		TariffPlanService tariffPlanService = new TariffPlanService(context);

		try {
			TariffPlan response = (TariffPlan) tariffPlanService.execute(params);
			result.putSerializable("result", new ContractInfo(
					response));
		} catch (Exception e) {
			// For this exception type, a case-insensitive "ERROR NOT FOUND" is
			// not handled. The caller then gets an empty bundle with neither result nor error.
			if (e instanceof org.ksoap2.SoapFault) {
				org.ksoap2.SoapFault unseException = (org.ksoap2.SoapFault) e;
				if (unseException.faultcode == null) {
					// handleSoapFault reads faultcode, so a fault without one is a generic error.
					result.putInt("error", 3);
				} else if (!unseException.faultcode.equalsIgnoreCase("ERROR NOT FOUND")) {
					result = logger.handleException(e,
							result);
				}
			} else {
				// Every other exception is turned into the returned bundle by handleException.
				result = logger.handleException(e, result);
			}
		}

		return result;
	}

}
