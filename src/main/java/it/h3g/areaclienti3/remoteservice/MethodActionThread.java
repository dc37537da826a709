/*
 * Runs one named action on its own thread by looking up the public HtmlActions method of that name
 * taking a single Bundle, invoking it on the service's HtmlActions instance and handing the
 * returned Bundle to sendResult. Any lookup or access failure, or an exception thrown inside the
 * called method, is logged and reported through sendError instead.
 */
package it.h3g.areaclienti3.remoteservice;

import android.os.Bundle;

import it.h3g.areaclienti3.util.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class MethodActionThread extends ActionThread {
	
	final ScrapingServiceStub serviceStub;
	
	MethodActionThread(ScrapingServiceStub stub, String action, Bundle params) {
		super(stub.service, action, params);
		this.serviceStub = stub;
	}
		
	@Override
	public void run() {
		try {
			String actionName = this.action;
			//If the action contains a # then the method name is the part before it
			if(this.action.contains("#")) {
				// Only the text before the first "#" chooses the method, so "loginAction#2" calls
				// loginAction, while sendResult still tags the result with the full
				// "loginAction#2".
				actionName = this.action.split("#")[0];
			}
			Method method = HtmlActions.class.getMethod(actionName,
					new Class[] { Bundle.class });
			if(this.serviceStub.service.htmlActions == null) {
				Utils.logInfo("Service", "Html actions IS NULL");
			}
			if(this.params == null) {
				Utils.logInfo("Service", "Params IS NULL");
				// An empty Bundle replaces a missing one so the invoked method always receives a
				// Bundle argument.
				this.params = new Bundle();
			}
			Bundle result = (Bundle) method.invoke(
					this.serviceStub.service.htmlActions, 
					this.params);
			sendResult(result);
		} catch (IllegalArgumentException e) {
			Utils.logDebug("Service","Action illegal argument");
			sendError();
		} catch (IllegalAccessException e) {
			Utils.logDebug("Service","Action illegal access");
			sendError();
		} catch (InvocationTargetException e) {
			Utils.logDebug("Service","Action invocation target : " + e.getLocalizedMessage());
			sendError();
		} catch (SecurityException e) {
			Utils.logDebug("Service","Security exception");
			sendError();
		} catch (NoSuchMethodException e) {
			Utils.logDebug("Service","Action " + this.action + " NOT FOUND as a HtmlActions method");
			sendError();
		}
	}
}
