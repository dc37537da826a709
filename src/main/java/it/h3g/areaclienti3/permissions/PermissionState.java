package it.h3g.areaclienti3.permissions;

/**
 * Where a runtime permission stands: granted, not granted (it can still be asked), or refused for
 * good (the system no longer shows its request, the user must grant it in the settings).
 */
public enum PermissionState {
	GRANTED, DENIED, NEVER_ASK_AGAIN
}
