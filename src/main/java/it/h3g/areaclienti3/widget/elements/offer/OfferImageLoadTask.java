/*
 * Loads one promo image off the main thread for OfferCardLayout. The progress overlay appears
 * before the load, the bitmap comes from the card's current offerView, and back on the main thread
 * the overlay is hidden. The view then shows either the bitmap or a placeholder chosen from the
 * card's offerType and the slot orientation given at construction.
 */
package it.h3g.areaclienti3.widget.elements.offer;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.widget.R;

class OfferImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    final OfferCardLayout outer;
    ImageView imageView;
    RelativeLayout progressLayout;
    /**
     * True for the right slot, which uses vertical placeholders.
     */
    boolean placeholderVertical;

    public OfferImageLoadTask(OfferCardLayout outer,ImageView imageView, RelativeLayout progressLayout, boolean placeholderVertical) {
        super();
        this.outer=outer;
        this.imageView = imageView;
        this.progressLayout = progressLayout;
        this.placeholderVertical = placeholderVertical;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread before doInBackground, so the overlay is visible while loading.
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected Bitmap doInBackground(String... args) {
        // Runs on a worker thread and uses only the first argument.
        return loadBitmap(args);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        showBitmap(bitmap);
    }

    protected Bitmap loadBitmap(String... args) {
        String url = args[0];
        Bitmap result = null;
        // A null or empty URL skips the fetch and yields null, which leads to a placeholder.
        if (url != null) {
            if (!url.isEmpty()) {
                // offerView is read when the task runs, so the task uses whichever loader the card
                // holds at that moment.
                result= outer.offerView.loadBitmap(url);
            }
        }
        return result;
    }

    protected void showBitmap(Bitmap image) {
        // The overlay is hidden whether or not loading succeeded.
        progressLayout.setVisibility(View.GONE);
        if (image != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(image);
        } else {
            imageView.setVisibility(View.VISIBLE);
            int placeholderIdVert;
            int placeholderIdHoriz;

            // The checks run in order, so a link containing both prefixes gets the nocons pair. A
            // null or unmatched link gets the upselling pair.
            if (outer.offerType!= null && outer.offerType.contains("h3g://valore")) {
                placeholderIdVert = R.drawable.ph_offerta_nocons_vert;
                placeholderIdHoriz =  R.drawable.ph_offerta_nocons_horiz;
            } else if (outer.offerType != null && outer.offerType.contains("h3g://opzioni")){
                placeholderIdVert = R.drawable.ph_offerta_options_vert;
                placeholderIdHoriz =  R.drawable.ph_offerta_options_horiz;
            } else {
                placeholderIdVert = R.drawable.ph_offerta_upselling_vert;
                placeholderIdHoriz =  R.drawable.ph_offerta_upselling_horiz;
            }

            if (placeholderVertical) {
                imageView.setImageResource(placeholderIdVert);
            } else {
                imageView.setImageResource(placeholderIdHoriz);
            }
        }
    }
}
