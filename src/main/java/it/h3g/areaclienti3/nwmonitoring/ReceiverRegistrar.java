package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

/**
 * Turns the monitoring receivers on and off: the boot and network receivers are manifest
 * components enabled or disabled in the package manager, the screen-off receiver is registered
 * at run time (the system delivers screen-off only to registered receivers).
 */
public class ReceiverRegistrar {

    private static ScreenOffReceiver screenOffReceiver;

    public static void registerBootReceiver(Context context) {
        NetworkMonitoringUtils.setComponentEnabled(context, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, BootReceiver.class);
    }

    public static void disableBootReceiver(Context context) {
        NetworkMonitoringUtils.setComponentEnabled(context, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, BootReceiver.class);
    }

    public static void enableNetworkReceiver(Context context) {
        NetworkMonitoringUtils.setComponentEnabled(context, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, NetworkReceiver.class);
    }

    public static void disableNetworkReceiver(Context context) {
        NetworkMonitoringUtils.setComponentEnabled(context, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, NetworkReceiver.class);
    }

    public static synchronized void registerScreenOff(Context context) {
        if (screenOffReceiver == null) {
            screenOffReceiver = new ScreenOffReceiver();
            context.getApplicationContext().registerReceiver(screenOffReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
        }
    }

    public static synchronized void unregisterScreenOff(Context context) {
        if (screenOffReceiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(screenOffReceiver);
            } catch (IllegalArgumentException e) {
                // not registered in this process
            }
            screenOffReceiver = null;
        }
    }
}
