/*
 * Handles incoming push messages on the worker thread of an IntentService. Only messages whose
 * "type" extra is news, ticket, poll or banner are acted on: they update the launcher badge when a
 * "badge" extra is present, post a system notification, and, while the app is not in the
 * background, are rebroadcast inside the app package. The notification carries the message type
 * and id to MainActivity. The badge is pushed through two launcher-specific broadcasts, and both
 * need the launcher activity that getLauncherActivityName finds by scanning the package manager.
 */
package it.h3g.areaclienti3;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import java.util.List;

import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;

public class GCMIntentService extends IntentService {
	private static final String projectNumber = "GCM_SENDER_ID";
	/**
	 * Shared by all instances and replaced on every notification, so they only hold the most
	 * recent builder and manager.
	 */
	private static NotificationCompat.Builder notificationBuilder;
	private static NotificationManager notificationManager;
	
	public GCMIntentService() {
		// IntentService uses this string as the name of its worker thread.
		super(projectNumber);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Utils.logInfo("GCMIntentService", "Received message");
		Bundle bundle = intent.getExtras();
		UserSession userSession = UserSession.getInstance(this);
		
		if (bundle.containsKey("type")) {
			// Messages without a "type" key, or with any other type, are ignored: no badge, no
			// notification, no broadcast.
			if ("news".equals(bundle.getString("type")) || "ticket".equals(bundle.getString("type")) || "poll".equals(bundle.getString("type")) || "banner".equals(bundle.getString("type"))) {
				// The badge value arrives as a string and is parsed as a decimal int, so "3" sets
				// the badge to 3 and "0" hides it on the Sony path.
				if (bundle.containsKey("badge"))
					updateBadgeCount(this, Integer.parseInt(bundle.getString("badge")));
				showNotification(this, bundle);
				// Forward the message to the running app unless it is in the background
				if (!userSession.isInBackground())
					sendBroadcastMessage(this, bundle);
			}
		}
	}

	// Method for BroadcastMessage
	private void sendBroadcastMessage(Context context, Bundle bundle) {
		// The action string and the package restriction together mean only receivers in this app
		// that filter on this action get the message.
		Intent intent = new Intent();
		intent.setAction("BROADCAST_RECEIVED_ACTION");
		intent.setPackage(context.getPackageName());

		Bundle gcmBundle = new Bundle();
		gcmBundle.putString("type", bundle.getString("type"));
		gcmBundle.putString("id", bundle.getString("id"));

		intent.putExtra("gcm", bundle);

		context.sendBroadcast(intent);
	}
	
	private static void showNotification(Context context, Bundle bundle) {
		long when = Utils.now().getTime();
		Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Intent intent = new Intent(context, MainActivity.class);
		Bundle notificationBundle = new Bundle();
		notificationBundle.putString("type", bundle.getString("type"));
		notificationBundle.putString("id", bundle.getString("id"));
		intent.putExtra("notification", notificationBundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The message id is both the PendingIntent request code and the notification id, so a
		// second message with the same id replaces the earlier notification instead of adding one.
		// The id must be an integer string.
		PendingIntent contentIntent = PendingIntent.getActivity(context, Integer.valueOf(bundle.getString("id")), intent, PendingIntent.FLAG_ONE_SHOT);
		
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// Tapping opens MainActivity with the type and id extras, and auto-cancel removes the
		// notification; the sound is the device's default notification tone.
		notificationBuilder = new NotificationCompat.Builder(context)
     	     .setSmallIcon(R.drawable.ic_stat_notification)
     	     .setContentTitle(bundle.getString("title"))
     	     .setContentText(bundle.getString("description"))
     	     .setContentIntent(contentIntent)
     	     .setAutoCancel(true)
     	     .setWhen(when)
     	     .setSound(defaultSound);
		
		notificationManager.notify(Integer.valueOf(bundle.getString("id")), notificationBuilder.build());
		
	}
	
	// Badge section
	public static void updateBadgeCount(Context context, int count) {
		String launcherClassName = getLauncherActivityName(context);
		// Without a launcher activity for this package, neither badge broadcast is sent.
		if (launcherClassName == null)
			return;
		String packageName = context.getPackageName();
		String launcherPackageName = context.getPackageManager().getLaunchIntentForPackage(packageName).getComponent().getClassName();

		// For Samsung devices
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", count);
		intent.putExtra("badge_count_package_name", packageName);
		intent.putExtra("badge_count_class_name", launcherClassName);
		context.sendBroadcast(intent);

		// For Sony devices
		boolean isVisible = count != 0;
		// A count of 0 sets SHOW_MESSAGE to false so the badge is hidden, while MESSAGE still
		// carries "0".
		Intent intent2 = new Intent();
		intent2.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
		intent2.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launcherPackageName);
		intent2.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", isVisible);
		intent2.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count));
		intent2.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", packageName);
		context.sendBroadcast(intent2);
	}
	
	// Retrieves the launcher activity name of this package
	public static String getLauncherActivityName(Context context) {
	       PackageManager packageManager = context.getPackageManager();
	       Intent intent = new Intent(Intent.ACTION_MAIN);
	       intent.addCategory(Intent.CATEGORY_LAUNCHER);

	       // Lists every launcher activity on the device, not only this app's, so the loop keeps
	       // only entries whose package name matches, compared case-insensitively.
	       List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);

	       for (ResolveInfo resolveInfo : resolveInfoList)
	             if (resolveInfo.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName()))
	                    return resolveInfo.activityInfo.name;
	       // Reached when no launcher activity belongs to this package; updateBadgeCount then
	       // returns without broadcasting.
	       return null;
	}
}
