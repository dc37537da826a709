/*
 * Refills and rebinds the deck when the adapter data changes, and does nothing while the deck's
 * observing flag is false.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

import android.database.DataSetObserver;

class CardsDataObserver extends DataSetObserver {
	final BannerCard card;

	CardsDataObserver(BannerCard card) {
		this.card = card;
	}

	@Override
	public void onChanged() {
		boolean observer = card.observing;
		if (!observer) {
			return;
		}
			super.onChanged();
			int i = card.getChildCount();
			// Advances the next adapter position by visibleCardCount - 1; for example, 2 with 3
			// visible becomes 4.
			card.setNextAdapterCard(card.getNextAdapterCard() + card.visibleCardCount - 1);
			while (i < card.visibleCardCount && i < card.getCardCount()) {
				card.addCard();
				i++;
			}
			i = 0;
			while (i < card.getChildCount() && i < card.getCardCount()) {
				BannerCard.bindChildCard(card, i);
				i++;
			}
			if (card.getCardCount() == 1) {
				// With a single card, its top view gets a touch listener that consumes nothing.
				card.getChildAt(card.getChildCount() - 1).setOnTouchListener(new ObserverTouchListener(this));
			}

	}

}
