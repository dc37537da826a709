/*
 * Two notifications, one per direction, sent once a swiped card has left.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

public interface SwipeCallback
{
	public void onSwipeLeft();

	public void onSwipeRight();
};
