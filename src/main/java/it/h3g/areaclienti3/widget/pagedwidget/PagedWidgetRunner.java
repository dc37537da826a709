package it.h3g.areaclienti3.widget.pagedwidget;

/**
 * A {@link Runnable} which handles the page switching.
 */
class PagedWidgetRunner implements Runnable {

	/**
	 * The parent {@link PagedWidget}.
	 */
	final PagedWidget widget;

	PagedWidgetRunner(final PagedWidget widget) {
		this.widget = widget;
	}

	@Override
	public void run() {
		// Posted to a handler, so the switch runs on that handler's thread.
		widget.switchPage();
	}

}
