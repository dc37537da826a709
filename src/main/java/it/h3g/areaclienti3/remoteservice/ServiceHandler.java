/*
 * Handles the service's two message kinds on the handler's thread: a 1 carries a finished action's
 * result Bundle, and a 2 carries the name of an action to cancel. Both remove that action's entry
 * from the threads map, which frees the action to be started again. A finished result is then
 * broadcast to every registered callback.
 */
package it.h3g.areaclienti3.remoteservice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import it.h3g.areaclienti3.util.Utils;

class ServiceHandler extends Handler {

	final ScrapingService service;
	
	ServiceHandler(ScrapingService service) {
		super();
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// action finished
			case 1: {
				Bundle data = (Bundle) msg.obj;
				if (data != null && data.containsKey("action")) {
					Utils.logInfo("Service","Action finished = " + data.getString("action"));
					synchronized (this.service.threads) {
						// Removes by the "action" string that sendResult put in the Bundle, the
						// same key under which sendCommand stored the thread.
						this.service.threads.remove(data.getString("action"));
					}
					// beginBroadcast is paired with finishBroadcast after the loop, and a
					// RemoteException from one client is logged while the loop goes on to the
					// rest.
					final int N = this.service.callbacks.beginBroadcast();
					for(int i = 0; i < N; i ++) {
						try {
							this.service.callbacks.getBroadcastItem(i).onScrapingResult(data);
							if(null != null) {
								this.service.callbacks.getBroadcastItem(i).onScrapingComplete(null);
							}
						} catch (RemoteException e) {
							Utils.logDebug("Service","Error during broadcast notification");
						}
					}
					this.service.callbacks.finishBroadcast();
				} else {
					if(data == null) {
						Utils.logDebug("Service","Data message is null!");
					} else {
						Utils.logDebug("Service","Action in data message is null");
					}
				}
				break;
			}
			
			// cancel action
			case 2: {
				String action = (String) msg.obj;
				Utils.logWarning("Service","Service handler Cancel action: " + action);
				synchronized(this.service.threads) {
					if(action != null && this.service.threads.containsKey(action)) {
						CancellableThread thread = this.service.threads.get(action);
						if (thread != null) {
							Utils.logWarning("Service","Found the thread, so cancel it");
							thread.cancel();
							// Removing the entry right after setting the flag means a result the
							// thread sends from now on is dropped by sendResult rather than
							// broadcast.
							this.service.threads.remove(action);
							thread.interrupt();
						} else {
							Utils.logInfo("Service", "Thread not found..");
						}
					}
				}
				break;
			}
			default:
				super.handleMessage(msg);
		}
	}
}
