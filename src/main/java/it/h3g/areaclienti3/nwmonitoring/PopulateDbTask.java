package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Debug mode DEBUG_DB_WRITE_FAKE: fills the data table with test records off the main thread.
 */
public class PopulateDbTask extends AsyncTask<Void, Void, Void> {

    private Context context;

    public PopulateDbTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Void doInBackground(Void... params) {
        NwMonitoringDbHelper.getInstance(context).insertTestRecords();
        return null;
    }
}
