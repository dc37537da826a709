/*
 * Keeps one process-wide map from a list position to the AsyncTask loading that position's bitmap,
 * so all pending loads can be cancelled together.
 */
package it.h3g.areaclienti3.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

public class BitmapTaskRegistry extends HashMap<Integer, AsyncTask<Integer, Void, Bitmap>> {

    private static BitmapTaskRegistry sInstance = null;

    /**
     * Lazily creates the single instance; synchronized so that two threads cannot each create one.
     */
    public static synchronized BitmapTaskRegistry getInstance() {
        if (sInstance == null) {
            sInstance = new BitmapTaskRegistry();
        }

        return sInstance;
    }

    public void cancelAll() {
        if (sInstance != null) {
            for (Map.Entry<Integer, AsyncTask<Integer, Void, Bitmap>> entry : sInstance.entrySet()) {
                // Cancelling with true allows a running doInBackground to be interrupted; the map
                // is then emptied.
                entry.getValue().cancel(true);
            }

            sInstance.clear();
        }
    }

    public void addTask(int position, AsyncTask<Integer, Void, Bitmap> task) {
        // Writes to sInstance, not to this, and replaces any earlier task at that position without
        // cancelling it.
        sInstance.put(position, task);
    }
}
