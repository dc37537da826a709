/*
 * Button handler of the popup shown after a deactivate-all reply: it closes the popup, then
 * reloads the list with a progress dialog.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;

class RetryAllListener implements android.view.View.OnClickListener {
    final ServicesDetailFragment fragment;

    RetryAllListener(ServicesDetailFragment servicesdetailfragment) {
        fragment = servicesdetailfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mDialog.dismissDialog();
        fragment.requestServices(true);
    }
}
