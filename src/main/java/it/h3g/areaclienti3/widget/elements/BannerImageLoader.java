package it.h3g.areaclienti3.widget.elements;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.widget.R;

/**
 * loader banner immagine
 *
 */
class BannerImageLoader extends AsyncTask {

    /**
     * Untyped AsyncTask: the params are a one-element Integer[] holding the banner index, and the
     * result is a Bitmap or null.
     */
    private int position;
    private View bannerView;
    private ImageView bannerImage;
    private RelativeLayout progressBar;
    private ImageView deleteButton;
    final WGBannerSwipe owner;

    /**
     * Costruttore
     *
     * @param owner widget
     */
    BannerImageLoader(WGBannerSwipe owner) {
        super();
        this.owner = owner;
    }

    /**
     * Restituisce il bitmap dell'immagine
     *
     * @param params banner
     * @return Bitmap immagine caricata
     */
    @Override
    protected Object doInBackground(Object[] params) {
        // The cast requires params to be an Integer[], which loadBanners passes.
        return loadBitmap((Integer[]) params);
    }


    /**
     * Eseguito sul thread UI al termine del caricamento
     *
     * @param result bitmap banner
     */
    @Override
    protected void onPostExecute(Object result) {
        showBitmap((Bitmap) result);
    }

    /**
     * Prepara ad essere eseguito in background
     */
    @Override
    protected void onPreExecute() {
        //inizializo il layout
        bannerView = (RelativeLayout) owner.inflater.inflate(R.layout.wg_banner, null);
        // Runs on the UI thread before the background work, so the page exists and shows progress
        // while the image loads.
        bannerImage = (ImageView) bannerView.findViewById(R.id.bannerImg);
        progressBar = (RelativeLayout) bannerView.findViewById(R.id.progressBar);
        deleteButton = (ImageView) bannerView.findViewById(R.id.bannerDel);
        owner.pagedWidget.addView(bannerView);

        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Carica il bitmap
     *
     * @param params posizione del banner
     * @return Bitmap immagine caricata
     */
    protected Bitmap loadBitmap(Integer... params) {
        position = params[0];
        Bitmap bitmapDownloaded;
        // If banners was replaced by a shorter list before this runs, the index is out of range
        // and the placeholder is shown.
        if (position >= owner.banners.size()) {
            bitmapDownloaded = null;
        } else {
            bitmapDownloaded = owner.bitmapLoader.loadBitmap(owner.banners.get(position)
                    .getContractName());
        }
        return bitmapDownloaded;
    }


    /**
     * Mostra immagine caricata
     *
     * @param bitmap Bitmap Banner
     */
    protected void showBitmap(Bitmap bitmap) {
        if (owner.clickListener != null) {
            bannerView.setOnClickListener(owner.clickListener);
        }
        // The tag carries the banner index for the shared click listener.
        bannerView.setTag(position);
        if (bitmap != null) {
            progressBar.setVisibility(View.GONE);
            bannerImage.setImageBitmap(bitmap);
            bannerImage.setVisibility(View.VISIBLE);
        } else {
            // On failure the placeholder is set and shown in place of the progress bar.
            progressBar.setVisibility(View.GONE);
            bannerImage.setImageResource(R.drawable.placeholder_partnership);
            bannerImage.setVisibility(View.VISIBLE);
        }
        bannerView = null;

        // Navigation is recomputed after every banner, so arrows and scrolling follow the current
        // page count.
        owner.updateNavigation();
    }
}
