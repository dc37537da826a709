/*
 * Cancel handler for the progress dialog of the services request. When that dialog is cancelled,
 * it stops the pending list action and closes the fragment, or only logs if the fragment's service
 * reference is null. In every case the dialog itself is then cancelled.
 */
package it.h3g.areaclienti3.fragments.options;

import android.content.DialogInterface;

import it.h3g.areaclienti3.util.Utils;

class SmsPremiumCancelListener implements android.content.DialogInterface.OnCancelListener {
    final ServicesDetailFragment fragment;

    SmsPremiumCancelListener(ServicesDetailFragment servicesdetailfragment) {
        fragment = servicesdetailfragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Utils.logInfo("ServicesDetailFragment", "Stop action SMS_PREMIUM_ACTION - back button pressed -");
        if (fragment.mService != null) {
            fragment.mService.stopAction("smsPremiumAction");
            fragment.finishFragment();
        } else {
            Utils.logVerbose("ServicesDetailFragment", "mService is null during stop action ");
        }
        dialog.cancel();
    }
}
