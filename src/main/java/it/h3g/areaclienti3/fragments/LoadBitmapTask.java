/*
 * Downloads an image off the UI thread and shows it in the fragment's view. execute takes an image
 * view id, a URL and a container layout id. The two ids are kept in fields so onPostExecute can
 * find both views under rootView.
 */
package it.h3g.areaclienti3.fragments;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

class LoadBitmapTask extends AsyncTask<Object, Void, Bitmap> {

    final NewsDetailsFragment fragment;
    /**
     * Both ids stay at -1 until decodeBitmap reads full arguments, and -1 makes showBitmap do
     * nothing.
     */
    int imageId;
    int layoutId;

    LoadBitmapTask(NewsDetailsFragment fragment) {
        super();
        this.fragment = fragment;
        imageId = -1;
        layoutId = -1;
    }

    @Override
    protected Bitmap doInBackground(Object... args) {
        return decodeBitmap(args);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showBitmap(result);
    }

    protected Bitmap decodeBitmap(Object... args) {
        String imageUrl = "";
        Bitmap bitmap = null;
        // Fewer than three arguments leave the ids at -1 and return null, and arguments of other
        // types fail their casts.
        if (args.length >= 3) {
            imageId = (Integer) args[0];
            imageUrl = (String) args[1];
            layoutId = (Integer) args[2];
            bitmap = NewsDetailsFragment.downloadBitmap(imageUrl);
        }
        return bitmap;
    }

    protected void showBitmap(Bitmap bitmap) {
        if (imageId != -1 && layoutId != -1 && fragment.rootView != null) {
            ImageView view = (ImageView) fragment.rootView.findViewById(imageId);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
                view.setVisibility(View.VISIBLE);
            }
            // The layout is hidden even when the download returned no bitmap.
            LinearLayout layout = (LinearLayout) fragment.rootView.findViewById(layoutId);
            layout.setVisibility(View.GONE);
        }
    }
}
