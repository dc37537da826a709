/*
 * Loads one image URL on a worker thread through ImageLoader and passes the result to a
 * BitmapCallback. AsyncTask runs onPreExecute and onPostExecute on the UI thread, so the optional
 * progress bar is shown before the load and hidden before the callback runs. Any failure gives a
 * null bitmap, which the callback still receives.
 */
package it.h3g.areaclienti3.widget.actions;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import it.h3g.areaclienti3.material.MaterialProgressBar;

public class BitmapLoadTask extends AsyncTask {

    private MaterialProgressBar progressBar = null;
    private BitmapCallback listener = null;
    private ImageLoader loader = null;
    private boolean sample = true;

    public BitmapLoadTask(ImageLoader loader, MaterialProgressBar progressBar, boolean sample, BitmapCallback callback)
    {
        super();
        this.listener = callback;
        this.loader = loader;
        this.progressBar = progressBar;
        this.sample = sample;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadBitmap((String[]) params);
    }

    protected Bitmap loadBitmap(final String... params) {
        Bitmap bitmap = null;
        // Only the first parameter is read, as the image URL.
        final String imageUrl = params[0];

        try {
            // The sample flag tells the loader to downsample toward its target size; anything
            // thrown here leaves bitmap null.
            bitmap = loader.loadBitmap(imageUrl, sample);
        } catch (final Exception ex) {
        }

        return bitmap;
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverBitmap((Bitmap)result);

    }

    protected void deliverBitmap(final Bitmap result)
    {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        this.listener.onBitmapLoaded(result);
    }
}
