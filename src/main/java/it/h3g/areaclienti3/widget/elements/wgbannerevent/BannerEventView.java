/*
 * Builds the event banner widget: the constructor prepares image caches and a loader, then
 * bindDeck inflates the deck layout into this RelativeLayout. When the response has events,
 * bindDeck sizes the BannerCard and wires it to a BannerEventAdapter, the image click listener and
 * a DeckEventListener. With no events all children are removed, leaving the view empty.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.cache.DiskImageCache;
import it.h3g.areaclienti3.widget.cache.MemoryBitmapCache;
import it.h3g.areaclienti3.widget.banner.BannerResponse;
import it.h3g.areaclienti3.widget.actions.ImageLoader;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

import java.util.ArrayList;

public class BannerEventView extends RelativeLayout
{
	private ImageLoader helper;
	private LayoutInflater inflater;
	private MemoryBitmapCache manager;
	private DiskImageCache store;
	private BannerEventAdapter adapter;
	BannerCard bannerCard;
	/**
	 * Decremented by CardClickListener, which clears this view when it reaches zero; the
	 * remainingCards inside bindDeck is a separate local.
	 */
	int remainingCards = 0;
	private OnClickListener imageClickListener = new ImageClickListener(this); 

	Context context;

	OnClickListener cardClickListener = new CardClickListener(this); 

	public BannerEventView(Context context, BannerResponse response)
	{
		super(context);
		// Lets the deck draw past this layout's edges.
		this.setClipChildren(false);
		this.context = context;
		store = new DiskImageCache(context);
		manager = MemoryBitmapCache.getInstance();
		helper = new ImageLoader(context, this.getHeight(), manager);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Needs inflater and helper set above, since it uses both.
		bindDeck(response);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();	
		int count = this.getChildCount();
		getLayoutParams();
		ArrayList<View> views = new ArrayList<View>();
		View deckView = null;
		for (int i = 0; i < count; i++)
		{
			View v = getChildAt(i);
			if (!(v instanceof BannerCard))
			{
				views.add(v);
			} else
			{
				deckView = getChildAt(i);
			}
		}
				
		// re-add the other children first so the deck ends up on top
		removeAllViews();
		removeAllViewsInLayout();
		for (View view: views)
		{
			addViewInLayout(view, -1, view.getLayoutParams(), true);
		}
		if (deckView != null)
		{
			addViewInLayout(deckView, -1, deckView.getLayoutParams(), true);
		}	
		// Children were re-added with layout requests suppressed, so one redraw and one layout
		// pass are requested here.
		invalidate();
		requestLayout();
	}

	protected void bindDeck(BannerResponse response)
	{
		// With this as root, the layout is attached here and this view is returned, so
		// findViewById searches everything inflated.
		View v = inflater.inflate(R.layout.wg_banner_event_layout, this);
		bannerCard = (BannerCard) v.findViewById(R.id.swipe_deck);
		if (response.getResponse().getEvents() == null || response.getResponse().getEvents().size() == 0)
		{
			removeAllViews();
		} else
		{
			int remainingCards = BannerCard.getNumberOfCards();
			// Caps the count at the number of events. If getNumberOfCards() gives 3, five events
			// keep 3 and the deck is 140 + 7*3 = 161dp tall, while two events give 154dp.
			remainingCards = remainingCards > response.getResponse().getEvents().size() ? response.getResponse().getEvents().size() : remainingCards;
			ViewGroup.LayoutParams params = bannerCard.getLayoutParams();
			params.height = WidgetUtils.dpToPx(getContext(), 140+(7*(remainingCards)));
			adapter = new BannerEventAdapter(this, response.getResponse().getEvents(), context, helper);
			bannerCard.setAdapter(adapter);
			bannerCard.setImageClickListener(imageClickListener);
			bannerCard.setEventCallback(new DeckEventListener(this));
		}
	}
};
