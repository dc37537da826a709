/*
 * Advances the deck after a card has been swiped off. It then reports the gone card's adapter
 * position to the deck's CardEventListener, if one is set.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

class DeckSwipeCallback implements SwipeCallback {
	final BannerCard card;

	DeckSwipeCallback(BannerCard card) {
		this.card = card;
	}

	@Override
	public void onSwipeLeft() {
		// Taken before removal: for example, next card 5 with 3 children bound means the top card
		// was position 2.
		int old_cardbinded = card.getNextAdapterCard() - card.getChildCount();
		card.removeTopCard();
		if (card.looping && card.getNextAdapterCard() >= card.adapter.getCount()) {
			card.setNextAdapterCard(0);
		}
		card.addCard();
		if (card.cardEventListener != null) {
			card.cardEventListener.onCardLeft(old_cardbinded);
		}
	}

	@Override
	public void onSwipeRight() {
		int old_cardbinded = card.getNextAdapterCard() - card.getChildCount();
		card.removeTopCard();
		if (card.looping && card.getNextAdapterCard() >= card.adapter.getCount()) {
			card.setNextAdapterCard(0);
		}
		card.addCard();
		if (card.cardEventListener != null) {
			card.cardEventListener.onCardRight(old_cardbinded);
		}
	}
}
