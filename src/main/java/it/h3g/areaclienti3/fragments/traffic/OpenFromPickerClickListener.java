/*
 * Shows the fragment's platform from picker on tap unless it is already showing, so repeated taps
 * do not show it twice.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.view.View;

class OpenFromPickerClickListener implements View.OnClickListener{
    final CustomTrafficFragment owner;

    OpenFromPickerClickListener (CustomTrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        if (!owner.fromPicker.isShowing()) {
            owner.fromPicker.show();
        }
    }
}
