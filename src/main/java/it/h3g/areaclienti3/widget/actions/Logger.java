/*
 * Thin wrapper over android.util.Log. warn and info treat the message as a String.format pattern
 * filled with the given arguments, while error logs its message unformatted, with the throwable.
 */
package it.h3g.areaclienti3.widget.actions;

import android.util.Log;

public class Logger {

    private final static String TAG = Logger.class.getSimpleName();

    public static void warn(String tag, String format, Object... args) {
        Log.w(tag, format(format, args));
    }

    public static void info(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    public static void error(final String tag, final String format, final Throwable throwable) {
        Log.e(tag, format, throwable);
    }

    private static String format(String format, Object... args) {
        String res;
        try {
            if(format == null) {
                format = "";
            }
            res = String.format(format, args);
        } catch (RuntimeException ex) {
            warn(TAG, "format error. reason=%s, format=%s", ex.getMessage(), format);
            // A bad pattern, such as a literal % in a logged URL, logs a warning and yields an
            // empty message instead of throwing.
            format = "";
            res = String.format(format, args);
        }


        return res;
    }
}
