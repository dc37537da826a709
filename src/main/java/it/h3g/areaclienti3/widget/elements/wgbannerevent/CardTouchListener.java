/*
 * Touch listener that returns false for every event, so touches pass on unconsumed; the stored
 * deck is never read.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

import android.view.MotionEvent;
import android.view.View;

class CardTouchListener implements View.OnTouchListener
{

	final BannerCard card;

	CardTouchListener(BannerCard deckView)
	{
		card = deckView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return false;
	}
}
