package it.h3g.areaclienti3;

import android.content.pm.PackageManager;
import it.h3g.areaclienti3.permissions.PermissionResultListener;

/**
 * Result of the READ_PHONE_STATE request made for a Sharlock module at the saved position.
 */
class PhoneStatePermissionCallback implements PermissionResultListener {

	final PagerItemClickListener parentListener;
	final int position;
	
	PhoneStatePermissionCallback(PagerItemClickListener parentListener, int position) {
		this.parentListener = parentListener;
		this.position = position;
	}

	@Override
	public void onPermissionResult(
			final String[] permissions,
			final int[] grantResults) {

		// Only one permission is requested, so grantResults[0] is the only result checked.
		if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
			parentListener.pagerActivity.showFragmentAt(position);
			
			// se permission è stato accettato apro il fragment e chiudo il menu
			parentListener.pagerActivity.slidingMenu.close();
									
		} else{
			// se permission è stato negato chiudo solo il menu
			parentListener.pagerActivity.slidingMenu.close();
		
		}
		
	}
	
}
