/*
 * Forwards a tap to checkPermissionAndPickContact on the bound fragment.
 */
package it.h3g.areaclienti3.ussdservices;

import android.view.View;

class PickContactClickListener implements View.OnClickListener {
    final IsAThreeFragment fragment;

    PickContactClickListener(IsAThreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.checkPermissionAndPickContact();
    }
}
