/*
 * Startup screen that forces the Italian locale, asks for the phone-state permission and then
 * starts loading. startLoading opens the transcoding database and runs SplashLoadTask when a
 * network is available, or SplashInitTask when it is not. loadSplashScreen fetches the remote
 * feature list, restores a cached splash image while it still matches, and sets the analytics
 * flag. buildItems turns the fetched list into download threads, and delayedStart schedules
 * SplashNavigationRunnable. isMenuEnabled combines a first-launch default with a remote option.
 */
package it.h3g.areaclienti3;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;

import it.h3g.areaclienti3.permissions.PermissionHelper;
import it.h3g.areaclienti3.permissions.PermissionResultListener;
import it.h3g.areaclienti3.transcoding.TranscodingController;
import it.h3g.areaclienti3.transcoding.TranscodingDatabaseHelper;
import it.h3g.areaclienti3.data.MediaAsset;
import it.h3g.areaclienti3.xml.XmlParser;
import it.h3g.areaclienti3.util.HttpClientUtil;
import it.h3g.areaclienti3.util.LocaleUtils;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * Splash Screen.
 */
public class SplashScreenActivity extends Activity implements PermissionResultListener {
    /**
     * Section key passed to ServiceOption.translate when isMenuEnabled reads the menu flag.
     */
    private static String wizardSection = "wizardAndroid";

    final Context context = this;
    /**
     * Created and opened by startLoading and closed in onDestroy; loadSplashScreen reads the
     * cached splash through it.
     */
    TranscodingController database = null;
    ByteArrayOutputStream splashStream = null;

    /**
     * Stays null unless loadSplashScreen decodes a cached splash image that is still current.
     */
    Bitmap splashBitmap = null;

    Utils appLogger = null;
    HttpClientUtil sessionStore = null;
    UserSession settingsStore = null;

    LocaleUtils localeHelper = null;
    /**
     * Feature list from the remote XML. It starts empty and keeps its previous contents when a
     * fetch fails.
     */
    private ArrayList<MediaAsset> transcodeItems = new ArrayList<>();

    View.OnClickListener backClickListener = new SplashItalianListener(this);

    View.OnClickListener retryClickListener = new SplashEnglishListener(this);

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // A 32-bit RGBA window format gives the splash image full colour depth.
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appLogger = new Utils(context);
        sessionStore = new HttpClientUtil(context);
        settingsStore = UserSession.getInstance(context);
        localeHelper = new LocaleUtils(getApplicationContext());

        this.setContentView(R.layout.splashscreen_new_layout);

        // Set default language to italian
        localeHelper.setLanguage(Locale.ITALIAN.getLanguage());

        // The language is forced to Italian. Local data is reset and the language persisted only
        // when the stored value differed, so later launches skip the reset.
        if (!settingsStore.getLanguage().equals(Locale.ITALIAN.getLanguage())) {
            settingsStore.setLanguage(Locale.ITALIAN.getLanguage());
            localeHelper.resetLocalData();
            localeHelper.persistLanguage();
        }
        // Loading goes on only through startLoading, either at once or after the permission
        // callback.
        checkPhonePermission();
    }

    /**
     * Prepare the items contained in the splashscreen.
     */
    final void loadSplashScreen() {
        try {
            transcodeItems = XmlParser.fetchAppFeatures();
        } catch (Exception e) {
            Utils.logDebugError(
                    "SplashScreenActivity", "Exception initTranscodificationTables", e);
            // A failed fetch turns analytics off here. The loop at the end can turn it back on
            // only if transcodeItems still holds an analytics item.
            settingsStore.setAnalyticsEnabled(false);
        }
        Cursor cursor = null;
        try {
            // Looks up the splash cached for this app version. Column 1 is compared with
            // "default.png", column 2 holds the Base64 image data, and column 3 is matched against
            // each splashscreen item's order.
            cursor = database.findSplash(getString(R.string.app_version));
            if (cursor != null && cursor.moveToFirst()) {
                Boolean newSplash = false;
                // Example: a cached order "3" and a splashscreen item with order "4" set
                // newSplash, so nothing is decoded and splashBitmap stays null. A row named
                // default.png never yields a bitmap either.
                if (!cursor.getString(1).equalsIgnoreCase("default.png")) {
                    for (MediaAsset current : transcodeItems) {
                        if (current.getCategory().equals("splashscreen")) {
                            if (!cursor.getString(3).equals(current.getOrder())) {
                                newSplash = true;
                                break;
                            }
                        }
                    }
                    if (newSplash == false) {
                        InputStream in = new ByteArrayInputStream(
                                Base64.decode(cursor.getString(2).getBytes(), Base64.DEFAULT));
                        splashBitmap = BitmapFactory.decodeStream(in);
                        in.close();
                    }
                }
            }
        } catch (Exception e) {
            // A failure here loses only the cached image; the analytics step below still runs.
            Utils.logDebugError("SplashScreenActivity", "Exception loadSplashscreen", e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        // Only the first analytics item counts, and its featured flag becomes the stored analytics
        // setting.
        for (MediaAsset current : transcodeItems) {
            if (current.getCategory().equals("analytics")) {
                boolean enabledFlag = current.isFeatured();
                settingsStore.setAnalyticsEnabled(enabledFlag);
                Utils.logInfo("SplashScreenActivity", "Countly flag: " + enabledFlag);
                break;
            }
        }
    }

    /**
     * Build one download thread per transcoding item.
     *
     * @return An arrayList of xml download threads, one for each item.
     */
    final ArrayList<XmlDownloadThread> buildItems() {
        ArrayList<XmlDownloadThread> returnList = new ArrayList<XmlDownloadThread>();
        // An empty feature list gives back an empty list, not null.
        if (transcodeItems.isEmpty() == false) {
            for (MediaAsset tmp : transcodeItems) {
                returnList.add(new XmlDownloadThread(this, tmp));
            }
        }
        return returnList;
    }

    /**
     * Run the navigation step after a short delay.
     */
    final void delayedStart() {
        // new Handler() binds to the looper of the calling thread, so this needs a thread with a
        // looper. The runnable fires after 1500 ms.
        new Handler().postDelayed(new SplashNavigationRunnable(this), 1500);
    }

    /**
     * Detach the drawable callbacks of a view and remove its children, recursively.
     *
     * @param view The view to clean up.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
        // Children are cleaned depth-first before their parent is emptied.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * Ask for permissons and decide what to do next.
     */
    final void checkPhonePermission() {
        // When the permission is missing, loading waits for onPermissionResult; otherwise it
        // starts at once.
        if (!PermissionHelper.isGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            PermissionHelper.requestPermissions(
                    context, this, new String[]{Manifest.permission.READ_PHONE_STATE}, true,
                    new int[]{R.string.phone_permission_request}, false,
                    new int[]{R.string.start_loading});
        } else {
            startLoading();
        }
    }

    /**
     * Internal implementation of the loading sequence.
     */
    private void startLoading() {
        // loadSplashScreen reads the splash cache through this controller, so it needs this opened
        // instance.
        database = new TranscodingController(
                TranscodingDatabaseHelper.getInstance(context));
        database.open();
        // SplashLoadTask runs when a network is available and SplashInitTask when it is not; both
        // start with no arguments.
        if (Utils.isNetworkAvailable()) {
            new SplashLoadTask(this).execute(new Void[0]);
        } else {
            new SplashInitTask(this).execute(new Void[0]);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (database != null) {
            database.close();
        }
        try {
            // Drops drawable callbacks and child views of the splash layout. A failure is only
            // printed.
            unbindDrawables(findViewById(R.id.splashscreen));
            System.gc();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Back presses do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Read the menu enabling flag, enabling it by default on the first launches.
     *
     * @return true if enabled false otherwise.
     */
    public boolean isMenuEnabled() {
        // First launches enable the menu
        if (settingsStore.getLaunchCount() < 2) {
            // Launch counts 0 and 1 are raised to 2 with the menu enabled, so this default is
            // applied on one call only. Later calls keep the stored flag.
            settingsStore.setMenuEnabled(true);
            settingsStore.setLaunchCount(2);
        }
        // A remote option of "false", in any letter case, disables the menu and stores that. Any
        // other value, or none, leaves the stored flag as it is.
        if (ServiceOption.translate(wizardSection, "abilitazioneMenu", "value") != null) {
            if (ServiceOption.translate(wizardSection, "abilitazioneMenu", "value")
                    .equalsIgnoreCase("false")) {
                settingsStore.setMenuEnabled(false);
            }
        }
        return settingsStore.getMenuEnabled();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to PermissionHelper, which checkPhonePermission gave this activity
        // as its listener.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionResult(final String[] p, final int[] r) {
        // Loading starts whatever the outcome, because the permission and result arrays are never
        // read.
        startLoading();
    }
}
