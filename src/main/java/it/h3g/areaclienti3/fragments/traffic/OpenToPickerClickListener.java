/*
 * Shows the platform to picker on tap unless it is already showing, keeping its current date and
 * limits.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.view.View;

class OpenToPickerClickListener implements View.OnClickListener{
    final CustomTrafficFragment owner;

    OpenToPickerClickListener (CustomTrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        if (!owner.toPicker.isShowing()) {
            owner.toPicker.show();
        }
    }
}
