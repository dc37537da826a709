/*
 * Looks up device information for the msisdn held in the user session and hands it back inside a
 * Bundle. A MobilePhoneInfoParams request goes to MobilePhoneInfoService, and the reply is wrapped
 * in a serializable DeviceInfo under "result".
 */
package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.data.DeviceInfo;
import it.h3g.areaclienti3.remoteservice.usim.MobilePhoneInfo;
import it.h3g.areaclienti3.remoteservice.usim.MobilePhoneInfoParams;
import it.h3g.areaclienti3.remoteservice.usim.MobilePhoneInfoService;
import it.h3g.areaclienti3.util.HttpClientUtil;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;

public class AccountDataAction {
	
	private Context context;
	private 
	Utils logger;
	private HttpClientUtil settings;
	private UserSession userSession;	

	public AccountDataAction(Context context){
		this.context = context;
		logger = new Utils(context);
		settings = new HttpClientUtil(context);
		userSession = UserSession.getInstance(context);
	}
	
	public Bundle loadAccountData(Bundle params){
		Bundle ret = new Bundle();
		
		String msisdn = userSession.getMsisdn();		
		MobilePhoneInfoParams request = new MobilePhoneInfoParams();
		request.setMsisdn(msisdn);
		
		MobilePhoneInfoService ws = new MobilePhoneInfoService(context);
		MobilePhoneInfo response;		
		// Any failure, including a reply of another type failing the cast, only prints the stack
		// trace, so the caller gets an empty Bundle with neither "result" nor an error entry.
		try {
			response = (MobilePhoneInfo) ws.execute(request);
			ret.putSerializable("result", new DeviceInfo(response));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
		
	}
}
