/*
 * Turns system connectivity broadcasts into a "BROADCAST_RECEIVED_ACTION" broadcast carrying a
 * "network" bundle with the switchWifi and switch3G flags. LoginDialogActivity listens for that
 * action.
 */
package it.h3g.areaclienti3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import it.h3g.areaclienti3.util.Utils;

public class NetworkChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent brascastIntent = new Intent();
		brascastIntent.setAction("BROADCAST_RECEIVED_ACTION");
		Bundle bRes = buildNetworkStatus(context, intent);
		boolean test1 = bRes.getBoolean("switchWifi");
		boolean test2 = bRes.getBoolean("switch3G");
		// Disconnections and other network types leave both flags false and are not forwarded.
		if (test1 || test2) {
			brascastIntent.putExtra("network", bRes);
			context.sendBroadcast(brascastIntent);
		}
	}

	private Bundle buildNetworkStatus(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		Bundle bResult = new Bundle();
		NetworkInfo info;
		bResult.putBoolean("switchWifi", false);
		bResult.putBoolean("switch3G", false);

		// Reads the NetworkInfo under the "networkInfo" extra. Mobile is tested first, and each
		// branch sets one flag true and the other false, so at most one flag is ever true.
		if (extras != null && extras.containsKey("networkInfo")) {
			info = (NetworkInfo) extras.get("networkInfo");
			if (info.getType() == ConnectivityManager.TYPE_MOBILE
					&& info.getState().equals(NetworkInfo.State.CONNECTED)) {
				// connesso a internet

				Utils.logError("NetworkChangeReceiver", "3G ATTIVO");
				bResult.putBoolean("switch3G", true);
				bResult.putBoolean("switchWifi", false);

			} else if (info.getType() == ConnectivityManager.TYPE_WIFI
					&& info.getState().equals(NetworkInfo.State.CONNECTED)) {
				ConnectivityManager connManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);

				if (info != null && info.isConnectedOrConnecting()) {

					Utils.logError("NetworkChangeReceiver", "WI-FI ATTIVO");
					bResult.putBoolean("switchWifi", true);
					bResult.putBoolean("switch3G", false);
				}

			}

		}
		return bResult;
	}
}
