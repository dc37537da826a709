package it.h3g.areaclienti3.widget.elements.wgbannerevent;

public interface CardEventListener
{
	/**
	 * index is the value DeckSwipeCallback computes before removing the top card.
	 */
	public void onCardLeft(int index);

	public void onCardRight(int index);

	/**
	 * Called when the deck is empty.
	 */
	public void onDeckEmpty();
};
