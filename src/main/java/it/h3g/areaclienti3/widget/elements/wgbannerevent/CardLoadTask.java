/*
 * Builds one image card of the swipe banner in three AsyncTask stages. onPreExecute runs on the UI
 * thread: it inflates the older card layout, adds the card to the pager with the progress bar
 * showing, and points the view's shared infoContainer and imageContainer at this card.
 * doInBackground reads the event at the given index and fetches its bitmap through the view's
 * image loader. onPostExecute fills in the title, icon, image or placeholder and close button,
 * then asks the view to recompute paging. Because the card is added before loading, cards enter
 * the pager in start order, not load order.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.material.MaterialProgressBar;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.banner.BannerEvent;

class CardLoadTask extends AsyncTask {
    private View cardView;
    private ImageView imageBanner;
    private MaterialProgressBar progressBar;
    private TextViewCustom infoText;
    final SwipeBannerView view;
    private ImageButton closeButton;
    private ImageView cardIcon;
    /**
     * Index of the event in the view's list, taken from the execute argument in the background
     * step.
     */
    private int eventIndex;
    private BannerEvent event;

    CardLoadTask(SwipeBannerView swipeBannerView) {
        this.view = swipeBannerView;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadBitmap((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.showCard((Bitmap) result);
    }

    @Override
    protected void onPreExecute() {
        this.cardView = this.view.inflater.inflate(R.layout.wg_banner_event_card_layout_old, null);
        // Overwrites the view's shared container fields; the visibility calls at the end of this
        // method use them right away.
        this.view.infoContainer = (RelativeLayout) this.cardView.findViewById(R.id.infoContainer);
        this.view.imageContainer = (RelativeLayout) this.cardView.findViewById(R.id.imageContainer);
        this.cardIcon = (ImageView) this.cardView.findViewById(R.id.cardIcon);
        this.infoText = (TextViewCustom) this.cardView.findViewById(R.id.infoText);
        this.imageBanner = (ImageView) this.cardView.findViewById(R.id.imageBanner);
        this.closeButton = (ImageButton) this.cardView.findViewById(R.id.closeButton);
        this.progressBar = (MaterialProgressBar) this.cardView.findViewById(R.id.progressBar);
        this.cardView.setTag(this.eventIndex);
        this.view.pager.addView(this.cardView);
        // The progress bar shows while the bitmap loads; showCard hides it.
        this.progressBar.setVisibility(View.VISIBLE);
        this.view.infoContainer.setVisibility(View.GONE);
        this.view.imageContainer.setVisibility(View.VISIBLE);
    }

    protected Bitmap loadBitmap(Integer... params) {
        // Expects one Integer argument, the event index from startCardTasks; any extra values are
        // ignored.
        this.eventIndex = params[0].intValue();
        this.event = view.events.get(this.eventIndex);
        String imagePath = this.event.getImagePath();
        // Runs off the UI thread; a null bitmap leads to the placeholder in showCard.
        return this.view.imageFetcher.loadBitmap(imagePath);
    }

    protected void showCard(Bitmap bitmap) {
        TextViewCustom titleCard;
        ImageView cardIcon;
        int drawableId;
        // Title and icon are filled only when the event has a title.
        if (this.event.getTitle() != null) {
            titleCard = (TextViewCustom) this.cardView.findViewById(R.id.titleCard);
            cardIcon = (ImageView) this.cardView.findViewById(R.id.cardIcon);
            titleCard.setText(this.event.getTitle());
            drawableId = WidgetUtils.getBannerDrawable(this.event.getIconType());
            cardIcon.setImageDrawable(this.view.getResources().getDrawable(drawableId));
        }
        // The detail listener is set by a field initializer in SwipeBannerView. The Integer tag
        // gives BannerActionClickListener the event index.
        if (this.view.detailClickListener != null) {
            this.imageBanner.setOnClickListener(this.view.actionClickListener);
            this.imageBanner.setTag(this.eventIndex);
        }
        if (bitmap != null) {
            this.imageBanner.setImageBitmap(bitmap);
            imageBanner.setVisibility(View.VISIBLE);
        } else {
            this.imageBanner.setImageResource(R.drawable.placeholder_partnership);
        }
        this.progressBar.setVisibility(View.GONE);
        // A closeable card tags its close button with the card itself, which
        // CloseCardClickListener hides and removes from the pager.
        if (this.event.isCloseable()) {
            this.closeButton.setTag(this.cardView);
            this.closeButton.setOnClickListener(this.view.closeClickListener);
            this.closeButton.setVisibility(View.VISIBLE);
        } else {
            this.closeButton.setVisibility(View.GONE);
        }
        // Recomputes paging now that this card is complete; for example, with two cards in the
        // pager, paging is enabled.
        this.view.updateVisibility();
    }
}
