/*
 * Receives the SEND_SMS request result for TicketDetailFragment. When the first result is a grant,
 * it replays a click on the SMS button, which now reaches the confirmation dialog; a denial does
 * nothing here.
 */
package it.h3g.areaclienti3.tremobility;

import android.content.pm.PackageManager;

import it.h3g.areaclienti3.permissions.PermissionResultListener;

class SmsPermissionListener implements PermissionResultListener {
	final TicketDetailFragment fragment;

	SmsPermissionListener(TicketDetailFragment fragment) { this.fragment = fragment; }

	@Override
	public void onPermissionResult(String[] permissions, int[] grantResults) {
		if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { fragment.smsButton.performClick(); }
	}
}
