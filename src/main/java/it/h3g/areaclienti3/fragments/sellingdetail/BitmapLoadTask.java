/*
 * Downloads an image off the main thread and puts it into a view of the owning detail fragment.
 * execute takes the image view id, the URL and the id of a progress layout. decodeArgs stores both
 * ids in fields during the background step, and showBitmap reads them on the UI thread from
 * onPostExecute. Once done, the progress layout is hidden and the listener is told, whether or not
 * a bitmap arrived.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import it.h3g.areaclienti3.callback.ResultCallback;
import it.h3g.areaclienti3.util.Utils;

class BitmapLoadTask extends AsyncTask<Object,Void,Object> {
    final SellingNewsAndPollDetailFragment owner;
    private ResultCallback listener;
    /**
     * Stays -1 until decodeArgs reads a full argument set; showBitmap does nothing while either id
     * is -1.
     */
    int imageId = -1;
    int layoutId = -1;

    public BitmapLoadTask(SellingNewsAndPollDetailFragment owner,
                          ResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    protected Object doInBackground(Object[] params) {
        return this.decodeArgs(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.showBitmap((Bitmap) result);
    }

    protected Bitmap decodeArgs(Object... params) {
        Bitmap result = null;
        // Fewer than three arguments skip the download and return null, leaving both ids at -1.
        // Example: execute(R.id.img, url, R.id.progress) sets both ids and fetches url.
        if (params.length >= 3) {
            imageId = (Integer) params[0];
            String url = (String) params[1];
            layoutId = (Integer) params[2];
            result = this.downloadBitmap(url);
        }
        return result;
    }

    protected void showBitmap(Bitmap b) {
        // A null bitmap leaves the image view unchanged, but the progress layout is still hidden
        // and the listener is still called with an empty string.
        if (imageId != -1 && layoutId != -1 && owner.rootView != null) {
            ImageView img = (ImageView) owner.rootView.findViewById(imageId);
            if (b != null) {
                img.setImageBitmap(b);
                img.setVisibility(View.VISIBLE);
            }
            LinearLayout progress = (LinearLayout) owner.rootView.findViewById(layoutId);
            progress.setVisibility(View.GONE);
            listener.onResult(new String());
        }
    }

    /**
     * Waits up to 5000 ms to connect and 10000 ms per read; an I/O failure or any other Throwable
     * yields null rather than an exception.
     */
    public Bitmap downloadBitmap(String url) {
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            try {
                URL downloadUrl = new URL(url);
                URLConnection conn = downloadUrl.openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(10000);
                conn.connect();
                inputStream = conn.getInputStream();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                // decodeStream returns null for data it cannot decode as an image, which also ends
                // as a null result.
                bitmap = BitmapFactory.decodeStream(bufferedInputStream);
                bufferedInputStream.close();
                inputStream.close();
            } catch (IOException e) {
                Utils.logDebug("SellingNewsAndPollDetail", "Error getting bitmap");
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (Throwable t) {
            // any other failure just leaves the bitmap null
        }
        return bitmap;
    }
}
