/*
 * Static helpers for the widget: dp-to-pixel conversion, banner icon choice, a screen size check,
 * URL normalizing and routing, image path and colour fixes, toggle wiring, Base64 round-tripping
 * of a serialized URL string, and conversion between flat JSON objects and string maps. No method
 * keeps state between calls, so they can be called in any order.
 */
package it.h3g.areaclienti3.widget.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;

import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.widget.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class WidgetUtils {
    /**
     * Both branches truncate to int. Normally 0.5 is added after scaling, which rounds to nearest:
     * density 2.625 and 16 dp give 42.5, so 42. On the named model 0.5 is added to the density
     * instead: 3.125 × 16 = 50.
     */
    @SuppressWarnings("deprecation")
    public static int dpToPx(final Context context, final float dp) {
        // This device model uses a different rounding of the density
        if (Build.MODEL.startsWith("SM-G928F")) {
            return (int) ((context.getResources().getDisplayMetrics().density + 0.5f) * dp);
        } else {
            return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
        }
    }

    /**
     * Matching is exact and case-sensitive. Any other category, including an empty string, gets
     * the blank icon, and a null category throws NullPointerException from the String switch.
     */
    public static int getBannerDrawable(final String category) {
        int icon;
        switch (category) {
            case "informativo":
                icon = R.drawable.mico_bnr_notify;
                break;
            case "alert":
                icon = R.drawable.mico_bnr_alert;
                break;
            case "promo":
                icon = R.drawable.mico_bnr_promo;
                break;
            default: {
                icon = R.drawable.mico_bnr_blank;
                break;
            }
        }
        return icon;
    }

    public static boolean isTablet(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Dividing by density gives dp, so the test is whether the shorter side exceeds 320 dp:
        // 1536x2048 pixels at density 2.0 gives 768 dp, so true.
        float yInches = metrics.heightPixels / metrics.density;
        float xInches = metrics.widthPixels / metrics.density;

        return Math.min(xInches, yInches) > 320;
    }

    public static String withHttpScheme(final String urlString) {
        if (urlString != null && urlString.length() > 0) {
            if (!urlString.startsWith("http://") && !urlString.startsWith("https://") && !urlString.startsWith("h3g://")) {
                return "http://" + urlString;
            }
            return urlString;
        } else {
            return null;
        }
    }

    /**
     * The resource string and an underscore go before the last path segment: with suffix S,
     * "a/b/c.png" becomes "a/b/S_c.png". split drops a trailing empty segment, so "a/b/" becomes
     * "a/S_b".
     */
    public static String addImageSuffix(final Context context, final String path) {

        if (path != null) {
            final String prefix = context.getString(R.string.suffix_image);
            String[] tokens = path.split("/");
            String theImagePath = "";
            for (int i = 0; i < tokens.length - 1; i++) {
                theImagePath += tokens[i] + "/";
            }
            theImagePath += prefix + "_" + tokens[tokens.length - 1];

            return theImagePath;
        } else {
            return null;
        }
    }

    public static String sanitizeHexColor(final String colorCode) {
        Pattern pattern = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$");
        String colorSanitized = "";
        if (colorCode == null || colorCode.isEmpty()) {
            colorSanitized = "#CECECE";
        } else {
            // A # anywhere counts as present, so "fff" becomes "#fff" and passes, while "ab#cdef"
            // fails the pattern. Any input that is not 3 or 6 hex digits after one leading # falls
            // back to #CECECE.
            if (!colorCode.contains("#")) {
                colorSanitized = "#" + colorCode;
            } else {
                colorSanitized = colorCode;
            }
            if (!pattern.matcher(colorSanitized).matches()) {
                colorSanitized = "#CECECE";
            }
        }
        return colorSanitized;
    }

    public static void bindToggle(final TextViewCustom text, final View view,
                                  final String openText, final String closeText) {
        // The label starts as openText, and the listener gets closeText as its shown text, so the
        // label reads closeText while the view is visible. The view's own visibility is left as it
        // is.
        text.setText(openText);
        text.setOnClickListener(new ToggleClickListener(view, text, closeText, openText));
    }

    /**
     * This encodes the Java-serialized String, not its raw bytes, so only decodeBase64Url can
     * reverse it. The output holds no line breaks and no "=" padding. Any failure
     * returns "".
     */
    public static String encodeBase64Url(final String url) {
        Logger.info("Common", "encodeBase64Url - url to encode: " + url);

        String encoded = "";

        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream objectOut = new ObjectOutputStream(byteOut);
            objectOut.writeObject(url);
            // Closing the object stream first flushes its buffered bytes into byteOut before
            // toByteArray reads them.
            objectOut.close();
            encoded = Base64.encodeToString(byteOut.toByteArray(),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

            Logger.info("Common", "encodeBase64Url - url to encoded: " + encoded);

            byteOut.close();
        } catch (Exception e) {
            Logger.error("Common", "encodeBase64Url", e);
        }
        return encoded;
    }

    public static String decodeBase64Url(String url) {
        Logger.info("Common", "decodeBase64Url - url decode: " + url);

        String decoded = "";

        try {
            byte[] data = Base64.decode(url, Base64.URL_SAFE);
            // Any class descriptor other than String, and any proxy, throws InvalidClassException,
            // which the catch turns into an empty result. Bad Base64 or a failed cast also returns
            // "".
            ObjectInputStream objectIn = new ObjectInputStream(new ByteArrayInputStream(data)) {
                @Override
                protected Class<?> resolveClass(final ObjectStreamClass desc)
                        throws IOException, ClassNotFoundException {
                    if (!String.class.getName().equals(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class in url data");
                    }
                    return super.resolveClass(desc);
                }

                @Override
                protected Class<?> resolveProxyClass(final String[] interfaces)
                        throws IOException, ClassNotFoundException {
                    throw new InvalidClassException("Unexpected proxy class in url data");
                }
            };
            decoded = (String) objectIn.readObject();
            objectIn.close();
        } catch (Exception e) {
            Logger.error("Common", "decodeBase64Url", e);
        }
        return decoded;
    }

    public static boolean shouldOpenInApp(final String url) {
        // These are substring tests, so the flags match anywhere in the URL. A null url throws
        // NullPointerException.
        return !url.startsWith("h3g://") && !url.contains("inApp=false") && !url.contains("inBrowser=true");
    }

    final public static String toJsonString(Map<String, String> map) {
        JSONObject object = new JSONObject(map);
        return object.toString();
    }

    final public static HashMap<String, String> parseJsonToMap(final String jsonString) {
        final HashMap<String, String> map = new HashMap<String, String>();
        // Invalid JSON prints the stack trace and returns an empty map. A failure partway through
        // keeps the entries already copied.
        try {
            final JSONObject object = new JSONObject(jsonString);
            final Iterator<String> keysItr = object.keys();
            while (keysItr.hasNext()) {
                String key = keysItr.next();
                String value = object.getString(key);
                map.put(key, value);
            }
        } catch (final JSONException ex) {
            ex.printStackTrace();
        }
        return map;
    }

    public static void openUrl(final Context context, final String url) {
        // Null or empty URLs are ignored. h3g URLs go out as a broadcast with the URL nested in a
        // Bundle extra, and any other URL is opened with ACTION_VIEW.
        if (url != null && !url.isEmpty()) {
            if (url.startsWith("h3g://")) {
                final Intent intent = new Intent();
                intent.setAction("BROADCAST_RECEIVED_ACTION");
                final Bundle bundle = new Bundle();
                bundle.putString("uriObject", url);
                intent.putExtra("customUri", bundle);
                context.sendBroadcast(intent);
            } else {
                final Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }
        }
    }

}
