/*
 * Loads one banner bitmap for ProductsFragment off the main thread. onPreExecute shows the
 * progress bar, and doInBackground asks the fragment's ImageLoader for the bitmap of the first
 * string passed to execute. onPostExecute then hides the bar and shows the bitmap, or the default
 * banner drawable when the result is null.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.material.MaterialProgressBar;

class ImageLoadTask extends AsyncTask {

    final ProductsFragment owner;
    ImageView imageView;
    MaterialProgressBar progressBar;

    @Override
    protected Object doInBackground(Object[] params) {
        return loadBitmap((String[])params);
    }

    @Override
    protected void onPostExecute(Object bitmap) {
        showBitmap((Bitmap)bitmap);
    }

    public ImageLoadTask(ProductsFragment owner, ImageView image, MaterialProgressBar progressBar) {
        this.owner = owner;
        this.imageView = image;
        this.progressBar = progressBar;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.progressBar.setVisibility(View.VISIBLE);
    }

    protected Bitmap loadBitmap(String... urls) {
        // Only the first parameter is read; any extra URLs are ignored.
        String imageKey = urls[0];
        Bitmap contactImage = this.owner.adapter.loadBitmap(imageKey);

        return contactImage;
    }

    protected void showBitmap(Bitmap bm) {
        this.progressBar.setVisibility(View.GONE);
        if(bm != null) {
            this.imageView.setImageBitmap(bm);
        } else {
            this.imageView.setImageResource(R.drawable.ic_banner);
        }

        // The image view is made visible in both outcomes.
        this.imageView.setVisibility(View.VISIBLE);
    }
}
