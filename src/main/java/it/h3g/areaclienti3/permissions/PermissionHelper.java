/*
 * Checks, requests and reports runtime permissions through static methods that share two pieces of
 * state: a map from request codes to waiting listeners, and a "permissions" preference file
 * remembering each permission ever asked for. requestPermissions classifies every permission, then
 * answers at once with deliver, shows a message first, or calls ask, which stores the listener
 * under a fresh code before starting the system prompt. A context that is not an Activity is never
 * prompted; its listener gets the current grants.
 */
package it.h3g.areaclienti3.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Runtime permissions. A request may first explain itself (the rationale messages, when the user
 * already refused once) or, when the user refused for good, show how to grant the permission from
 * the settings (the manual messages) instead of asking. The answer reaches the listener through
 * the activity's onRequestPermissionsResult, which passes it on to
 * {@link #onRequestPermissionsResult(int, String[], int[])}.
 */
public class PermissionHelper {

	private static final String PREFS_NAME = "permissions";

	private static final SparseArray<PermissionResultListener> pending = new SparseArray<PermissionResultListener>();

	/**
	 * Codes count up from 1 within the process and are not reused while it lives.
	 */
	private static int nextRequestCode = 1;

	public static boolean isGranted(Context context, String permission) {
		return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static PermissionState getPermissionState(Context context, String permission) {
		if (isGranted(context, permission)) {
			return PermissionState.GRANTED;
		}
		// A rationale offered by the system means refused before but still askable, so the state
		// is DENIED; a context that is not an Activity skips this check.
		if (context instanceof Activity
				&& ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
			return PermissionState.DENIED;
		}
		// Refused without the system offering a rationale: either never asked, or refused for good.
		return wasAsked(context, permission) ? PermissionState.NEVER_ASK_AGAIN : PermissionState.DENIED;
	}

	public static void requestPermissions(final Context context, final PermissionResultListener listener,
			final String[] permissions, boolean showRationale, int[] rationaleMessages, boolean showManualInfo,
			int[] manualMessages) {
		boolean allGranted = true;
		boolean refusedForGood = false;
		boolean refusedOnce = false;
		for (String permission : permissions) {
			PermissionState state = getPermissionState(context, permission);
			allGranted &= state == PermissionState.GRANTED;
			refusedForGood |= state == PermissionState.NEVER_ASK_AGAIN;
			// True when any permission is DENIED and the system would show a rationale for it; a
			// never-asked permission is DENIED too but does not set it.
			refusedOnce |= state == PermissionState.DENIED && context instanceof Activity
					&& ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
		}

		// Order matters: all granted or no Activity answers at once, then a refusal for good wins
		// over the rationale, e.g. one permission NEVER_ASK_AGAIN and one DENIED takes the manual
		// path and the system prompt is skipped.
		if (allGranted || !(context instanceof Activity)) {
			deliver(context, listener, permissions);
		} else if (refusedForGood) {
			if (showManualInfo) {
				// The listener is answered only after OK; the dialog is not cancelable, so back
				// does not dismiss it without an answer.
				showMessage(context, manualMessages, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						deliver(context, listener, permissions);
					}
				});
			} else {
				deliver(context, listener, permissions);
			}
		} else if (showRationale && refusedOnce) {
			showMessage(context, rationaleMessages, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					ask((Activity) context, listener, permissions);
				}
			});
		} else {
			ask((Activity) context, listener, permissions);
		}
	}

	/** Called by the activities' onRequestPermissionsResult. */
	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PermissionResultListener listener;
		// Removing the entry before calling the listener means each code is answered once; an
		// unknown code, e.g. after the process restarted, is ignored.
		synchronized (pending) {
			listener = pending.get(requestCode);
			pending.remove(requestCode);
		}
		if (listener != null) {
			listener.onPermissionResult(permissions, grantResults);
		}
	}

	private static void ask(Activity activity, PermissionResultListener listener, String[] permissions) {
		int requestCode;
		synchronized (pending) {
			requestCode = nextRequestCode++;
			pending.put(requestCode, listener);
		}
		// Marks each permission as asked before the prompt, which lets getPermissionState later
		// tell never-asked from refused for good.
		SharedPreferences.Editor editor = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		for (String permission : permissions) {
			editor.putBoolean(permission, true);
		}
		editor.apply();
		ActivityCompat.requestPermissions(activity, permissions, requestCode);
	}

	/** Answers at once with the current grants. */
	private static void deliver(Context context, PermissionResultListener listener, String[] permissions) {
		// Results are indexed like permissions, the same shape the system callback passes.
		int[] results = new int[permissions.length];
		for (int i = 0; i < permissions.length; i++) {
			results[i] = isGranted(context, permissions[i]) ? PackageManager.PERMISSION_GRANTED
					: PackageManager.PERMISSION_DENIED;
		}
		if (listener != null) {
			listener.onPermissionResult(permissions, results);
		}
	}

	private static boolean wasAsked(Context context, String permission) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(permission, false);
	}

	private static void showMessage(Context context, int[] messages, DialogInterface.OnClickListener onOk) {
		ArrayList<String> texts = new ArrayList<String>();
		// Null messages give an empty dialog text, but the OK button is still shown.
		if (messages != null) {
			for (int id : messages) {
				texts.add(context.getString(id));
			}
		}
		new AlertDialog.Builder(context).setMessage(android.text.TextUtils.join("\n", texts))
				.setCancelable(false).setPositiveButton(android.R.string.ok, onOk).show();
	}
}
