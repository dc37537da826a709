/*
 * Background task whose only work is calling the map dialog activity's createHandler off the main
 * thread; its String result is always null.
 */
package it.h3g.areaclienti3.fragments.store;

import android.os.AsyncTask;

class PreloadTask extends AsyncTask<String, Void, String> {

    final MapDialogActivity activity;

    PreloadTask(MapDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return preload(params);
    }

    protected String preload(String... params) {
        activity.createHandler();
        return null;
    }
}
