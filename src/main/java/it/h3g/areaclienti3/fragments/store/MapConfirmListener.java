/*
 * Handles the confirm button of the map dialog. It returns the resolved city name to the caller as
 * the cityName extra with result code 1, then closes the activity.
 */
package it.h3g.areaclienti3.fragments.store;

import android.content.Intent;
import android.view.View;

/**
 * {@link View.OnClickListener} implementation for {@link MapDialogActivity}
 */
class MapConfirmListener implements View.OnClickListener{

    final MapDialogActivity activity;

    MapConfirmListener(MapDialogActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        Intent i = new Intent();
        i.putExtra("cityName", activity.cityName);
        activity.setResult(1, i);
        activity.finish();
    }

}
