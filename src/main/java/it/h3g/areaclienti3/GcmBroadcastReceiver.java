package it.h3g.areaclienti3;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the push messages (com.google.android.c2dm.intent.RECEIVE) and hands them, with their
 * extras, to GCMIntentService.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(intent);
		service.setComponent(new ComponentName(context.getPackageName(), "it.h3g.areaclienti3.GCMIntentService"));
		context.startService(service);
	}
}
