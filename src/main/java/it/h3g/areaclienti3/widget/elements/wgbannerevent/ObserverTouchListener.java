/*
 * Touch listener that returns false for every event, so it never consumes a touch; its stored
 * observer is not read.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

import android.view.MotionEvent;
import android.view.View;

class ObserverTouchListener implements View.OnTouchListener
{

	final CardsDataObserver observer;

	ObserverTouchListener(CardsDataObserver cardsDataObserver)
	{
		observer = cardsDataObserver;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return false;
	}
};
