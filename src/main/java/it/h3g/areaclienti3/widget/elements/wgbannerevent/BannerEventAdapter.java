/*
 * Supplies banner event cards to a list-backed adapter view. Each position's BannerEvent is bound
 * into a card inflated from the newer card layout, and the card's sub-views are cached in a
 * CardViewHolder kept on the card's tag so recycled cards skip lookups. Title, text, buttons,
 * image and close button are each shown or hidden according to the event's fields. Images load
 * asynchronously through ImageLoadTask with the shared fetcher. Confirm and close go to the owning
 * BannerEventView's card listener, and detail goes to a per-event CardDetailClickListener.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.actions.ImageLoader;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.banner.BannerEvent;

import java.util.List;

public class BannerEventAdapter extends ArrayAdapter {

    /**
     * Image loader that ImageLoadTask calls from its background step.
     */
    ImageLoader fetcher;
    /**
     * Default confirm-button text colors, captured once so that recycled cards can get them back
     * after a card switched to the C10 color.
     */
    ColorStateList confirmTextColors;

    @Override
    public Object getItem(int position) {
        return this.getEvent(position);
    }

    /**
     * Owning view: it supplies the shared card click listener and the resources, and the
     * constructor sets its remainingCards.
     */
    final BannerEventView view;
    Context context;

    public BannerEventAdapter(BannerEventView view, List eventsList, Context context, ImageLoader fetcher) {
        super(context, 0, eventsList);
        this.view = view;
        // Seeds the owning view's remaining-card count with the event count; for example, a list
        // of three events gives 3.
        this.view.remainingCards = eventsList.size();
        this.context = context;
        this.fetcher = fetcher;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    /**
     * Unchecked cast: the list passed at construction must hold only BannerEvent items.
     */
    public BannerEvent getEvent(int position) {
        return (BannerEvent) super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    @Override
    public View getView(int position, View card, ViewGroup parent) {
        BannerEvent currentEvent = this.getEvent(position);
        CardViewHolder view = null;
        // Only a fresh card is inflated and given a holder; a recycled card reuses the holder
        // stored in its tag.
        if (card == null) {
            card = LayoutInflater.from(context).inflate(R.layout.wg_banner_event_card_layout, parent, false);
            view = new CardViewHolder(this, card);
            // Read before any setTextColor call on this card, so it holds the layout's own colors.
            if (confirmTextColors == null) {
                confirmTextColors = view.confirmButton.getTextColors();
            }
            card.setTag(view);
        } else {
            view = (CardViewHolder) card.getTag();
        }
        // Visibility is set in both branches because a recycled card may still show the previous
        // event's state.
        if (currentEvent.getTitle() != null) {
            view.title.setText(currentEvent.getTitle());
            view.title.setVisibility(View.VISIBLE);
            // The banner icon goes in the right-hand drawable slot, so it appears after the title
            // text.
            if (currentEvent.getIconType() != null) {
                view.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, WidgetUtils.getBannerDrawable(currentEvent.getIconType()), 0);
            }
        } else {
            view.title.setVisibility(View.GONE);
        }
        // Button setup lives inside this branch; an event without body text only hides the info
        // text.
        if (currentEvent.getText() != null) {
            view.infoText.setText(currentEvent.getText());
            view.infoText.setVisibility(View.VISIBLE);
            // Confirm shows only for a closeable event with a non-empty close label; for example,
            // a label of "OK" on a non-closeable event keeps it hidden.
            if (currentEvent.getCloseButtonText() == null || currentEvent.getCloseButtonText().isEmpty() || !currentEvent.isCloseable()) {
                view.confirmButton.setVisibility(View.GONE);
            } else {
                view.buttonsContainer.setVisibility(View.VISIBLE);
                view.confirmButton.setText(currentEvent.getCloseButtonText());
                view.confirmButton.setVisibility(View.VISIBLE);
                // Tags the button with its event because a single listener instance is shared by
                // every card.
                view.confirmButton.setTag(currentEvent);
                view.confirmButton.setOnClickListener(this.view.cardClickListener);
                // Without a detail button the confirm button takes the C10 color; otherwise the
                // captured defaults are restored.
                if (currentEvent.getActionButtonText() == null || currentEvent.getActionButtonText().isEmpty()) {
                    view.confirmButton.setTextColor(this.view.getResources().getColor(R.color.C10));
                } else {
                    view.confirmButton.setTextColor(confirmTextColors);
                }
            }
            // Either button can make the buttons container visible, but this method never hides
            // it.
            if (currentEvent.getActionButtonText() == null || currentEvent.getActionButtonText().isEmpty()) {
                view.detailButton.setVisibility(View.GONE);
            } else {
                view.buttonsContainer.setVisibility(View.VISIBLE);
                view.detailButton.setText(currentEvent.getActionButtonText());
                view.detailButton.setVisibility(View.VISIBLE);
                // A new listener per bind holds the current event, so a recycled button never acts
                // on the previous one.
                view.detailButton.setOnClickListener(new CardDetailClickListener(this, currentEvent));
            }
        } else {
            view.infoText.setVisibility(View.GONE);
        }
        if (currentEvent.getImagePath() != null) {
            // The stored path is adjusted with a context-dependent suffix before it is loaded.
            String imagePath = WidgetUtils.addImageSuffix(context, currentEvent.getImagePath());
            view.imageContainer.setVisibility(View.VISIBLE);
            // Each bind starts a new load task, and the progress bar shows until the task
            // finishes.
            view.imageBanner.setTag(currentEvent);
            (new ImageLoadTask(this, view.imageBanner, view.progressBar)).execute(new String[]{imagePath});
            // The close button is only configured for events with an image; text-only events leave
            // it as it was.
            if (currentEvent.isCloseable()) {
                view.closeButton.setVisibility(View.VISIBLE);
                view.closeButton.setTag(currentEvent);
                view.closeButton.setOnClickListener(this.view.cardClickListener);
            } else {
                view.closeButton.setVisibility(View.GONE);
            }
        } else {
            view.imageContainer.setVisibility(View.GONE);
        }
        return card;
    }
}
