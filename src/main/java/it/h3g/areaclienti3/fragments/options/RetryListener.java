/*
 * Same steps as RetryAllListener but used after a single deactivation: close the popup, then
 * reload the services with a progress dialog.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;

class RetryListener implements android.view.View.OnClickListener {
    final ServicesDetailFragment fragment;

    RetryListener(ServicesDetailFragment servicesdetailfragment) {
        fragment = servicesdetailfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mDialog.dismissDialog();
        fragment.requestServices(true);
    }
}
