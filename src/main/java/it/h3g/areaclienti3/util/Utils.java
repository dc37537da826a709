/*
 * Static and instance helpers for an Android client: debug logging to a file, string and HTML
 * cleanup, input validation, date and price formatting, network and SIM checks, mapping of
 * exceptions and SOAP faults into result Bundles, error reporting, and banner bitmap download with
 * a file cache. The constructor stores the Context and a UserSession in static fields, so static
 * methods that read appContext or appSettings (network checks, isMenuEnabled, applyEnvironmentUrl)
 * need a Utils to have been built first. Result Bundles follow one convention: an "error" key
 * marks failure, and a "result" key without "error" marks success. handleException and
 * handleSoapFault fill the error keys that callers then read.
 */
package it.h3g.areaclienti3.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ScrollView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.HtmlActions;
import it.h3g.areaclienti3.remoteservice.model.CookieStore;
import it.h3g.areaclienti3.nwmonitoring.TrustAllManager;
import it.h3g.areaclienti3.widget.model.ErrorDetail;
import it.h3g.areaclienti3.storage.BitmapMemoryCache;
import it.h3g.areaclienti3.storage.FileStore;
import it.h3g.areaclienti3.action.CountlyManager;
import it.h3g.areaclienti3.permissions.PermissionHelper;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xmlpull.v1.XmlPullParserException;

public class Utils {
    /**
     * Shared by all static helpers and set only in the constructor, so the most recently
     * constructed Utils decides which session is used everywhere.
     */
    private static UserSession appSettings;
    /**
     * Set only by the constructor; each new Utils replaces it for every static method that reads
     * it.
     */
    protected static Context appContext;

    /**
     * Per-instance file cache that downloadBitmap writes banner images into and clearCaches
     * empties.
     */
    private FileStore fileCache;
    private BitmapMemoryCache cacheManager;

    public static final Pattern EMAIL_PATTERN = Pattern
            .compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@"
                    + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\."
                    + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");

    public static void hideKeyboard(IBinder token, Context ctx) {
        InputMethodManager imm = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 request no special hide behaviour; the token identifies the window whose input
        // method is closed.
        imm.hideSoftInputFromWindow(token, 0);

    }

    public static void hideKeyboardForView(View view, Context ctx) {
        // A null view is ignored rather than passed on, so callers can hand in a view that may not
        // exist.
        if (view != null)
            hideKeyboard(view.getWindowToken(), ctx);
    }

    public static void showKeyboard(View view, Context ctx) {
        InputMethodManager imm = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInputFromInputMethod(view.getWindowToken(), 0);
    }


    public Utils(Context context) {
        // These assignments overwrite the static fields, so constructing a Utils from any Context
        // changes what every static helper sees.
        appContext = context;
        // UserSession.init is called on each construction, and the result feeds isMenuEnabled,
        // now, buildErrorParams and the URL helpers.
        appSettings = UserSession.init(context);
        fileCache = new FileStore(context);
        cacheManager = BitmapMemoryCache.getInstance();
    }

    /**
     * Sets no state; the static fields are filled only by the constructor.
     */
    public static void initialize(Context ctx) {

    }

    /**
     * All six log helpers below write the same "tag<TAB>message" line and only when
     * HtmlActions.DEBUG_FILE is on, so the level is not recorded in the file.
     */
    public static void logDebug(String tag, String message) {
        if (HtmlActions.DEBUG_FILE) {
            writeLogFile(tag + "\t" + message);
        }
    }

    /**
     * The throwable is accepted for call-site symmetry, but only tag and message reach the file.
     */
    public static void logDebugError(String tag, String message, Throwable throwable) {
        if (HtmlActions.DEBUG_FILE) {
            writeLogFile(tag + "\t" + message);
        }
    }


    public static void logInfo(String tag, String message) {
        if (HtmlActions.DEBUG_FILE) {
            writeLogFile(tag + "\t" + message);
        }
    }

    public static void logWarning(String tag, String message) {
        if (HtmlActions.DEBUG_FILE) {
            writeLogFile(tag + "\t" + message);
        }
    }

    public static void logVerbose(String tag, String message) {
        if (HtmlActions.DEBUG_FILE) {
            writeLogFile(tag + "\t" + message);
        }
    }

    public static void logError(String tag, String message) {
        if (HtmlActions.DEBUG_FILE) {
            writeLogFile(tag + "\t" + message);
        }
    }

    /**
     * Each call opens the file in append mode, writes one "timestamp<TAB>message" line and closes
     * it again, so lines from separate calls are never buffered together. The path is relative, so
     * it resolves against the process working directory.
     */
    public static void writeLogFile(String message) {
        //write log on sdcard

        Calendar calendar = Calendar.getInstance();
        // The pattern has no explicit locale or time zone, so the timestamp uses the device
        // defaults.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStamp = simpleDateFormat.format(calendar.getTime());

        // Relative path: where the file lands depends on the current working directory, not on
        // external-storage APIs.
        File file = new File("sdcard/log.file");

        if (!file.exists()) {
            try {
                // A creation failure is only printed; the FileWriter below then gets its own
                // chance to create the file.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            BufferedWriter buf = new BufferedWriter(new FileWriter(file, true));
            buf.append(timeStamp + "\t" + message);
            buf.newLine();
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static boolean isMenuEnabled(String codiceVoce) {
        String abilitazioneMenu;
        // Needs a constructed Utils so that appSettings is not null, and the user type itself must
        // not be null.
        String userType = appSettings.getUserType();
        // Any user type other than "consumer", ignoring case, falls into the business column of
        // the lookup.
        if (userType.equalsIgnoreCase("consumer"))
            abilitazioneMenu = ServiceOption.translate(codiceVoce, "abilitazioneMenu", "consumer");
        else
            abilitazioneMenu = ServiceOption.translate(codiceVoce, "abilitazioneMenu", "business");

        // A missing entry disables the item, and Boolean.valueOf yields true only for "true" in
        // any case, so a value such as "1" or "yes" also disables it.
        return abilitazioneMenu != null ? Boolean.valueOf(abilitazioneMenu) : false;
    }


    /**
     * Pairs come out in HashMap iteration order, which is not insertion order. A null value
     * becomes an empty value, e.g. {"a b": null} gives "a+b=", and both keys and values are
     * form-encoded with the given charset.
     */
    public static String buildQueryString(HashMap<String, String> data, String encoding) {
        StringBuilder request = new StringBuilder();
        Iterator<String> iterator = data.keySet().iterator();
        while (iterator.hasNext()) {
            String name = iterator.next();
            String value = data.get(name);
            name = urlEncode(name, encoding);
            value = value != null ? urlEncode(value, encoding) : "";
            if (request.length() > 0)
                request.append("&");
            request.append(name).append("=").append(value);
        }
        return request.toString();
    }


    public static String urlEncode(String s, String encoding) {
        try {
            // A null charset falls back to ISO-8859-1, so characters outside that set cannot be
            // encoded as their true bytes.
            if (encoding == null) encoding = "ISO-8859-1";
            return URLEncoder.encode(s, encoding);
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name is turned into an unchecked IllegalArgumentException, so
            // callers need no checked handler.
            throw new IllegalArgumentException(e);
        }
    }


    /**
     * Null passes through unchanged. The patterns contain no regex metacharacters, so replaceAll
     * acts as a literal replace here. "&amp;" is handled last so an escaped entity survives one
     * level: "&amp;nbsp;" becomes "&nbsp;", not a space.
     */
    public static String decodeHtmlEntities(String s) {
        if (s != null)
            return s.replaceAll("&nbsp;", " ")
                    .replaceAll("&agrave;", "à")
                    .replaceAll("&eacute;", "é")
                    .replaceAll("&egrave;", "è")
                    .replaceAll("&Egrave;", "È")
                    .replaceAll("&deg;", "°")
                    .replaceAll("&ccedil;", "ç")
                    .replaceAll("&Ccedil;", "Ç")
                    .replaceAll("&not;", "¬")
                    .replaceAll("&euro;", "€")
                    .replaceAll("&igrave;", "ì")
                    .replaceAll("&ugrave;", "ù")
                    .replaceAll("&ograve;", "ò")
                    .replaceAll("&reg;", "®")
                    .replaceAll("&euro;", "€")
                    .replaceAll("&pound;", "£")
                    .replaceAll("&apos;", "'")
                    .replaceAll("&rsquo;", "'")
                    .replaceAll("&quot;", "\"")
                    .replaceAll("&#39;", "'")
                    .replaceAll("&#224;", "à")
                    .replaceAll("&#8217;", "’")
                    .replaceAll("&hellip;", "…")
                    .replaceAll("" + (char) 146, "'")
                    .replaceAll("&amp;", "&");

        return s;
    }


    /**
     * Uppercases the first character and lowercases the rest, e.g. "hELLO" gives "Hello". Strings
     * of length 0 or 1 are simply uppercased, and null is returned as is.
     */
    public static String capitalize(String s) {
        if (s != null) {
            if (s.length() <= 1)
                s = s.toUpperCase();
            else
                s = s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
        }
        return s;
    }


    /**
     * Splits on single spaces and capitalizes each token. Trailing spaces vanish because split
     * drops trailing empty tokens. A leading space is also lost: " ciao" gives tokens "" and
     * "ciao", and since s is still empty after the first token no separator is added, giving
     * "Ciao". Inner double spaces survive, because the empty token still gets a separator.
     */
    public static String capitalizeWords(String s) {
        if (s != null) {
            if (s.indexOf(" ") < 0) {
                s = capitalize(s);
            } else {
                String[] tokens = s.split(" ");
                s = "";
                for (int i = 0; i < tokens.length; i++) {
                    if (s.length() > 0)
                        s += " ";
                    s += capitalize(tokens[i]);
                }
            }
        }
        return s;
    }


    public static String stripHtmlTags(String s) {
        // Each tag becomes a space, then whitespace runs collapse to one space. For example
        // "<b>Hi</b> there" gives " Hi  there" and then " Hi there"; the leading space is kept. s
        // must not be null.
        return s.replaceAll("<.*?>", " ").replaceAll("\\s+", " ");
    }


    public static boolean isErrorPage(String s) {
        // Both markers must be present. A page with only one of them is not treated as an error
        // page.
        return s.indexOf("<!--MESSAGGIO DI ERRORE-->") >= 0
                && s.indexOf("Inserisci il tuo Numero 3") >= 0;
    }


    /**
     * Splits the message into 200-character slices, so a 450-character message logs 0–200, 200–400
     * and 400–450. An empty message logs nothing.
     */
    public void logLongMessage(String message) {

        int start = 0;
        int step = 200;
        while (start < message.length()) {
            int end = start + Math.min(step, message.length() - start);
            logInfo("Utils", message.substring(start, end));
            start = end;
        }

    }


    public int dpToPx(float dp) {
        float density = appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel for positive values, e.g.
        // density 2.0 and 10.3 dp give 21.1, which becomes 21.
        int px = (int) (density * dp + 0.5F);

        return px;
    }


    /**
     * Needs at least 6 characters plus at least one ASCII letter and one digit. When alphaOnly is
     * set, only letters, digits, '_' and '!' are allowed, so "ab!12c" still passes; when it is
     * false, any other characters pass too. For example "abc123" passes and "abcdef" fails. pwd
     * must not be null.
     */
    public static boolean isValidPassword(String pwd, boolean alphaOnly) {
        if (pwd.length() < 6) {
            logDebug("Utils", "password length to short");
            return false;
        }

        Pattern alnumOnly = Pattern.compile("[a-zA-Z0-9_!]+");
        Matcher matcher = alnumOnly.matcher(pwd);
        if (!matcher.matches() && alphaOnly) {
            logDebug("Utils", "password contains non alphanumeric characters");
            return false;
        }

        Pattern letters = Pattern.compile("[a-zA-Z]+");
        Pattern numbers = Pattern.compile("[0-9]+");
        Matcher letterMatcher = letters.matcher(pwd);
        Matcher numberMatcher = numbers.matcher(pwd);

        // These two checks only log; the decision is taken by the combined test below.
        if (!letterMatcher.find(0)) {
            logDebug("Utils", "password doesn't contain at least one alphabetic charaterc");
        }
        if (!numberMatcher.find(0))
            logDebug("Utils", "password doesn't contain at least one number");

        // find(0) resets each matcher and scans from the start, so repeating the searches gives
        // the same answers as the logging checks above.
        if (!letterMatcher.find(0) || !numberMatcher.find(0)) {
            logDebug("Utils",
                    "password doesn't contain at least one number and one alphabetic charaterc");
            return false;
        }
        return true;
    }


    /**
     * Integer division truncates toward zero. When both dates share the hour of day, date2 is
     * moved one hour away from date1 first, which pushes near-whole-day gaps past the boundary.
     * For example day 3 10:00 against day 1 10:30 is 47.5 h, giving 1; after the shift it becomes
     * 48.5 h, giving 2. A date1 earlier than date2 gives a negative count.
     */
    public static int daysBetween(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        if (cal1.get(Calendar.HOUR_OF_DAY) == cal2.get(Calendar.HOUR_OF_DAY)) {
            cal2.add(Calendar.HOUR_OF_DAY, date1.after(date2) ? -1 : 1);
            date2 = cal2.getTime();
        }
        long daysBetween = (date1.getTime() - date2.getTime()) / (24 * 60 * 60 * 1000);
        return (int) (daysBetween);
    }


    /**
     * Returns only the minutes part of the gap, not the total. For example a 135-minute difference
     * gives 15. Java's remainder keeps the sign, so -135 minutes gives -15.
     */
    public static int minutesOfHourBetween(long timeInMillis, long dateInMillis) {
        long minutesBetween = (timeInMillis - dateInMillis) / (1000 * 60);
        return (int) (minutesBetween % 60);
    }


    public static int minutesBetween(Date date1, Date date2) {
        return minutesOfHourBetween(date1.getTime(), date2.getTime());
    }


    public static boolean isValidPhoneNumber(String numero) {
        // Only 9 to 11 characters, all ASCII digits, are accepted, so a leading '+' or any spaces
        // make the number invalid.
        if (numero.length() >= 9 && numero.length() <= 11) {
            Pattern numbers = Pattern.compile("[0-9]+");
            Matcher matcher = numbers.matcher(numero);

            return matcher.matches();
        } else {
            return false;
        }

    }


    public static boolean isAlphanumericName(String text) {

        // Letters, digits, spaces and apostrophes only. The '+' quantifier means an empty string
        // is rejected, and accented letters are rejected too.
        Pattern _numbers = Pattern.compile("[a-zA-Z0-9 ']+");
        Matcher matcher = _numbers.matcher(text);

        return matcher.matches();

    }


    /**
     * Reads in 1 KB chunks until end of stream. On a read error the bytes gathered so far are
     * returned. toString decodes with the platform default charset.
     */
    public static String readStreamToString(InputStream is) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            int count;
            while ((count = is.read(buffer)) != -1)
                baos.write(buffer, 0, count);
            baos.close();
            is.close();
        } catch (IOException ex) {

        }

        String result = baos.toString();

        return result;
    }


    /**
     * Static, but needs appContext from a constructed Utils. "Connecting" also counts as
     * available.
     */
    public static boolean isNetworkAvailable() {

        ConnectivityManager conMng = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMng.getActiveNetworkInfo() != null) {
            return conMng.getActiveNetworkInfo().isConnectedOrConnecting();
        } else {
            return false;
        }
    }


    public boolean isOnline() {
        // True only for a live non-Wi-Fi connection, so Wi-Fi alone reports offline.
        return (isNetworkAvailable() && isOn3G());
    }


    // true when the active connection is not Wi-Fi
    private boolean isOn3G() {

        ConnectivityManager conMng = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (conMng.getActiveNetworkInfo() != null) {

            try {
                final NetworkInfo ni = conMng.getActiveNetworkInfo();
                // Any failure while reading the network type is logged and treated as "not
                // mobile".
                final int netType = ni.getType();
                ni.getSubtype();
                return netType != ConnectivityManager.TYPE_WIFI;
            } catch (Exception e) {
                logDebugError("Utils", "Error isOn3G", e);
            }
        }

        return false;
    }


    public boolean canUseMobileData() {
        // All three conditions must hold: a non-Wi-Fi connection, a SIM with the operator prefix,
        // and an active network.
        return isOn3G() && isOperatorSim() && isNetworkAvailable();
    }


    public boolean isNetworkRestricted() {

        // Restricted means connected over Wi-Fi, or connected over mobile data with a SIM lacking
        // the operator prefix. With any network up, this is exactly the opposite of
        // canUseMobileData.
        boolean res = isNetworkAvailable() && !isOperatorSim() && isOn3G()
                || isNetworkAvailable() && !isOn3G();
        return res;
    }


    // true when the SIM serial number has the operator's prefix
    private boolean isOperatorSim() {
        boolean res = false;

        // Without READ_PHONE_STATE the SIM cannot be read, so the check reports false instead of
        // throwing.
        if (PermissionHelper.isGranted(appContext,
                Manifest.permission.READ_PHONE_STATE)) {
            logWarning("Utils", "PermissionGranted -- LeggoSim");
            String IMSI = ((TelephonyManager) appContext
                    .getSystemService(Context.TELEPHONY_SERVICE))
                    .getSimSerialNumber();
            // A missing serial counts as a non-operator SIM; the prefix test is case-sensitive.
            res = IMSI != null ? (IMSI.startsWith("893999") ? true : false) : false;
        } else {
            res = false;
            logWarning("Utils", "PermissionDenied -- No AutoLogin");
        }
        return res;
    }


    @SuppressLint("NewApi")
    public static boolean isValidEmail(String email) {
        // Above ECLAIR_MR1 the platform's Patterns.EMAIL_ADDRESS is used; older devices fall back
        // to EMAIL_PATTERN. email must not be null.
        Matcher m = (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1 ? Patterns.EMAIL_ADDRESS : EMAIL_PATTERN).matcher(email);
        return m.matches();
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix test is case-sensitive. For example manufacturer "acme" with model "acme X1"
        // gives "Acme X1", while model "X1" gives "Acme X1" built from both parts.
        if (model.startsWith(manufacturer)) {
            return capitalizeFirstLetter(model);
        } else {
            return capitalizeFirstLetter(manufacturer) + " " + model;
        }
    }

    public String getAppVersion() {
        PackageInfo pInfo = null;
        try {
            // Reads this app's own package, and versionName is the value reported in error
            // parameters and in buildSherlockUrl.
            pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pInfo.versionName;
    }

    public int getScreenWidth() {

        return appContext.getResources().getDisplayMetrics().widthPixels;

    }

    /**
     * Null or empty input gives an empty string; otherwise only the first character is uppercased
     * and the rest is left as is, unlike capitalize.
     */
    private static String capitalizeFirstLetter(String s) {
        String c = "";
        if (s == null || s.length() == 0) {
            return c;
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    /**
     * Expects day/month/year with slashes after trimming. Unparsable input is logged and gives
     * null, as does a null input.
     */
    public static Date parseDate(String date) {
        Date d = null;
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            try {
                d = dateFormat.parse(date.trim());

            } catch (Exception e) {
                logInfo("Utils", e.getMessage());
            }
        }
        return d;
    }


    /**
     * Emits UTF-8 XML with the declaration and without indentation. Any transform failure is
     * logged and yields an empty string.
     */
    public static String documentToString(Document doc) {
        String xmlString = "";
        try {
            StringWriter writer = new StringWriter();
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer trasform = tf.newTransformer();
            trasform.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
            trasform.setOutputProperty(OutputKeys.METHOD, "xml");
            trasform.setOutputProperty(OutputKeys.INDENT, "no");
            trasform.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            trasform.transform(new DOMSource(doc), new StreamResult(writer));
            xmlString = writer.toString();
        } catch (Exception e) {
            logDebug("Utils", "Error converting XML Document to String");
        }
        return xmlString;

    }


    /**
     * Maps the exception to an int "error" code: SOAP faults go through handleSoapFault, XML parse
     * errors give 1, I/O errors give 0, anything else gives 3. The same Bundle is filled and
     * returned, so data must not be null.
     */
    public Bundle handleException(Exception e, Bundle data) {
        if (e instanceof org.ksoap2.SoapFault) {
            org.ksoap2.SoapFault fault = (org.ksoap2.SoapFault) e;
            logDebug("Utils", "Soap faultcode: " + fault.faultcode + " faultstring: " + fault.faultstring);
            logStackTrace(e);
            data = handleSoapFault(fault, data);
        } else if (e instanceof XmlPullParserException) {
            logDebug("Utils", "Error parsing xml: " + e.getMessage());
            logStackTrace(e);
            data.putInt("error", 1);
        } else if (e instanceof IOException) {
            logDebug("Utils", "Error network connection: " + e.getMessage());
            logStackTrace(e);
            data.putInt("error", 0);
        } else {
            logDebug("Utils", "Generic error: " + e.getMessage());
            logStackTrace(e);
            data.putInt("error", 3);
        }
        return data;
    }

    /**
     * Here "error" is stored as a String, unlike the int codes set elsewhere. isErrorBundle only
     * checks that the key exists, so the Bundle still counts as an error.
     */
    public Bundle handleGenericError(Exception e, Bundle data) {
        logDebug("Utils", "Generic error: " + e.getMessage());
        data.putBoolean("hide", false);

        String code = "GENERIC_ERROR";
        String message = e.getMessage();

        ErrorDetail err = new ErrorDetail();
        err.setCode(code);
        err.setMessage(message);

        data.putSerializable("errorObject", err);
        // The title is looked up under the fixed "GENERIC_ERROR" key, so the exception message
        // goes only into the ErrorDetail.
        data.putString("remoteError", ServiceOption.translate(code, "error", "title"));
        data.putString("errorCode", err.getCode());
        data.putString("error", "error");
        return data;
    }

    private void logStackTrace(Exception e) {
        logDebug("Utils", ">>>>>>>>>>>>>>>>>>>>>");
        StackTraceElement[] el = e.getStackTrace();
        for (StackTraceElement stackTraceElement : el) {
            logDebug("Utils", stackTraceElement.toString());
        }
        logDebug("Utils", "<<<<<<<<<<<<<<<<<<<<<");
    }

    /**
     * Compares fault.faultcode with string resources in order and sets an int "error" plus, in
     * most branches, "remoteError" and "remoteCode". compareTo(...) == 0 and equals give the same
     * result here. The faultcode must not be null. Apart from session expiry, each path then goes
     * through the shared title lookup at the end.
     */
    private Bundle handleSoapFault(org.ksoap2.SoapFault fault, Bundle data) {
        String fltCode = fault.faultcode;
        // The session-expired path sets error 8 and "expired_session". It only adds a title when
        // the translation differs from the code itself, and it skips "errorCode" and the final
        // lookup entirely.
        if (fault.faultcode.equals(appContext.getResources().getString(R.string.ERR_SESSION_EXPIRED))) {
            logVerbose("Utils", "sessione scaduta.");
            data.putString("expired_session", appContext.getResources().getString(R.string.ERR_SESSION_EXPIRED));
            data.putInt("error", 8);
            String title = ServiceOption.translate(fault.faultcode, "error", "title");
            if (title != null && !title.equalsIgnoreCase(fault.faultcode) && !title.equals("")) {
                data.putString("remoteError", title);
                data.putString("remoteCode", fault.faultcode);
            }
        } else {
            // These two codes take their title and remoteCode from fault.faultstring rather than
            // from faultcode.
            if (fault.faultcode.equals(appContext.getResources().getString(R.string.ERR_INSUFFICENT_DATA))) {
                data.putInt("error", 6);
                data.putString("remoteError", ServiceOption.translate(fault.faultstring, "error", "title"));
                data.putString("remoteCode", fault.faultstring);
            } else if (fault.faultcode.equals(appContext.getResources().getString(R.string.ERR_MNO_DOWN))) {
                data.putInt("error", 6);
                data.putString("remoteError", ServiceOption.translate(fault.faultstring, "error", "title"));
                data.putString("remoteCode", fault.faultstring);
            } else if (fault.faultcode.compareTo(appContext.getResources().getString(R.string.ERR_LOGOUT_INCONSISTENT)) == 0) {
                data.putInt("error", 9);
                data.putString("remoteError", appContext.getResources().getString(R.string.ERR_LOGOUT_INCONSISTENT_TITLE));
                data.putString("remoteCode", appContext.getResources().getString(R.string.ERR_LOGOUT_INCONSISTENT_CODE));
            } else if (fault.faultcode.equals(appContext.getResources().getString(R.string.ERR_ENCRYPT_ERROR))) {
                data.putInt("error", 10);
                data.putString("remoteError", appContext.getResources().getString(R.string.ERR_ENCRYPT_ERROR_TITLE));
                data.putString("remoteCode", appContext.getResources().getString(R.string.ERR_ENCRYPT_ERROR_CODE));
            } else if (fault.faultcode.compareTo(appContext.getResources().getString(R.string.ERR_BUSINESS_USER)) == 0) {
                data.putInt("error", 17);
                data.putString("remoteError", appContext.getResources().getString(R.string.ERR_BUSINESS_USER_TITLE));
                data.putString("remoteCode", appContext.getResources().getString(R.string.ERR_BUSINESS_USER_CODE));
            } else if (fault.faultcode.compareTo(appContext.getResources().getString(R.string.ERR_CHANGE_PASSWORD_FAILED)) == 0) {
                data.putInt("error", 18);
                data.putString("remoteError", appContext.getResources().getString(R.string.ERR_CHANGE_PASSWORD_FAILED_TITLE));
                data.putString("remoteCode", appContext.getResources().getString(R.string.ERR_CHANGE_PASSWORD_FAILED_CODE));
            } else if (fault.faultcode.compareTo(appContext.getResources().getString(R.string.ERR_OLD_PASSWORD_NOT_VALID)) == 0) {
                data.putInt("error", 20);
                data.putString("remoteError", appContext.getResources().getString(R.string.ERR_OLD_PASSWORD_NOT_VALID_TITLE));
                data.putString("remoteCode", appContext.getResources().getString(R.string.ERR_OLD_PASSWORD_NOT_VALID_CODE));
            } else if (fault.faultcode.equals(appContext.getResources().getString(R.string.ERR_USER_NOT_TRUSTED))) {
                // The same fault code splits on the faultstring text: when it mentions "DataCard"
                // the error is 24, otherwise it is generic error 3.
                String faultString = fault.faultstring;
                if (faultString.contains("DataCard")) {
                    data.putInt("error", 24);
                    data.putString("remoteError", ServiceOption.translate(appContext.getResources().getString(2131231303), "error", "title"));
                    data.putString("remoteCode", appContext.getResources().getString(R.string.ERR_CODE_DATACARD));
                } else {
                    data.putInt("error", 3);
                    data.putString("remoteError", appContext.getResources().getString(R.string.ERR_CODE_DATACARD_ACTION));
                    data.putString("remoteCode", appContext.getResources().getString(R.string.ERR_CODE_DATACARD));
                }
            } else if (fault.faultcode.equals(appContext.getResources().getString(R.string.ERR_SGWP_FATAL))) {
                // These branches set only the int code, so remoteError and remoteCode come from
                // the final lookup below.
                data.putInt("error", 11);

            } else if (fault.faultcode.equals(appContext.getResources().getString(R.string.ERR_WORKFLOW_FATAL))) {
                data.putInt("error", 26);
            } else if (fault.faultcode.equals(appContext.getResources().getString(R.string.ERR_GENERIC_FAULT)) || fault.faultcode.equals(appContext.getResources().getString(R.string.ERR_GENERIC_FAULT_2))) {
                data.putInt("error", 16);
                data.putString("remoteError", appContext.getResources().getString(2131231370));
                data.putString("remoteCode", appContext.getResources().getString(2131231371));

            } else if (fault.faultcode.equals(appContext.getResources().getString(R.string.ERR_TERMINATE_USER_UNAVAILABLE))) {
                data.putInt("error", 15);
                data.putString("remoteError", appContext.getResources().getString(R.string.ERR_TERMINATE_USER_UNAVAILABLE_TITLE));
                data.putString("remoteCode", appContext.getResources().getString(R.string.ERR_TERMINATE_USER_UNAVAILABLE_CODE));
            } else if (fault.faultcode.compareTo(appContext.getResources().getString(R.string.ERR_DEACTIVATE_USER_UNAVAILABLE)) == 0) {
                data.putInt("error", 21);
                data.putString("remoteError", appContext.getResources().getString(R.string.ERR_DEACTIVATE_USER_UNAVAILABLE_TITLE));
                data.putString("remoteCode", appContext.getResources().getString(R.string.ERR_DEACTIVATE_USER_UNAVAILABLE_CODE));
            } else if (fault.faultcode.compareTo(appContext.getResources().getString(R.string.ERR_REACTIVATE_USER_UNAVAILABLE)) == 0) {
                data.putInt("error", 22);
                data.putString("remoteError", appContext.getResources().getString(R.string.ERR_REACTIVATE_USER_UNAVAILABLE_TITLE));
                data.putString("remoteCode", appContext.getResources().getString(R.string.ERR_REACTIVATE_USER_UNAVAILABLE_CODE));
            } else if (fault.faultcode.compareTo(appContext.getResources().getString(2131232482)) == 0) {
                data.putInt("error", 14);
                data.putString("remoteError", appContext.getResources().getString(2131231277));
                data.putString("remoteCode", appContext.getResources().getString(2131231278));
            } else if (fault.faultcode.equals(appContext.getResources().getString(2131232489))) {
                data.putInt("error", 12);
            } else if (fault.faultcode.equals(appContext.getResources().getString(2131232488))) {
                data.putInt("error", 13);
            } else {

                // For an unknown code, a real translated title, one that is non-empty and differs
                // from the code, turns it into error 10. Without one, the fault falls back to
                // generic error 3.
                String titlePatternSearch = ServiceOption.translate(fault.faultcode, "error", "title");
                if (titlePatternSearch != null && !titlePatternSearch.equalsIgnoreCase(fault.faultcode) && !titlePatternSearch.equals("")) {
                    data.putInt("error", 10);
                    data.putString("remoteError", titlePatternSearch);
                    data.putString("remoteCode", fault.faultcode);
                } else {
                    data.putInt("error", 3);
                    data.putString("remoteError", appContext.getResources().getString(R.string.ERR_CODE_DATACARD_ACTION));
                    data.putString("remoteCode", appContext.getResources().getString(R.string.ERR_CODE_DATACARD));
                    // Replacing fltCode sends the unmapped fault through the final lookup and into
                    // "errorCode" under this fixed key rather than the raw code.
                    fltCode = "MY_SIM_API_ERROR_2";
                }
            }

            // Equals fault.faultcode in every branch except the unmapped one just above.
            data.putString("errorCode", fltCode);

            // This lookup can overwrite the remoteError and remoteCode set by the branches above.
            // If fltCode has a mapped title, that title wins. Otherwise a generic remoteError
            // replaces the branch's one, unless fault.faultstring contains the temporary-conflict text.
            String titlePatternSearch = ServiceOption.translate(fltCode, "error", "title");
            if (titlePatternSearch != null && !titlePatternSearch.equalsIgnoreCase(fault.faultcode) && !titlePatternSearch.equals("")) {
                data.putString("remoteError", titlePatternSearch);
                data.putString("remoteCode", fltCode);
            } else if (!fault.faultstring.contains(appContext.getResources().getString(R.string.ERR_MOD_BSCS_PROF_TEMPORARY_CONFLICT))) {
                data.putString("remoteError", appContext.getResources().getString(R.string.ERR_CODE_DATACARD_ACTION));
                data.putString("remoteCode", fltCode);
            }
        }
        return data;
    }

    /**
     * A Bundle holding only the generic int code 3 and no "result" key, so isErrorBundle reports
     * it as an error.
     */
    public static Bundle createErrorBundle() {
        Bundle data = new Bundle();
        data.putInt("error", 3);
        return data;
    }

    public static boolean isErrorBundle(Bundle data) {
        // The exact negation of isSuccessBundle: null, any "error" key, or a missing "result" key
        // each count as an error.
        if (data == null || data.containsKey("error") || !data.containsKey("result"))
            return true;
        else
            return false;
    }

    public static boolean isSuccessBundle(Bundle data) {
        return data != null && !data.containsKey("error") && data.containsKey("result");
    }


    public static String formatEuro(Double value) {
        // No grouping in the pattern. Replacing the comma forces a dot even in comma-decimal
        // locales, so 3.5 gives "3.50 €". A null value gives an empty string.
        DecimalFormat df = new DecimalFormat("0.00");
        return value != null ? df.format(value).replace(",", ".") + " €" : "";
    }

    /**
     * Returns null when the date is null, when the format is null or empty, or when the pattern is
     * invalid and the exception is swallowed.
     */
    public static String formatDate(Date date, String format) {
        String res = null;

        try {
            if (date != null)
                if (format != null && !format.equals("")) {
                    SimpleDateFormat sdf = new SimpleDateFormat(format);
                    res = sdf.format(date);
                }
        } catch (Exception e) {
        }

        return res;
    }


    /**
     * The listener only fires once layout has happened; a null ScrollView registers nothing.
     */
    public static void scrollOnLayout(ScrollView scrollView, int mainViewHeight, int id) {
        if (scrollView != null)

            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollRestorer(scrollView, mainViewHeight, id));
    }

    public static Date now() {
        // Uses the server clock kept in the session once a Utils exists, so client times line up
        // with the server; before that it uses the device clock.
        return appSettings != null ? new Date(appSettings.getServerTime()) : new Date();
    }

    /**
     * Get current date in RFC-822 format
     * e.g. Wed, 14 May 2009 15:34:56 GMT
     */
    public static String httpDateNow() {
        Date date = now();
        // Locale.US keeps day and month names in English and the GMT zone matches the literal
        // suffix, as HTTP date headers need.
        SimpleDateFormat format = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date) + " GMT";
    }

    public static boolean isH3gUrl(String url) {
        boolean result = false;
        if (url != null && url.length() > 0 && url.startsWith("h3g://")) {
            result = true;
        }

        return result;
    }

    /**
     * The product name that begins the User-Agent of the app's own HTTP calls.
     */
    public static String getUserAgentPrefix() {
        return "AreaClienti3";
    }

    public static String ensureHttpPrefix(String url) {
        if (url == null || url.length() == 0) return null;

        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("h3g://")) {
            url = "http://" + url;
        }

        return url;
    }

    /**
     * Finds the power-of-two sample size that keeps the decoded image at least as large as the
     * banner height and the screen width. For example, with a 1080-pixel width and a 300-pixel
     * banner height, a 4000×1600 image has halves of 2000×800; 2 keeps 1000×400 above both limits,
     * while 4 would not, so 2 is returned. A 2000×800 image returns 1.
     */
    public int calculateSampleSize(int imageWidth, int imageHeight) {
        int inSampleSize = 1;
        int reqHeight = (int) appContext.getResources().getDimension(R.dimen.featured_banner_height);
        int reqWidth = getScreenWidth();
        // Images already within both limits skip the loop and keep 1, meaning full resolution.
        if (imageHeight > reqHeight || imageWidth > reqWidth) {
            final int halfHeight = imageHeight / 2;
            final int halfWidth = imageWidth / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }

        }

        return inSampleSize;
    }

    /**
     * Copies until end of stream in 1 KB chunks. A read or write failure ends the copy silently,
     * and neither stream is closed here.
     */
    public static void copyStream(InputStream is, OutputStream os) {
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            for (; ; ) {
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The stream is always closed in finally, even when decoding throws, and close failures are
     * ignored.
     */
    private static Bitmap decodeFile(File f, BitmapFactory.Options options) throws FileNotFoundException {
        FileInputStream in = new FileInputStream(f);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Looks for a cached copy first: the marker file for the URL is decoded and, on success,
     * returned without network access. Only when that yields no bitmap is the image downloaded
     * into the same file and decoded again. An out-of-memory error clears both caches and leaves
     * the result null.
     */
    public Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        OutputStream os = null;
        InputStream is = null;
        File f = fileCache.createMarkerFile(url);

        //altrimenti cerco sul filesystem
        try {
            bitmap = decodeSampledBitmap(f);
            bitmap = compressBitmap(bitmap, f);

        } catch (OutOfMemoryError e) {
            clearCaches();
            logVerbose("Utils", "Warning: Banner Piccolo Out of Memory");
        } catch (Exception ex) {
        }

        if (bitmap != null)
            return bitmap; //bitmap trovata, la restituisco

        try {

            //altrimenti scarico dalla rete
            URL url1 = new URL(url);
            URLConnection connection = url1.openConnection();

            // Connect timeout is 5 s and read timeout is 15 s. An IOException is logged, deletes
            // the partial file and leaves bitmap null.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);

            connection.connect();
            is = connection.getInputStream();
            os = new FileOutputStream(f);
            // The whole body is saved to disk before decoding, so decodeSampledBitmap can make two
            // passes over the same file.
            IOUtils.copy(is, os);
            bitmap = compressBitmap(decodeSampledBitmap(f), f);
        } catch (OutOfMemoryError e) {
            clearCaches();
            logVerbose("Utils", "Warning: Banner Piccolo Out of Memory");
        } catch (IOException e) {
            logDebugError("Utils", "Error: Banner Piccolo IOException", e);
            // The partial file is removed so that the cache lookup on the next call does not
            // decode a truncated image.
            f.delete();
        } finally {
            try {
                if (is != null) is.close();
                if (os != null) os.close();
            } catch (IOException ioException) {
            }
        }

        return bitmap;
    }

    /**
     * Two passes: the first reads only the bounds and allocates no pixels, and the second decodes
     * with the sample size those bounds give. A missing file gives null.
     */
    private Bitmap decodeSampledBitmap(File f) {

        //First decode with inJustDecodeBounds=true to check dimensions
        Bitmap bitmap = null;
        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decodeFile(f, options);

            BitmapFactory.Options options1 = new BitmapFactory.Options();
            // options.outWidth and outHeight are filled by the bounds-only pass; they are the
            // input to calculateSampleSize.
            options1.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight);
            bitmap = decodeFile(f, options1);
        } catch (FileNotFoundException e) {
        }


        return bitmap;
    }

    private Bitmap compressBitmap(Bitmap bmp, File f) {
        boolean toCompressOnlyIcekream = false;
        int level = 0;
        // Only API 8 and API 9 re-encode the bitmap as PNG into the cache file, overwriting it. On
        // every other level the bitmap is returned untouched.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO) {
            toCompressOnlyIcekream = true;
            level = 100;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD) {
            level = 70;
            toCompressOnlyIcekream = true;
        }

        try {
            if (toCompressOnlyIcekream) {

                OutputStream out = new FileOutputStream(f);
                bmp.compress(Bitmap.CompressFormat.PNG, level, out);
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            logVerbose("Utils", "Image: " + f.getAbsolutePath() + " not found in cache");
        } catch (IOException e) {
            logVerbose("Utils", "Image: " + f.getAbsolutePath() + " not found in cache");
        }
        return bmp;
    }

    /**
     * Synchronized on this instance so that the memory and file caches are emptied together as one
     * step.
     */
    private synchronized void clearCaches() {
        cacheManager.evictAll();
        fileCache.clearFiles();
    }

    /**
     * Only "true" or "false", ignoring case, override the default; null, "yes" or "1" keep
     * defValue.
     */
    public static boolean parseBooleanOr(String str, boolean defValue) {
        boolean r = defValue;
        try {
            if (str != null && (str.equalsIgnoreCase("true") || str.equalsIgnoreCase("false")))
                r = Boolean.parseBoolean(str);
        } catch (Exception e) {
        }
        return r;
    }

    public void reportError(String sectionCode, String errorCode, String index) {
        // The CountlyManager event is recorded on every call, whether or not the server report is
        // enabled.
        CountlyManager.getInstance().recordErrorEvent(sectionCode, errorCode, index);
        // The report task is started only when the "LogErroriApp" option translates to "true",
        // ignoring case.
        boolean callService = Boolean.valueOf(ServiceOption.translate("LogErroriApp", "abilitazioneMenu", "value"));
        if (callService) {
            logInfo("Utils", "callReportError: Active");
            logInfo("Utils", "callReportError sectionName: " + sectionCode);
            logInfo("Utils", "callReportError errorCode: " + errorCode);
            // The task receives this instance and the same three values, which buildErrorParams
            // turns into the request body.
            new ReportErrorTask(this).execute(sectionCode, errorCode, index);
        } else {
            logInfo("Utils", "callReportError: Deactive");
        }
    }

    /**
     * Builds the form-encoded parameters of an error report.
     */
    final String buildErrorParams(String sectionCode, String errorCode, String index)
            throws UnsupportedEncodingException {

        // Null section code and description become empty values. A code containing '#' is split:
        // "E1#detail" gives error_code "E1" and error_xml_detail "detail", and "a#b#c" drops "c".
        // "E1#" has no second part, so the index fails, the warning is logged and no error_code is
        // put.
        HashMap<String, String> parameters = new HashMap<String, String>();
        if (sectionCode != null)
            parameters.put("section_code", sectionCode);
        else
            parameters.put("section_code", "");

        if (errorCode != null) {
            Utils.logWarning("Utils", "errorDetail " + errorCode);
            if (!errorCode.contains("#"))
                parameters.put("error_code", errorCode);
            else {
                try {
                    String[] errCodeVal = errorCode.split("#");
                    String errCode = errCodeVal[0];
                    String errCodeValue = errCodeVal[1];
                    parameters.put("error_code", errCode);
                    parameters.put("error_xml_detail", errCodeValue);
                } catch (Exception e) {
                    Utils.logWarning("Utils", "errorDetail split error ");
                }
            }
        } else
            parameters.put("error_code", appContext.getString(R.string.ERR_CODE_DATACARD));

        if (index != null)
            parameters.put("description", index);
        else
            parameters.put("description", "");

        // Site id is "10" for consumer sessions and "9" otherwise, the same rule buildSherlockUrl
        // uses.
        parameters.put("siteId", appSettings.isConsumerSite() ? "10" : "9");
        parameters.put("app_version", getAppVersion());
        parameters.put("phone_model", Build.MODEL);
        parameters.put("os_version", Build.VERSION.RELEASE);

        parameters.put("msisdn", appSettings.getMsisdn());
        parameters.put("proposition", appSettings.getProposition());

        StringBuilder sb = new StringBuilder();
        // Pairs come out in HashMap order, values are encoded as ISO-8859-1, and keys are not
        // encoded; '&' is added only between pairs.
        for (Iterator<Map.Entry<String, String>> it = parameters.entrySet()
                .iterator(); it.hasNext(); ) {

            Map.Entry<String, String> entry = it.next();
            sb.append(entry.getKey()).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "ISO-8859-1"));

            if (it.hasNext())
                sb.append('&');
        }

        return sb.toString();
    }

    public static void loadHtmlInWebView(WebView webView, String htmlContent, Context ctx, boolean whiteBackground) {

        // Wraps the fragment in a full page that loads the Roboto Light font from the app assets,
        // so every caller gets the same typography.
        String templateHtml = "<html><head><style>"
                + "@font-face {font-family: 'roboto';"
                + "src: url('file:///android_asset/fonts/Roboto_Light.ttf');"
                + "}"
                + "body {font-family: 'roboto';}</style></head>"
                + "<body style=\"font-family: roboto\">";
        templateHtml += htmlContent;
        templateHtml += "</body></html>";

        webView.getSettings().setDefaultFontSize(16);

        // Only devices whose model starts with these two prefixes get the custom
        // UrlOpeningWebViewClient; others keep the default WebView handling.
        if (android.os.Build.MODEL.startsWith("SM-N910") || android.os.Build.MODEL.startsWith("SM-N915")) {
            webView.setWebViewClient(new UrlOpeningWebViewClient());
        }
        webView.setPadding(0, 0, 0, 0);
        if (whiteBackground)
            webView.setBackgroundColor(ctx.getResources().getColor(android.R.color.white));
        else
            webView.setBackgroundColor(ctx.getResources().getColor(R.color.h3g_gray_background));
        // The base URL, history URL and "utf-8" encoding go straight through to
        // loadDataWithBaseURL.
        webView.loadDataWithBaseURL("", templateHtml, "text/html", "utf-8", "");

    }

    /**
     * Maps a URL onto the environment chosen by the switch selector; the existing comment lists
     * what each case stands for.
     */
    public static String applyEnvironmentUrl(String originalUrl) {
        String newUrl = "";

        // 1: production, 2: staging, 3: development, 4: local server
        switch (1) {
            // With the selector fixed at 1, only this case runs: consumer sites get the host
            // swapped and other sites get the URL unchanged.
            case 1:
                newUrl = appSettings.isConsumerSite() ? originalUrl.replace("https://portal.example", "https://portal-lite.example") : originalUrl;
                break;
            case 2:
                newUrl = appSettings.isConsumerSite() ? originalUrl.replace("https://portal.example", "https://staging-lite.example") : originalUrl.replace("https://portal.example", "https://staging.example");
                TrustAllManager.installTrustAll();
                break;
            case 3:
                newUrl = appSettings.isConsumerSite() ? originalUrl.replace("https://portal.example", "https://dev-lite.example") : originalUrl.replace("https://portal.example", "https://dev.example");
                TrustAllManager.installTrustAll();
                break;
            case 4:
                newUrl = originalUrl.replace("https://portal.example", "http://10.194.23.8:3000");
                break;
            default:
                break;
        }
        return newUrl;
    }

    public static String formatPrice(double value) {
        String formattedPrice = null;

        // -1 marks a missing price and yields null. "0.##" drops trailing zeros and uses the
        // default locale separator, so 3.0 gives "3 €" and 2.456 gives "2.46 €".
        if (value != -1) {
            DecimalFormat format = new DecimalFormat("0.##");
            formattedPrice = format.format(value) + " €";
        }

        return formattedPrice;
    }

    /**
     * Null or unparsable text gives null. Double.valueOf expects a dot decimal, so "2,5" is
     * rejected.
     */
    public static String formatPriceString(String priceStr) {
        String formattedPrice = null;
        try {
            if (priceStr != null) {
                DecimalFormat format = new DecimalFormat("0.##");
                formattedPrice = format.format(Double.valueOf(priceStr)) + " €";
            }
        } catch (Exception e) {

        }

        return formattedPrice;
    }

    /**
     * Replaces the site id, app version and session placeholders in the url.
     *
     * @param url
     * @return
     */
    public String buildSherlockUrl(String url) {
        String sherlockUrl = null;

        // appSettings and getAppVersion both need a constructed Utils, and url must not be null.
        sherlockUrl = url.replace("#siteidValue", appSettings.isConsumerSite() ? "10" : "9");
        sherlockUrl = sherlockUrl.replace("#appversionValue", getAppVersion());
        HashMap<String, String> cookies = CookieStore.getInstance().getCookies();

        if (cookies != null) {
            Iterator<String> it = cookies.keySet().iterator();
            // After the first replacement no "#sessionValue" is left, so only the value of the
            // first cookie in HashMap order ends up in the URL.
            while (it.hasNext()) {
                String key = it.next();
                String value = cookies.get(key);
                sherlockUrl = sherlockUrl.replace("#sessionValue", value);
            }
        } else {
            Utils.logDebug("Utils", "Cookie null");
        }

        Utils.logInfo("Utils", "checkSherlockURL url: " + sherlockUrl);

        // The final URL is returned Base64-URL encoded through WidgetUtils, not as plain text.
        return (WidgetUtils.encodeBase64Url(sherlockUrl));

    }

    // true when a SIM is in place and ready (no permission needed to ask)
    public boolean isSimReady() {
        // Needs appContext from a constructed Utils. Any state other than READY, such as absent or
        // locked, gives false.
        return ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE))
                .getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
