// Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesUtil: the
// stand-in services are part of the app, so they are always available.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Context;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** Nothing to resolve for SUCCESS; any other code has no resolution here either. */
    public static boolean showErrorDialogFragment(int errorCode, Activity activity, int requestCode) {
        return false;
    }
}
