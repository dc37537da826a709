/*
 * Shows the banner events of a BannerResponse as cards in a swipeable PagedWidget. The constructor
 * takes the event list and creates caches, an image loader and an inflater, then populate inflates
 * the container and starts one card per event. Text-only cards are built at once; image cards go
 * through CardLoadTask, which adds the card immediately and fills it once its bitmap loads. The
 * click listeners share this view's pager, events and context. updateVisibility, run after each
 * image card finishes, switches paging by the card count. In the layout editor preview nothing is
 * set up.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.MaterialProgressBar;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.actions.ImageLoader;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.util.BitmapTaskRegistry;
import it.h3g.areaclienti3.widget.cache.DiskImageCache;
import it.h3g.areaclienti3.widget.cache.MemoryBitmapCache;
import it.h3g.areaclienti3.widget.banner.BannerEvent;
import it.h3g.areaclienti3.widget.banner.BannerResponse;
import it.h3g.areaclienti3.widget.pagedwidget.PagedWidget;

import java.util.List;

public class SwipeBannerView extends RelativeLayout {

    private static final String TAG = SwipeBannerView.class.getSimpleName();
    /**
     * Disk image cache created per view; this class only stores it.
     */
    private DiskImageCache store;
    /**
     * Memory bitmap cache from a singleton, handed to the image loader.
     */
    private MemoryBitmapCache cacheManager;

    Context context;
    PagedWidget pager;
    List<BannerEvent> events;
    RelativeLayout swipeContainer;
    /**
     * Containers of the most recently built card; setBannerText and CardLoadTask overwrite them
     * for each card.
     */
    RelativeLayout infoContainer, imageContainer;
    ImageLoader imageFetcher;
    LayoutInflater inflater;
    private View currentCard;
    private MaterialProgressBar progressBar;
    /**
     * Registry in which each image card's task is recorded under its event index.
     */
    private BitmapTaskRegistry taskQueue;
    private Drawable background = null;
    private Drawable placeholder = null;
    private View.OnClickListener clickListener = null;
    private int animationDuration;

    public SwipeBannerView(Context context, BannerResponse response) {
        super(context);
        this.context = context;
        // In the layout editor preview, events and helpers stay unset and no cards are built.
        if (!isInEditMode()) {
            this.events = response.getResponse().getEvents();
            this.store = new DiskImageCache(context);
            this.cacheManager = MemoryBitmapCache.getInstance();
            this.imageFetcher = new ImageLoader(context, getHeight(), cacheManager);
            this.taskQueue = BitmapTaskRegistry.getInstance();
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.populate();
        }
    }

    /**
     * Field initializers run before the constructor body, so these listeners exist by the time
     * populate builds cards.
     */
    View.OnClickListener detailClickListener = new EventLinkClickListener(this);
    View.OnClickListener actionClickListener = new BannerActionClickListener(this);
    View.OnClickListener closeClickListener = new CloseCardClickListener(this);

    protected void populate() {
        // On a repeated populate, the old container's children are cleared before inflating again.
        if (this.swipeContainer != null) {
            this.swipeContainer.removeAllViews();
        }
        // With this view as root, inflate attaches the layout and returns the root, so
        // swipeContainer refers to this view itself.
        this.swipeContainer = (RelativeLayout) this.inflater.inflate(R.layout.wg_banner_swipe_old, this);
        // A missing or empty event list leaves the view with no children.
        if (this.events == null || this.events.size() == 0) {
            this.swipeContainer.removeAllViews();
        } else {
            this.pager = (PagedWidget) this.swipeContainer.findViewById(R.id.paged);
            this.pager.enablePaging();
            // Clears old pages before new cards are added.
            this.pager.removeAllViews();
            this.animationDuration = 300;
            // Animation is switched off, with a 300 ms duration passed to the pager.
            this.pager.setAnimation(false, this.animationDuration);
            this.startCardTasks();
            this.invalidate();
        }
    }

    private void startCardTasks() {
        for (int idx = 0; idx < this.events.size(); idx++) {
            if (this.events.get(idx).getImagePath() != null) {
                // execute runs onPreExecute at once on this thread, so image cards enter the pager
                // in list order alongside text cards.
                CardLoadTask task = (CardLoadTask) new CardLoadTask(this).execute(new Integer[]{Integer.valueOf(idx)});
                this.taskQueue.addTask(idx, task);
            } else {
                this.setBannerText(idx);
            }
        }
        // A single event disables paging right away; with more events, paging stays enabled from
        // populate.
        if (this.events.size() == 1) {
            this.pager.disablePaging();
        }
    }


    // shows a card with text only, synchronously
    private void setBannerText(int idx) {
        BannerEvent item = this.events.get(idx);
        this.currentCard = this.inflater.inflate(R.layout.wg_banner_event_card_layout_old, null);
        this.progressBar = (MaterialProgressBar) this.currentCard.findViewById(R.id.progressBar);
        this.infoContainer = (RelativeLayout) this.currentCard.findViewById(R.id.infoContainer);
        this.imageContainer = (RelativeLayout) this.currentCard.findViewById(R.id.imageContainer);
        ImageView closeButton = (ImageView) this.currentCard.findViewById(R.id.closeButton);
        ButtonCustom confirmButton = (ButtonCustom) this.currentCard.findViewById(R.id.confirmButton);
        ButtonCustom detailButton = (ButtonCustom) this.currentCard.findViewById(R.id.detailButton);
        this.progressBar.setVisibility(View.GONE);
        TextViewCustom titleCard = (TextViewCustom) this.currentCard.findViewById(R.id.titleCard);
        TextViewCustom infoText = (TextViewCustom) this.currentCard.findViewById(R.id.infoText);
        ImageView cardIcon = (ImageView) this.currentCard.findViewById(R.id.cardIcon);
        titleCard.setText(item.getTitle());
        infoText.setText(item.getText());
        int drawableId = WidgetUtils.getBannerDrawable(item.getIconType());
        cardIcon.setImageDrawable(getResources().getDrawable(drawableId));
        // The card's tag is its event, which CloseCardClickListener reads to report which event
        // was closed.
        this.currentCard.setTag(item);
        if (item.isCloseable()) {
            closeButton.setTag(this.currentCard);
            closeButton.setOnClickListener(this.closeClickListener);
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
        this.infoContainer.setVisibility(View.VISIBLE);
        this.imageContainer.setVisibility(View.GONE);
        // A non-null label is enough here, even an empty one, and this confirm button closes the
        // card just like the close button.
        if (item.getCloseButtonText() != null) {
            confirmButton.setText(item.getCloseButtonText());
            confirmButton.setTag(this.currentCard);
            confirmButton.setOnClickListener(this.closeClickListener);
        } else {
            confirmButton.setVisibility(View.GONE);
        }
        if (item.getActionButtonText() != null) {
            detailButton.setText(item.getActionButtonText());
            // The detail button carries the index, and EventLinkClickListener looks the event up
            // in events.
            detailButton.setTag(idx);
            detailButton.setOnClickListener(this.detailClickListener);
        } else {
            detailButton.setVisibility(View.GONE);
        }
        this.pager.addView(this.currentCard);
    }


    /**
     * Maps the pager's child count to a paging state: 0 hides the container, 1 disables paging and
     * resets the scroll, and 2 or more enables paging.
     */
    final void updateVisibility() {
        if (this.pager.getChildCount() == 0) {
            swipeContainer.setVisibility(View.GONE);
        }
        if (this.pager.getChildCount() == 1) {
            this.pager.disablePaging();
            this.pager.resetScroll();
        }
        if (this.pager.getChildCount() >= 2) {
            this.pager.enablePaging();
        }
    }
}
