/*
 * Sends the user to the system location settings screen on click, then dismisses the activity's
 * dialog and finishes the map dialog activity.
 */
package it.h3g.areaclienti3.fragments.store;

import android.content.Intent;
import android.view.View;

class LocationSettingsClickListener implements View.OnClickListener {

    final MapDialogActivity activity;

    LocationSettingsClickListener(MapDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
        activity.dismissDialog();
        activity.finish();
    }
}
