/*
 * Builds a snapshot of telephony, connectivity, battery and airplane-mode state as a Bundle
 * through getStatusBundle, and can also listen to telephony callbacks so a DataReadyListener
 * learns when a signal reading is available. startListening registers one PhoneStateListener whose
 * callbacks refresh the cached dBm and call state that getStatusBundle reports; stopListening
 * unregisters it and drops the listener. Reads the system may refuse catch SecurityException and
 * fall back to null, unknown, -1 or disconnected values.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * Reads the phone and network state from the TelephonyManager and ConnectivityManager.
 * Network states: 0 no service, 2 2G, 3 3G, 4 4G; connection types: 0 none, 5 Wi-Fi, otherwise the
 * mobile network state. In mode 0 the listener is told once, at the first signal reading; in mode
 * 1 (live screen) at every change. Listening needs a thread with a Looper; reading does not.
 */
public class NetworkStateCollector {

    private Context context;
    private TelephonyManager telephonyManager;
    private ConnectivityManager connectivityManager;
    private DataReadyListener listener;
    private PhoneStateListener phoneListener;
    private int mode = 0;
    /**
     * Guards the single notification of mode 0; startListening resets it, so each listen cycle can
     * notify once.
     */
    private boolean notified = false;
    /**
     * Last known dBm, seeded by the constructor and replaced by each usable reading; toDbm returns
     * it when the GSM reading is unusable.
     */
    private int signalStrength;
    /**
     * Last state from onCallStateChanged; 0 until the first call-state callback arrives.
     */
    private int callState;

    public NetworkStateCollector(Context context) {
        this(context, 0);
    }

    /**
     * lastSignal is the strength reported until the first reading arrives.
     */
    public NetworkStateCollector(Context context, int lastSignal) {
        this.context = context;
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.signalStrength = lastSignal;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void startListening(DataReadyListener listener) {
        this.listener = listener;
        this.notified = false;
        phoneListener = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength strength) {
                if (strength != null) {
                    signalStrength = toDbm(strength);
                }
                // Only signal callbacks pass true, so in mode 0 the first signal reading is what
                // notifies; service and call changes notify only in mode 1.
                fireReady(true);
            }

            @Override
            public void onServiceStateChanged(ServiceState serviceState) {
                fireReady(false);
            }

            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                callState = state;
                fireReady(false);
            }
        };
        // If registration is refused with a SecurityException it is only logged: no callbacks
        // arrive, and reads keep returning cached values.
        try {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
                    | PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            NetworkMonitoringUtils.log("NetworkStateCollector", "listen denied: " + e.getMessage());
        }
        // the current reading, when the system holds one, counts as the first one
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getSignalStrength exists only from API 28, hence the version check; on older
            // releases the first reading has to come from the callback.
            SignalStrength current = telephonyManager.getSignalStrength();
            if (current != null) {
                signalStrength = toDbm(current);
                fireReady(true);
            }
        }
    }

    public void stopListening() {
        if (phoneListener != null) {
            // LISTEN_NONE unregisters the callbacks; clearing the reference makes a second
            // stopListening do nothing.
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            phoneListener = null;
        }
        this.listener = null;
    }

    private void fireReady(boolean signalReading) {
        // Reading the field once keeps the null check and the call on the same listener even if
        // stopListening clears it meanwhile.
        DataReadyListener l = listener;
        if (l == null) {
            return;
        }
        if (mode == 1) {
            l.onDataReady();
        } else if (signalReading && !notified) {
            notified = true;
            l.onDataReady();
        }
    }

    private int toDbm(SignalStrength strength) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29 the dBm of the first per-technology entry is taken, in the order the
            // system lists them; an empty list falls through to the GSM path.
            List<CellSignalStrength> list = strength.getCellSignalStrengths();
            if (list != null && !list.isEmpty()) {
                return list.get(0).getDbm();
            }
        }
        // GSM ASU 0 to 31 maps linearly to dBm, e.g. ASU 10 gives -113 + 20 = -93 dBm; 99
        // (unknown) or a negative value keeps the previous strength.
        int asu = strength.getGsmSignalStrength();
        return (asu >= 0 && asu != 99) ? -113 + 2 * asu : signalStrength;
    }

    public boolean isSimAbsent() {
        return telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT;
    }

    public boolean isSubscriberIdMissing() {
        String imsi = getImsi();
        // Both a refused read, which getImsi turns into null, and an empty id count as missing.
        return imsi == null || imsi.length() == 0;
    }

    public String getImsi() {
        try {
            return telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public String getImei() {
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public String getNetworkOperator() {
        String operator = telephonyManager.getNetworkOperator();
        return operator != null ? operator : "";
    }

    public boolean isMobileDataConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // True only for an active, connected network of mobile type; Wi-Fi or no network gives
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public int getConnectionType() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 5;
        }
        // Any connected network other than Wi-Fi reaches here and takes the phone's radio class,
        // e.g. LTE gives 4.
        int type = getNetworkType();
        // connected on mobile data with an unknown radio: counted as 2G
        return type == 0 ? 2 : type;
    }

    /**
     * Maps the radio technology to 2 (GSM/GPRS/EDGE/CDMA), 3 (UMTS/HSPA/EVDO) or 4 (LTE and
     * later), 0 when unknown.
     */
    public int getNetworkType() {
        int type;
        try {
            // A SecurityException maps to NETWORK_TYPE_UNKNOWN, which falls to the default 0.
            type = telephonyManager.getNetworkType();
        } catch (SecurityException e) {
            type = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Registered on the network of the SIM's own operator.
     */
    public boolean isHomeNetwork() {
        String sim = telephonyManager.getSimOperator();
        String network = getNetworkOperator();
        // Compares the operator codes of SIM and network; a null SIM operator gives false.
        return sim != null && sim.equals(network);
    }

    /**
     * Roaming on a network of another country than the SIM's.
     */
    public boolean isInternationalRoaming() {
        String simCountry = telephonyManager.getSimCountryIso();
        String networkCountry = telephonyManager.getNetworkCountryIso();
        // Needs both a roaming network and a different country, case ignored; a null SIM country
        // gives false, so roaming inside one country is not counted.
        return telephonyManager.isNetworkRoaming() && simCountry != null && !simCountry.equalsIgnoreCase(networkCountry);
    }

    private boolean isFlightMode() {
        // A missing setting reads as 0, meaning airplane mode off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    private boolean isDataEnabled() {
        try {
            // Any exception falls back to whether mobile data is connected at this moment.
            return telephonyManager.isDataEnabled();
        } catch (Exception e) {
            return isMobileDataConnected();
        }
    }

    private int getBatteryLevel() {
        // A null receiver with the sticky ACTION_BATTERY_CHANGED filter returns the last battery
        // broadcast without registering anything.
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra("level", -1);
        int scale = battery.getIntExtra("scale", -1);
        // Percentage by integer division, e.g. level 45 of scale 50 gives 90 and 1 of 3 gives 33;
        // missing or invalid extras give -1.
        return (level >= 0 && scale > 0) ? level * 100 / scale : -1;
    }

    /** Returns {globalCell, lac} of the registered cell, -1 when not readable. */
    private int[] getCell() {
        int[] cell = {-1, -1};
        try {
            // getAllCellInfo may give null or be refused; a refusal is logged, and in both cases
            // the initial values are returned.
            List<CellInfo> infos = telephonyManager.getAllCellInfo();
            if (infos != null) {
                for (CellInfo info : infos) {
                    // Only the first registered cell is used: the break follows it even when it is
                    // none of LTE, WCDMA or GSM, leaving -1 in that case.
                    if (!info.isRegistered()) {
                        continue;
                    }
                    if (info instanceof CellInfoLte) {
                        CellIdentityLte id = ((CellInfoLte) info).getCellIdentity();
                        // For LTE the cell identity and tracking area code fill the global cell
                        // and lac slots.
                        cell[0] = id.getCi();
                        cell[1] = id.getTac();
                    } else if (info instanceof CellInfoWcdma) {
                        CellIdentityWcdma id = ((CellInfoWcdma) info).getCellIdentity();
                        cell[0] = id.getCid();
                        cell[1] = id.getLac();
                    } else if (info instanceof CellInfoGsm) {
                        CellIdentityGsm id = ((CellInfoGsm) info).getCellIdentity();
                        cell[0] = id.getCid();
                        cell[1] = id.getLac();
                    }
                    break;
                }
            }
        } catch (SecurityException e) {
            NetworkMonitoringUtils.log("NetworkStateCollector", "cell info denied");
        }
        return cell;
    }

    public Bundle getStatusBundle() {
        Bundle bundle = new Bundle();
        int[] cell = getCell();
        int dataState = TelephonyManager.DATA_DISCONNECTED;
        try {
            dataState = telephonyManager.getDataState();
        } catch (SecurityException e) {
            // stays disconnected
        }
        bundle.putInt("phoneNetworkState", getNetworkType());
        bundle.putInt("dataNetworkState", dataState);
        bundle.putString("mobileOperator", getNetworkOperator());
        // The cached dBm from the latest reading, or the constructor's seed if none arrived yet.
        bundle.putInt("signalStength", signalStrength);
        bundle.putInt("callState", callState);
        // the short cell id is the low 16 bits of the global cell identity
        bundle.putInt("cellId", cell[0] >= 0 ? cell[0] & 0xFFFF : -1);
        bundle.putInt("lac", cell[1]);
        bundle.putBoolean("flightMode", isFlightMode());
        bundle.putBoolean("dataEnabled", isDataEnabled());
        bundle.putInt("batteryLevel", getBatteryLevel());
        // The full identity sits next to its 16-bit cellId, e.g. global cell 70000 gives cellId
        // 4464.
        bundle.putInt("globalCell", cell[0]);
        // Stored as text: "0", "5", or "2" to "4" for other connections.
        bundle.putString("dataSet", String.valueOf(getConnectionType()));
        return bundle;
    }
}
