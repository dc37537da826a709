package com.prinetix;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

/**
 * The sizes and places of the system bars of an activity's window, read from the system
 * resources: the status bar height, whether there is a navigation bar, where it is and how big.
 * The translucency flags are taken for the caller's sake; the sizes do not depend on them.
 */
public class SystemBarConfig {

    private final int statusBarHeight;
    private final boolean hasNavigationBar;
    private final int navigationBarHeight;
    private final int navigationBarWidth;
    private final boolean inPortrait;
    private final float smallestWidthDp;

    public SystemBarConfig(Activity activity, boolean translucentStatusBar, boolean translucentNavBar) {
        Resources res = activity.getResources();
        inPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        smallestWidthDp = getSmallestWidthDp(activity);
        statusBarHeight = getInternalDimension(res, "status_bar_height");
        hasNavigationBar = hasNavBar(activity);
        navigationBarHeight = hasNavigationBar
                ? getInternalDimension(res, inPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape")
                : 0;
        navigationBarWidth = hasNavigationBar ? getInternalDimension(res, "navigation_bar_width") : 0;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private boolean hasNavBar(Activity activity) {
        Resources res = activity.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // The emulator's "qemu.hw.mainkeys" says whether hardware keys replace the bar
            if ("1".equals(StatusBarTinter.emulatorKeysProperty)) {
                hasNav = false;
            } else if ("0".equals(StatusBarTinter.emulatorKeysProperty)) {
                hasNav = true;
            }
            return hasNav;
        }
        // No such resource: a device without a menu key has the bar on screen
        return !ViewConfiguration.get(activity).hasPermanentMenuKey();
    }

    private int getInternalDimension(Resources res, String key) {
        int resourceId = res.getIdentifier(key, "dimen", "android");
        return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }

    private float getSmallestWidthDp(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } else {
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        float widthDp = metrics.widthPixels / metrics.density;
        float heightDp = metrics.heightPixels / metrics.density;
        return Math.min(widthDp, heightDp);
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public boolean hasNavigationBar() {
        return hasNavigationBar;
    }

    public int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    public int getNavigationBarWidth() {
        return navigationBarWidth;
    }

    /**
     * The bar is at the bottom on tablets (smallest width 600 dp) and on phones held upright;
     * otherwise it is on the right.
     */
    public boolean isNavigationAtBottom() {
        return smallestWidthDp >= 600 || inPortrait;
    }
}
