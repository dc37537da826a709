/*
 * Background loader for a single profile icon. On the UI thread it shows the progress layout, then
 * fetches the bitmap off the UI thread through the adapter's ImageLoader using the id passed to
 * execute. Back on the UI thread it hides the progress layout and shows the bitmap, or the
 * common_error drawable if the loader returned null.
 */
package it.h3g.areaclienti3.adapters;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;

class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    final ImageListAdapter adapter;

    ImageView image;
    RelativeLayout progress;

    public ImageLoadTask(ImageListAdapter adapter, ImageView image, RelativeLayout progress) {
        this.adapter = adapter;

        this.image = image;
        this.progress = progress;
    }

    protected void onPreExecute() {
        super.onPreExecute();

        progress.setVisibility(RelativeLayout.VISIBLE);
    }

    protected Bitmap loadBitmap(String... params) {
        // Only the first parameter is used. execute must be given at least one id, or this throws.
        String id = params[0];

        return adapter.imageLoader.loadBitmap(id);
    }

    protected void showBitmap(Bitmap bitmap) {
        progress.setVisibility(RelativeLayout.GONE);

        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            image.setImageResource(R.drawable.common_error);
        }
    }

    /**
     * Runs on a worker thread, so it must not touch the views.
     */
    @Override
    protected Bitmap doInBackground(String... params) {
        return this.loadBitmap(params);
    }

    /**
     * Runs on the UI thread, and only if the task was not cancelled.
     */
    @Override
    protected void onPostExecute(Bitmap result) {
        this.showBitmap(result);
    }
}
