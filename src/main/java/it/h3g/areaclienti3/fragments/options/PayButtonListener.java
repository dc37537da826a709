/*
 * Handles the mobile-pay button on the services screen by opening a new MobilePayFragment through
 * the hosting fragment.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;

class PayButtonListener implements android.view.View.OnClickListener {
    final ServicesDetailFragment fragment;

    PayButtonListener(ServicesDetailFragment servicesdetailfragment) {
        fragment = servicesdetailfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openNewFragment(new MobilePayFragment());
    }
}
