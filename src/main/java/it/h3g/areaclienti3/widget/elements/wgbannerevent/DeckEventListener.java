/*
 * Clears the BannerEventView when the deck reports it is empty; left and right swipes are ignored.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

class DeckEventListener implements CardEventListener
{
	final BannerEventView view;

	DeckEventListener(BannerEventView bannerEventView)
	{
		view = bannerEventView;
	}

	@Override
	public void onCardLeft(int index)
	{
	}

	@Override
	public void onCardRight(int index)
	{
	}

	@Override
	public void onDeckEmpty()
	{
		view.removeAllViews();
	}
};
