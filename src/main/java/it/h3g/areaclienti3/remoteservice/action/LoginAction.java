/*
 * Logs the user in, either through an automatic request whose response body is taken as the msisdn
 * or by checking username and password with LoginCredentialService. The outcome is recorded in the
 * shared UserSession and in the HtmlActions logged flag. login chooses the path, while doLogin and
 * loadPropositionWs make the service calls and write profile data into the session.
 * Bundle-returning methods put data under "result" and report failures as an error entry or as
 * whatever Utils builds from the exception.
 */
package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.cache.ActionCache;
import it.h3g.areaclienti3.remoteservice.HtmlActions;
import it.h3g.areaclienti3.remoteservice.model.CookieStore;
import it.h3g.areaclienti3.remoteservice.model.LookupKeyType;
import it.h3g.areaclienti3.remoteservice.credentials.LoginCredentialRequest;
import it.h3g.areaclienti3.remoteservice.credentials.LoginCredentialResponse;
import it.h3g.areaclienti3.remoteservice.credentials.LoginCredentialService;
import it.h3g.areaclienti3.remoteservice.credentials.MsisdnCredentialRequest;
import it.h3g.areaclienti3.remoteservice.credentials.MsisdnCredentialResponse;
import it.h3g.areaclienti3.remoteservice.credentials.MsisdnCredentialService;
import it.h3g.areaclienti3.util.HttpClientUtil;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;

import java.util.HashMap;

public class LoginAction {
	private Context context;
	
	private HttpClientUtil settings;
	private ActionCache actionCache;
	
	private Utils logger = null;
	private UserSession userSession = null;
	
	/**
	 * userSession is assigned before setLogged runs, so the logged state already stored in the
	 * session is copied into HtmlActions and written back to the session.
	 */
	public LoginAction(Context context) {
		this.context = context;
		logger = new Utils(context);
		userSession = UserSession.getInstance(context);
		actionCache = new ActionCache(context);
		setLogged(userSession.isLogged());
		settings = new HttpClientUtil(context);
	}
	
	public Bundle login(Bundle params) {
		Utils.logInfo("LoginAction", "loginAction - begin");

		Utils.initialize(context);

		// Cached action results and cookies from any earlier session are dropped before either
		// login path runs, so nothing from a previous user carries over.
		actionCache.clearAll();
		CookieStore.getInstance().setCookies(null);

		String username = params.getString("username");
		String password = params.getString("password");
		boolean autoLogin = params.getBoolean("autoLogin", false);

		userSession.setAutoLogin(autoLogin);
	
		Bundle ret = new Bundle();

		// Auto-login ignores username and password. Otherwise both must be non-empty, and a
		// missing or empty one yields error code 3.
		if (autoLogin) {
			Utils.logInfo("LoginAction", "IS AUTOLOGIN");

			HashMap<String, String> hashParams = new HashMap<String, String>();
			String loginUrl = "http://portal.example/enrichment/login.jsp";
			try {
				// The trimmed response text is stored both as the msisdn and as the current
				// msisdn. On any failure error 3 is set, but the proposition lookup below still
				// runs with whatever msisdn the session holds.
				String cookies = settings.sendRequest(loginUrl, hashParams, 0);
				Utils.logInfo("LoginAction", cookies);
				userSession.saveUserData(cookies.trim(), "", "");
				userSession.setCurrentMsisdn(cookies.trim());
				ret.putBundle("result", new Bundle());
				setLogged(true);
			} catch (Exception e) {
				Utils.logDebugError("LoginAction", "Exception loginAction", e);
				ret.putInt("error", 3);
			}
			// refreshes the stored profile; the returned bundle is not used
			loadPropositionWs(userSession.getMsisdn());
		} else if (username != null && !username.equals("") && password != null && !password.equals("")) {
			String usernameWS = username;
			// A username of at most 10 characters gets the 39 prefix, so 1234567890 becomes
			// 391234567890. Longer usernames are sent as typed.
			if (username.length() <= 10) {
				usernameWS = "39" + username;
			}
			ret = doLogin(usernameWS, password, LookupKeyType.MSISDN);
			if (ret.containsKey("error")) {
				Utils.logDebug("LoginAction", "LOGIN THREAD TEST RESULT CONTAINS ERROR!");
			}

			if (ret != null && ret.containsKey("result")) {
				Bundle loginData = ret.getBundle("result");

				// The user is marked logged in only when the result has username, password and
				// proposition but no tempPassword. A result built by doLogin always has those
				// three keys and never tempPassword.
				if (loginData != null) {
					if (loginData.containsKey("username")
							&& loginData.containsKey("password")
							&& loginData.containsKey("proposition")
							&& !loginData.containsKey("tempPassword")) {
						setLogged(true);
					} else {
						if (loginData.containsKey("username")) {
							Utils.logInfo("LoginAction",
									"RESPONSE CONTAINS USERNAME");
						}
						if (loginData.containsKey("password")) {
							Utils.logInfo("LoginAction",
									"RESPONSE CONTAINS PASSWORD");
						}
						if (loginData.containsKey("proposition")) {
							Utils.logInfo("LoginAction",
									"RESPONSE CONTAINS USERNAME");
						}
						if (loginData.containsKey("tempPassword")) {
							Utils.logInfo("LoginAction",
									"RESPONSE CONTAINS TEMP PASSWORD");
						}
					}
				} else {
					Utils.logWarning("LoginAction", "LOGIN DATA IS NULL");
				}
			} else {
				Utils.logWarning("LoginAction", "DATA NOT CONTAIN RESULT");
			}

		} else {
			ret.putInt("error", 3);
		}

		Utils.logInfo("LoginAction", "loginAction - end");
		return ret;
	}

	/**
	 * Calls the login service and then stores the user in the session. substring(2) drops the
	 * first two characters for the returned "username", while the "" key keeps the full value; for
	 * example, 391234567890 gives 1234567890.
	 */
	private Bundle doLogin(String username, String password, LookupKeyType type) {
		Bundle ret = new Bundle();

		Utils.logWarning(
				"LoginAction",
				"Do login with username = " + username + ", password = ***"
						+ " and user type = " + type.toString());

		LoginCredentialRequest request = new LoginCredentialRequest();
		request.setUserType(type);
		request.setLoginValue(username);
		request.setPassword(password);

		LoginCredentialResponse response;
		try {
			LoginCredentialService service = new LoginCredentialService(context);
			response = (LoginCredentialResponse) service.parseResponse(request);

			Bundle serviceResult = new Bundle();
			serviceResult.putString("", username);
			serviceResult.putString("username", username.substring(2));
			serviceResult.putString("password", password);
			// The session profile keeps the raw proposition. The returned bundle and the saved
			// last-user data get the value from ServiceOption.normalizeSuffix instead.
			String proposition = ServiceOption.normalizeSuffix(response.getProposition());
			userSession.setProfile(response.getProposition());

			serviceResult.putString("proposition", proposition);

			Utils.logInfo("LoginAction", "Save last user Data");
			
			userSession.saveLastUserData(username, password, proposition, type.toString());
			userSession.setCurrentMsisdn(username);

			ret.putBundle("result", serviceResult);

		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}

		return ret;
	}
	
	/**
	 * Keeps the HtmlActions singleton flag and the session's logged flag in step; the null check
	 * lets it run while userSession is unset.
	 */
	public void setLogged(boolean isLogged) {
		Utils.logVerbose("LoginAction", "setLogged with: " + isLogged);
		HtmlActions.getInstance().setLogged(isLogged);
		if(userSession != null)
			userSession.setLogged(isLogged);
	}

	/**
	 * Sends the same request as doLogin but writes nothing to the session and returns the
	 * proposition unnormalized. This checks a login without changing who is logged in.
	 */
	public Bundle checkCredential(String username, String password, LookupKeyType type) {
		Bundle ret = new Bundle();

		Utils.logInfo(
				"LoginAction",
				"Check credential username = " + username + ", password = ***"
						+ " and user type = " + type.toString());

		LoginCredentialRequest request = new LoginCredentialRequest();
		request.setUserType(type);
		request.setLoginValue(username);
		request.setPassword(password);

		LoginCredentialResponse response;
		try {
			LoginCredentialService service = new LoginCredentialService(context);
			response = (LoginCredentialResponse) service.parseResponse(request);

			Bundle serviceResult = new Bundle();
			serviceResult.putString("", username);
			serviceResult.putString("username", username.substring(2));
			serviceResult.putString("password", password);
			String proposition = response.getProposition();

			serviceResult.putString("proposition", proposition);
			ret.putBundle("result", serviceResult);

		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}

		return ret;
	}

	/**
	 * Reads the msisdn from the "" key, the same key doLogin fills with the full username. A null
	 * or empty value returns Utils.createErrorBundle() without calling the service.
	 */
	public Bundle loadProposition(Bundle prms) {
		Utils.logInfo("LoginAction", "loadProposition - begin");
		
		Bundle ret = new Bundle();
		String msisdn = prms.getString("");
		if (msisdn != null && !msisdn.equals("")) {
			String msisdnWS = msisdn;
			if(msisdn.length() <= 10) {
				msisdnWS = "" + msisdn;
			}
			ret = loadPropositionWs(msisdnWS);
			Utils.logInfo("LoginAction", "loadProposition - end");
		} else {
			ret = Utils.createErrorBundle();
		}
		return ret;
	}
	
	private Bundle loadPropositionWs(String msisdn) {
		Utils.logInfo("LoginAction", "load proposition ws - msisdn: " + msisdn);
		
		Bundle ret = new Bundle();

		try {
			MsisdnCredentialRequest request = new MsisdnCredentialRequest();
			request.setMsisdn(msisdn);
			MsisdnCredentialResponse result = (MsisdnCredentialResponse) new MsisdnCredentialService(context).parseResponse(request);
			// Any result other than profile_ItaConsumer, null included, maps to business. The
			// session profile stores the raw result either way.
			String prop = "business";
			if ("profile_ItaConsumer".equals(result.getResult()))
				prop = "consumer";
			
			userSession.setProfile(result.getResult());
				
			Bundle serviceResult = new Bundle();
			serviceResult.putString("proposition", prop);
			ret.putBundle("result", serviceResult);	

		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		
		Utils.logInfo("LoginAction", "load proposition ws - FINISH");
		return ret;
	}
}
