/*
 * Runs after the permission request started from the warning layout. It refreshes the settings
 * view from the grant results and the stored consent value, which counts as consent only when it
 * equals 1 and is never changed here.
 */
package it.h3g.areaclienti3.nwmonitoring;

import it.h3g.areaclienti3.permissions.PermissionResultListener;

class ConsentRowPermissionCallback implements PermissionResultListener {
    final ConsentRowClickListener parent;

    ConsentRowPermissionCallback(ConsentRowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionResult(String[] permissions, int[] grantResults) {
        boolean consensoUtente = ConsentPrefs.getConsent(parent.owner.context) == 1;
        boolean permessoTrovato = NetworkMonitoringUtils.allGranted(grantResults);
        parent.owner.updateVisibility(permessoTrovato, consensoUtente);
    }
}
