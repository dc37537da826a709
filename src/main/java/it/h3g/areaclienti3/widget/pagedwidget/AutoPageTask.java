package it.h3g.areaclienti3.widget.pagedwidget;

import java.util.TimerTask;

/**
 * A {@link TimerTask} which notifies the {@link PagedWidget} about the next page switch.
 */
class AutoPageTask extends TimerTask {

	/**
	 * The parent {@link PagedWidget}.
	 */
	final PagedWidget widget;

	/**
	 * Constructs the task and attaches it to the given {@link PagedWidget}.
	 * 
	 * @param widget The parent {@link PagedWidget}.
	 */
	AutoPageTask(final PagedWidget widget) {
		this.widget = widget;
	}

	@Override
	public void run() {
		// Timer tasks run on the timer's own background thread, so the switch is posted to the
		// widget's handler rather than called here.
		widget.handler.post(widget.switchPageRunnable);
	}

}
