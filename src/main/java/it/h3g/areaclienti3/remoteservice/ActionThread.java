package it.h3g.areaclienti3.remoteservice;

import android.os.Bundle;

import it.h3g.areaclienti3.util.Utils;

public abstract class ActionThread extends CancellableThread {
	
	final ScrapingService service;
	
	protected String action;
	
	protected Bundle params;
	
	public Bundle getParams() {
		return this.params;
	}
	
	public ActionThread(ScrapingService service,String action, Bundle params) {
		super();
		this.service = service;
		this.action = action;
		this.params = params;
	}
	
	/**
	 * Notifica il result ai client registrati scatenando
	 * un evento sullo handler
	 * @param data
	 */
	protected void sendResult(Bundle data) {
		if (data != null) {
			data.putString("action", action);
			data.putLong("time", System.currentTimeMillis());
			//Send broadcast only if the thread it's not cancelled
			if(!this.isCancelled()) {
				// 1 = action finished
				service.handler.sendMessage(
						service.handler.obtainMessage(1, data));
			} else {
				Utils.logInfo("Service", "This thread for action '" + action +"' was cancelled");
			}
		} else {
			Utils.logDebug("Service","Action thread Data is null");
		}
	}
	
	/**
	 * Notifica un errore dell'action inviando un result con codice di errore
	 */
	protected void sendError() {
		Utils.logDebug("Service","Error in ActionThread for action " + action);
		Bundle data = new Bundle();
		data.putInt("error", 
				0);
		sendResult(data);
	}
}
