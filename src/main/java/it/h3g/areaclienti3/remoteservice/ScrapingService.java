/*
 * An Android bound service that runs named actions on background threads and passes their results
 * to registered remote callbacks. The stub returned on bind starts the threads and records them in
 * the threads map, keyed by action. The handler, created on the thread that builds the service,
 * later removes finished or cancelled entries and broadcasts results.
 */
package it.h3g.areaclienti3.remoteservice;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import it.h3g.areaclienti3.cache.ActionCache;
import it.h3g.areaclienti3.util.Utils;

import java.util.concurrent.ConcurrentHashMap;

public class ScrapingService extends Service {

	HtmlActions htmlActions;
	/**
	 * Shared by the stub, the handler and cancelAllThreads, which lock on this map object itself,
	 * so the lock holds only while the field is not reassigned.
	 */
	volatile ConcurrentHashMap<String, CancellableThread> threads;
	final RemoteCallbackList<IServiceCallback> callbacks;
	public int clientCount = 0;
	final Handler handler;
	private final IService.Stub binder = new ScrapingServiceStub(this);
	ActionCache cache;

	public ScrapingService() {
		this.callbacks = new RemoteCallbackList<IServiceCallback>();
		this.htmlActions = HtmlActions.getInstance();
		this.threads = new ConcurrentHashMap<String, CancellableThread>();
		this.handler = new ServiceHandler(this);
	}

	@Override
	public void onCreate() {
		Utils.logInfo("Service","Service is created");
		this.htmlActions.setContext(this.getApplicationContext());
		this.cache = new ActionCache(this.getApplicationContext());
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Only an intent whose action equals the IService class name gets the binder; any other
		// intent gets null, and the bind is refused.
		return IService.class.getName().equals(intent.getAction()) ? binder
				: null;
	}
	
	@Override
	public void onDestroy() {
		this.callbacks.kill();
		cancelAllThreads();
		// 2 = cancel action, 1 = action finished
		this.handler.removeMessages(2);
		// Dropping queued finish and cancel messages keeps the handler from broadcasting to the
		// killed callback list or acting on threads already cancelled.
		this.handler.removeMessages(1);
	}

	public void cancelAllThreads() {
		Utils.logInfo("Service", "Cancelling all pending threads");
		synchronized (this.threads) {
			for(String action : this.threads.keySet()) {
				CancellableThread thread = this.threads.get(action);
				if(thread != null) {
					Utils.logInfo("Service", "Found the thread for action '" + action +"', so cancel it");
					thread.cancel();
					// The flag makes a later sendResult drop its result, and the interrupt wakes
					// the thread if it is blocked in an interruptible call.
					thread.interrupt();
				} else {
					Utils.logInfo("Service", "Thread not found..");
				}
			}
			// Emptying the map lets the same actions start again at once, even while the cancelled
			// threads are still finishing.
			this.threads.clear();
			Utils.logInfo("Service", "Working threads now are = " + this.threads.size());
		}
	}
}
