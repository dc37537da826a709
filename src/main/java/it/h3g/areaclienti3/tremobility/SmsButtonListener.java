/*
 * Click handler for the SMS button. When SEND_SMS is already granted, it asks for confirmation in
 * a two-button dialog wired to sendConfirmListener and cancelListener. Otherwise it requests the
 * permission first.
 */
package it.h3g.areaclienti3.tremobility;

import android.Manifest;
import android.view.View;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.permissions.PermissionHelper;

class SmsButtonListener implements View.OnClickListener {
	final TicketDetailFragment fragment;

	SmsButtonListener(TicketDetailFragment fragment) { this.fragment = fragment; }

	@Override
	public void onClick(View v) {
		if (PermissionHelper.isGranted(fragment.mContext, Manifest.permission.SEND_SMS))	{
			fragment.mDialog.showTwoButtonDialog(fragment.getResources().getString(R.string.tre_mob_sms_series), fragment.mContext.getResources().getString(R.string.tre_mob_confirm), fragment.mContext.getResources().getString(R.string.tre_mob_cancel),
					fragment.sendConfirmListener, fragment.cancelListener);
		} else {
			// The result goes to permissionCallback, which re-runs this click after a grant so
			// that the confirmation dialog then appears.
			PermissionHelper.requestPermissions(fragment.mContext,
					fragment.permissionCallback,
					new String[] {Manifest.permission.SEND_SMS},
					false,
					new int[] {R.string.permission_sms_fragment_need_sms_send},
					true,
					new int[] {R.string.permission_denied_on_sms_send});
		}
	}
}
