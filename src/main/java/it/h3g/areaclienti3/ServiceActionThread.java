package it.h3g.areaclienti3;

import android.os.Bundle;
import android.os.RemoteException;
import it.h3g.areaclienti3.remoteservice.CancellableThread;
import it.h3g.areaclienti3.util.Utils;

/**
 * Runs one service action off the UI thread once the service instance exists.
 */
class ServiceActionThread extends CancellableThread {

	final PagerActivity pagerActivity;
	final String action;
	final Bundle arguments;
	
	ServiceActionThread(PagerActivity pagerActivity, String action, Bundle arguments) {
		super();
		this.pagerActivity = pagerActivity;
		this.action = action;
		this.arguments = arguments;
	}
	
	/**
	 * Richiesta di avvio di un metodo del Service, prima di far partire l'azione vera e propria viene controllata
	 * l'esistenza del Service, in caso negativo sono previsti tentativi continui
	 */
	@Override
	public void run() {
		Utils.logInfo(PagerActivity.TAG, "start action: " + action);
		// Polls every 100 ms; the thread keeps waiting with no limit until the service is bound.
		while (pagerActivity.service == null) {
			Utils.logInfo(PagerActivity.TAG, "Service instance is null... ");
			synchronized (this) {
				try {
					Utils.logInfo(PagerActivity.TAG, "lets go to sleep");
					wait(100);
			    }
				catch (InterruptedException e) {
					pagerActivity.showTextMessage(null, pagerActivity.getString(R.string.error_title_communication), pagerActivity.getString(R.string.error_text_generic));
			    }
			}
		}
		
		try {
			pagerActivity.service.sendCommand(action, arguments);
		} catch (RemoteException re) {
			Utils.logDebug(PagerActivity.TAG, "Error during " + " action " + action);
			// This thread has no looper: the progress and the message are handled on the UI thread.
			pagerActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					pagerActivity.hideProgress();
					pagerActivity.showTextMessage(null, pagerActivity.getString(R.string.error_title_communication), pagerActivity.getString(R.string.error_text_generic));
				}
			});
		}
	}
	
}
