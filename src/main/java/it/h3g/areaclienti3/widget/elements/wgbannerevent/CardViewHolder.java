/*
 * Holds the sub-views of one adapter card, looked up once by id when the card is inflated.
 * BannerEventAdapter.getView stores the holder as the card's tag and reads it back to rebind a
 * recycled card without repeated findViewById calls.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.MaterialProgressBar;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.widget.R;

public class CardViewHolder {
    /**
     * Adapter that created this holder; the holder only keeps the reference.
     */
    final BannerEventAdapter adapter;
    protected View view;
    protected ButtonCustom confirmButton;
    protected ButtonCustom detailButton;
    public TextViewCustom infoText;
    protected ImageButton closeButton;
    protected ImageView imageBanner;
    protected MaterialProgressBar progressBar;
    protected TextViewCustom title;
    protected View buttonsContainer;
    protected RelativeLayout imageContainer;

    /**
     * Each field expects its id in the inflated card layout. findViewById returns null for a
     * missing id, and a view of another type fails its cast here at construction.
     */
    public CardViewHolder(BannerEventAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
        this.title = (TextViewCustom) view.findViewById(R.id.titleCard);
        this.buttonsContainer = view.findViewById(R.id.buttonsContainer);
        this.confirmButton = (ButtonCustom) view.findViewById(R.id.confirmButton);
        this.detailButton = (ButtonCustom) view.findViewById(R.id.detailButton);
        this.imageContainer = (RelativeLayout) view.findViewById(R.id.imageContainer);
        this.imageBanner = (ImageView) view.findViewById(R.id.imageBanner);
        this.progressBar = (MaterialProgressBar) view.findViewById(R.id.progressBar);
        this.closeButton = (ImageButton) view.findViewById(R.id.closeButton);
        this.infoText = (TextViewCustom) view.findViewById(R.id.infoText);
    }


}
