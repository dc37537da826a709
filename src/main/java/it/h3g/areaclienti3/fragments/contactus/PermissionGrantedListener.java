/*
 * Resumes the attachment flow after the storage permission prompt. When the first requested
 * permission is granted, it launches the camera or the image picker as openCamera selects; a
 * denial does nothing.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.content.pm.PackageManager;

import it.h3g.areaclienti3.permissions.PermissionResultListener;

class PermissionGrantedListener implements PermissionResultListener {
    final MailFormFragment fragment;
    final boolean openCamera;

    PermissionGrantedListener(MailFormFragment fragment, boolean openCamera) {
        this.fragment = fragment;
        this.openCamera = openCamera;
    }

    @Override
    public void onPermissionResult(String[] permissions, int[] grantResults) {
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fragment.launchImageIntent(openCamera);
        }
    }
}
