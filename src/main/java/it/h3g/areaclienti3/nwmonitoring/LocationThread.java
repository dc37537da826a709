package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Timer;

/**
 * One collection run on its own thread: reads the network state and the position, then writes a
 * record to NwMonitoring.db and updates the usage statistics. The run has a Looper, so the phone
 * and location callbacks arrive here; it ends when both are ready or when the timeout fires.
 */
public class LocationThread extends BaseDataCollector implements Runnable {

    /** Handler of this thread; message 0 is the collect timeout */
    public Handler handler;
    /** Set when the timeout fired before both readings arrived */
    boolean timedOut;
    private boolean completed;
    private String action;
    private Looper looper;
    private Timer timer;

    public LocationThread(Context context, String action) {
        super(context);
        this.action = action;
    }

    @Override
    public void run() {
        Looper.prepare();
        looper = Looper.myLooper();
        handler = new CollectTimeoutHandler(this);
        collectionMode = chooseProvider();
        timer = new Timer();
        // the GPS timeout plus a margin for the network fallback
        timer.schedule(new CollectTimeoutTask(this), config.getGpsTimeout() + 5000L);
        start();
        if (!completed) {
            Looper.loop();
        }
        timer.cancel();
    }

    /**
     * GPS once every GPS period on timed runs, the network provider otherwise.
     */
    private String chooseProvider() {
        long now = System.currentTimeMillis();
        long lastGps = PrefsHelper.getInstance().getLong(context, "LAST_GPS_TIME", 0L);
        if ("it.h3g.areaclienti3.nwmonitoring.TIME_SCHEDULING".equals(action) && now - lastGps >= config.getGpsTime()) {
            PrefsHelper.getInstance().saveLong(context, "LAST_GPS_TIME", now);
            return "gps";
        }
        return "network";
    }

    /**
     * Called by the timeout handler: once timed out, the run completes with what was read so far.
     */
    void tryComplete() {
        if (timedOut && !completed) {
            refreshData();
            stopListeners();
            onComplete();
        }
    }

    @Override
    protected void onComplete() {
        if (completed) {
            return;
        }
        completed = true;
        NetworkDataRecord record = new NetworkDataRecord();
        record.setTimestamp(System.currentTimeMillis());
        record.setEvent(eventCode());
        record.setNetworkState(String.valueOf(phoneNetworkState));
        if (location != null) {
            record.setLatitude((float) location.getLatitude());
            record.setLongitude((float) location.getLongitude());
            record.setPositionAccuracy(location.getAccuracy());
        }
        record.setGps("gps".equals(locationUsedProvider));
        record.setMobileOperator(parseOperator(mobileOperator));
        record.setLac(lac);
        record.setCellId(cellId);
        record.setgCell(globalCell);
        record.setSignalStrength(signalStrength);
        record.setFlightMode(flightMode);
        record.setDataEnabled(dataEnabled);
        record.setWifiConnected("5".equals(dataSet));
        record.setBatteryLevel(batteryLevel);
        record.setCallState(callState);
        record.setClientVersion(NetworkMonitoringUtils.getAppVersionCode(context));
        record.setExtra(String.valueOf(buildFlags()));

        NwMonitoringDbHelper.getInstance(context).addRecord(record);
        NetworkStatsUtils.collect(context, phoneNetworkState, signalStrength);
        saveSignalStrength(signalStrength);
        saveNetworkState(phoneNetworkState);
        saveMobileOperator(mobileOperator);

        if (looper != null) {
            looper.quit();
        }
    }

    private String eventCode() {
        if ("it.h3g.areaclienti3.nwmonitoring.CHANGE_NETWORK_STATE".equals(action)) {
            return "1";
        }
        return "0";
    }

    private static int parseOperator(String operator) {
        try {
            return Integer.parseInt(operator);
        } catch (Exception e) {
            return -1;
        }
    }
}
