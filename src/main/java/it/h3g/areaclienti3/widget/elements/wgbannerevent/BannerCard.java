package it.h3g.areaclienti3.widget.elements.wgbannerevent;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.banner.BannerEvent;

/**
 * Deck of event cards (R.id.swipe_deck). The adapter's items are stacked with the first one on
 * top: the top card is the last child, each card below it sits 7dp lower. The top card is swiped
 * away left or right (SwipeListener + DeckSwipeCallback), and the next adapter item joins the
 * bottom of the deck.
 */
public class BannerCard extends FrameLayout implements BannerCardMarker {

	private static final int NUMBER_OF_CARDS = 3;
	private static final int CARD_OFFSET_DP = 7;

	boolean observing = false;
	int visibleCardCount = NUMBER_OF_CARDS;
	boolean looping = false;
	ArrayAdapter adapter;
	CardEventListener cardEventListener;

	/** Adapter position of the next card to add at the bottom of the deck. */
	private int nextAdapterCard = 0;
	private DataSetObserver dataObserver;
	private View.OnClickListener imageClickListener;
	/** The card that holds the swipe listener, set once the deck has been laid out. */
	private View swipeCard;

	public BannerCard(Context context) {
		super(context);
		setClipChildren(false);
	}

	public BannerCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClipChildren(false);
	}

	public static int getNumberOfCards() {
		return NUMBER_OF_CARDS;
	}

	/**
	 * Binds child i again to its adapter item: the top child shows the item at
	 * getNextAdapterCard() - getChildCount(), the ones below the items after it.
	 */
	static void bindChildCard(BannerCard card, int i) {
		int count = card.getCardCount();
		if (count == 0) {
			return;
		}
		int top = card.nextAdapterCard - card.getChildCount();
		int position = top + (card.getChildCount() - 1 - i);
		position = ((position % count) + count) % count;
		card.adapter.getView(position, card.getChildAt(i), card);
	}

	public void setAdapter(ArrayAdapter adapter) {
		if (this.adapter != null && dataObserver != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		observing = false;
		this.adapter = adapter;
		removeAllViews();
		swipeCard = null;
		nextAdapterCard = 0;
		dataObserver = new CardsDataObserver(this);
		adapter.registerDataSetObserver(dataObserver);
		for (int i = 0; i < visibleCardCount && i < getCardCount(); i++) {
			addCard();
		}
		observing = true;
	}

	public void setImageClickListener(View.OnClickListener listener) {
		this.imageClickListener = listener;
	}

	public void setEventCallback(CardEventListener listener) {
		this.cardEventListener = listener;
	}

	public int getNextAdapterCard() {
		return nextAdapterCard;
	}

	public void setNextAdapterCard(int nextAdapterCard) {
		this.nextAdapterCard = nextAdapterCard;
	}

	public int getCardCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	/**
	 * Adds the next adapter item at the bottom of the deck; with no item left and no card shown
	 * the listener hears that the deck is empty.
	 */
	public void addCard() {
		if (adapter != null && nextAdapterCard < adapter.getCount()) {
			View card = adapter.getView(nextAdapterCard, null, this);
			addView(card, 0);
			nextAdapterCard++;
		}
		arrangeCards();
		if (getChildCount() == 0 && cardEventListener != null) {
			cardEventListener.onDeckEmpty();
		}
	}

	public void removeTopCard() {
		if (getChildCount() > 0) {
			removeViewAt(getChildCount() - 1);
		}
		arrangeCards();
	}

	/**
	 * Takes the card of this event out of the deck and the adapter, then fills the deck again
	 * from the next item.
	 */
	public void removeCard(BannerEvent event) {
		if (adapter == null) {
			return;
		}
		int position = adapter.getPosition(event);
		if (position < 0) {
			return;
		}
		observing = false;
		int top = nextAdapterCard - getChildCount();
		int child = getChildCount() - 1 - (position - top);
		boolean removed = false;
		if (child >= 0 && child < getChildCount()) {
			removeViewAt(child);
			removed = true;
		}
		adapter.remove(event);
		if (position < nextAdapterCard) {
			nextAdapterCard--;
		}
		if (looping && nextAdapterCard >= adapter.getCount()) {
			nextAdapterCard = 0;
		}
		if (removed) {
			addCard();
		}
		observing = true;
	}

	/** Steps each card 7dp below the one above it; only the top card takes touches. */
	private void arrangeCards() {
		int offset = WidgetUtils.dpToPx(getContext(), CARD_OFFSET_DP);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View card = getChildAt(i);
			int depth = count - 1 - i;
			card.setTranslationY(offset * depth);
			if (i != count - 1) {
				card.setOnTouchListener(new CardTouchListener(this));
			}
		}
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The swipe listener reads the deck's width when it is made, so it is attached to the
		// top card once the deck has a size.
		View topCard = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
		if (topCard != null && topCard != swipeCard && getWidth() > 0) {
			swipeCard = topCard;
			SwipeListener swipe = new SwipeListener(topCard, new DeckSwipeCallback(this), 0, topCard.getY(), 15, .33f, imageClickListener);
			topCard.setOnTouchListener(swipe);
		}
	}
}
