/*
 * Wraps one private SharedPreferences file behind a lazily created singleton, so every read and
 * write in the module goes through prefs(). The first access that finds no SEND_IP_ADDRESS key
 * seeds the three upload settings from string resources in one commit; later accesses leave them
 * alone, even after they were changed. Every save uses commit(), which writes synchronously, so
 * the value is stored when the call returns.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import it.h3g.areaclienti3.R;

/**
 * Single access point to the network monitoring preferences ("NwMonitoringPrefs").
 * Each getter takes the value returned when the key was never saved. The upload address settings
 * (SEND_PROTOCOL, SEND_IP_ADDRESS, SEND_PORT) start from the app's string resources, which point
 * at this build's upload server.
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "NwMonitoringPrefs";
    private static PrefsHelper instance;

    private PrefsHelper() {
    }

    /**
     * Synchronized so two threads cannot create two instances; the helper holds no state of its
     * own, so every call ends up reading the same file.
     */
    public static synchronized PrefsHelper getInstance() {
        if (instance == null) {
            instance = new PrefsHelper();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Presence of SEND_IP_ADDRESS alone marks the file as seeded; if that key is removed, all
        // three upload keys are written again from resources, overwriting SEND_PROTOCOL and
        // SEND_PORT too.
        if (!prefs.contains("SEND_IP_ADDRESS")) {
            prefs.edit()
                    .putString("SEND_PROTOCOL", context.getString(R.string.nwm_send_protocol))
                    .putString("SEND_IP_ADDRESS", context.getString(R.string.nwm_send_ip_address))
                    .putString("SEND_PORT", context.getString(R.string.nwm_send_port))
                    .commit();
        }
        return prefs;
    }

    public void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public void saveLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).commit();
    }

    public long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public void saveFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).commit();
    }

    public float getFloat(Context context, String key, float defValue) {
        return prefs(context).getFloat(key, defValue);
    }

    public void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * Saves every entry of the bundle in one commit, so related values are stored together.
     */
    public void saveBundle(Context context, Bundle data) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Types other than int, long, boolean and float, e.g. a Double or a String array, are
        // stored as their toString() text; null values are skipped, leaving any earlier value
        // under that key.
        for (String key : data.keySet()) {
            Object value = data.get(key);
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value != null) {
                editor.putString(key, value.toString());
            }
        }
        // commit() blocks until written; its boolean result is not checked.
        editor.commit();
    }
}
