/*
 * Handles the answer to the coarse-location request made in TicketListFragment.onResume.
 */
package it.h3g.areaclienti3.tremobility;

import android.content.pm.PackageManager;

import it.h3g.areaclienti3.permissions.PermissionResultListener;

class LocationPermissionListener implements PermissionResultListener {

    final TicketListFragment mListener;

    LocationPermissionListener(TicketListFragment listener) {
        mListener = listener;
    }


    @Override
    public void onPermissionResult(String[] permissions, int[] grantResults) {

        //se il permesso è concesso e non c'è una città salvata ordino per posizione
        if(grantResults[0] == PackageManager.PERMISSION_GRANTED && TicketPrefs.getCity(mListener.mContext) == null){
            // Only reorders when no city is saved; onResume moves any saved city to the top
            // anyway.
            mListener.sortTickets();
        }else{
            // Stores the flag that onResume reads as "already asked", so no new request is made on
            // later resumes.
            TicketPrefs.setPermissionGranted(mListener.mContext, true);
        }
    }
}
