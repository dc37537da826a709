/*
 * Reads the enabled features for the session's msisdn and tariff from the "Opzione Sospesa" pool,
 * and files a callback scenario under the same label. Both methods report through a Bundle and
 * hand failures to Utils.handleException.
 */
package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.data.ClickToCallInfo;
import it.h3g.areaclienti3.remoteservice.model.features.EnabledFeatures;
import it.h3g.areaclienti3.remoteservice.model.features.EnabledFeaturesRequest;
import it.h3g.areaclienti3.remoteservice.model.features.EnabledFeaturesService;
import it.h3g.areaclienti3.remoteservice.model.features.ScenarioRequest;
import it.h3g.areaclienti3.remoteservice.model.features.ScenarioService;
import it.h3g.areaclienti3.util.HttpClientUtil;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;

public class SuspendOptionAction {

	private Context context;
	private UserSession userSession;
	private HttpClientUtil settings;
	
	private Utils logger = null;
	
	public SuspendOptionAction(Context context) {
		this.context = context;
		this.settings = new HttpClientUtil(context);
		logger = new Utils(context);
		userSession = UserSession.getInstance(context);
	}
	
	public Bundle suspendOption(Bundle params) {
		Bundle ret = new Bundle();
		
		EnabledFeaturesRequest request = new EnabledFeaturesRequest();
		
		String msisdn = userSession.getMsisdn();
		String tariff = userSession.getTariff();
		
		request.setMsisdn(msisdn);
		request.setPool("Opzione Sospesa");
		request.setTariff(tariff);
		
		EnabledFeatures response;
		try {
			response = new EnabledFeaturesService(context).readFeatures(request);
			// The features are returned wrapped in a serializable ClickToCallInfo under "result".
			ret.putSerializable("result", new ClickToCallInfo(response));
		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		return ret;
	}
	
	public Bundle sendScenarioCallback(Bundle params) {
		Bundle ret = new Bundle();
		ScenarioRequest request = new ScenarioRequest();
		
		// The session msisdn becomes the callback number, while the "scenarioCallback" parameter
		// fills the request msisdn. Scenario info is always sent empty.
		String callBack = userSession.getMsisdn();
		String msisdn = params.getString("scenarioCallback");
		
		request.setCallback(callBack);
		request.setScenario("Opzione Sospesa");
		request.setMsisdn(msisdn);
		request.setScenarioInfo("");
		
		try {
			new ScenarioService(context).readResponse(request);
			// The service reply is not read. The "result" entry holding the literal string result
			// only signals that no exception was thrown.
			ret.putString("result", "result");
		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		
		return ret;
	}
	
}
