package it.h3g.areaclienti3.permissions;

/**
 * Receives the outcome of a {@link PermissionHelper#requestPermissions} call: the permissions asked
 * and, for each, PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
 */
public interface PermissionResultListener {

	void onPermissionResult(String[] permissions, int[] grantResults);
}
