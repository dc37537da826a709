/*
 * A thread base class with a cancellation flag that another thread can set and the worker can
 * check.
 */
package it.h3g.areaclienti3.remoteservice;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CancellableThread extends Thread {
	private final AtomicBoolean cancelled = new AtomicBoolean(false);

	public boolean isCancelled() {
		return this.cancelled.get();
	}
	
	public void cancel() {
		this.cancelled.set(true);
	}
}
