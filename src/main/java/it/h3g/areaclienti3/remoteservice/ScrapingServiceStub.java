package it.h3g.areaclienti3.remoteservice;

import android.os.Bundle;
import android.text.TextUtils;

import it.h3g.areaclienti3.util.ServiceUrls;
import it.h3g.areaclienti3.util.Utils;

class ScrapingServiceStub extends IService.Stub {

	final ScrapingService service;

	ScrapingServiceStub(ScrapingService service) {
		this.service = service;
	}

	@Override
	public void registerCallback(IServiceCallback cb) {
		if (cb != null) {
			this.service.callbacks.register(cb);
			this.service.clientCount++;
		}
	}

	@Override
	public void unregisterCallback(IServiceCallback cb) {
		if (cb != null) {
			this.service.callbacks.unregister(cb);
			this.service.clientCount--;
		}
	}

	/**
	 * Cancella la chiave data
	 * 
	 * @param key
	 */
	@Override
	public void setValue(String key, String profile) {
		String[] cachedKeys;
		if (TextUtils.isEmpty(profile)) {
			cachedKeys = new String[] {
					ServiceUrls.resolveUrl(key, "business"),
					ServiceUrls.resolveUrl(key, "consumer") };
		} else {
			cachedKeys = new String[] { ServiceUrls.resolveUrl(key, profile) };
		}
		for (String value : cachedKeys)
			this.service.cache.remove(value);
	}

	/**
	 * Cancella la chiave data
	 * 
	 * @param key
	 */
	@Override
	public void removeValue(String key) {
		this.service.cache.remove(key);
	}

	/**
	 * Dice se esiste un valore con la chiave data
	 * 
	 * @param key
	 *            , profile
	 */
	@Override
	public boolean hasValue(String key, String profile) {
		key = ServiceUrls.resolveUrl(key, profile);
		return this.service.cache.exists(key);
	}

	@Override
	public boolean isEnabled(String key) {
		return this.service.cache.exists(key);
	}

	@Override
	public void disconnect() {
		this.service.htmlActions.resetClient();
	}

	/**
	 * Stoppa la action
	 * 
	 * @param action
	 */
	@Override
	public synchronized void startFlow(String action) {
		Utils.logInfo("Service", "Stopping action: " + action);
		// 2 = cancel action
		this.service.handler.sendMessage(this.service.handler.obtainMessage(
				2, action));
	}

	/**
	 * return true if a running action asked to show the progress dialog
	 */
	@Override
	public boolean isConnected() {
		synchronized (this.service.threads) {
			boolean result = false;
			for (String action : this.service.threads.keySet()) {
				ActionThread thread = (ActionThread) this.service.threads
						.get(action);
				if (thread == null) {
					Utils.logInfo("Service",
							"isProgressDialogVisible Thread not found..");
					continue;
				}
				final Bundle params = thread.getParams();
				if (params != null && params.getBoolean("showProgress",
						false)) {
					result = true;
					break;
				}
			}
			return result;
		}
	}

	/**
	 * Chiama l'action passata come stringa in un thread La action può avere
	 * parametri
	 * 
	 * @param action
	 * @param params
	 */
	@Override
	public synchronized void sendCommand(String action, Bundle params) {
		CancellableThread thread = null;
		if (!this.service.threads.containsKey(action)) {
			Utils.logInfo("Service", "Start the action: " + action);
			if (!action.equals("")) {
				thread = new MethodActionThread(this, action, params);
			}
			if (thread != null) {
				// You don't want two threads running the same command
				this.service.threads.put(action, thread);
				thread.start();
			} else {
				Utils.logDebug("Service", "Thread instance is null");
			}
		} else {
			Utils.logDebug("Service", "Start the action: " + action
					+ " THERE IS ALREADY A working thread for this action!!");
		}
	}

	@Override
	public int getStatus() {
		synchronized (this.service.threads) {
			if (this.service.threads
					.containsKey("loginAction")) {
				Utils.logInfo("Service", "SERVICE CONTAINS LOGIN ACTION THREAD");
				return 0;
			} else // if no login thread is running notify the actual status
			if (this.service.htmlActions != null
					&& this.service.htmlActions.hasLogged()) {
				Utils.logInfo("Service", "FINDS OUT THAT CLIENT IS LOGGED");
				return 1;
			} else {
				Utils.logInfo("Service", "FINDS OUT THAT CLIENT IS NOT LOGGED");
				return -1;
			}
		}
	}

	@Override
	public void connect() {
		this.service.cancelAllThreads();
	}
}
