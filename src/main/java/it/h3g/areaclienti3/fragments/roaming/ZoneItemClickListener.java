/*
 * Passes the picked zone position to selectZone with loading enabled, so that zone's countries are
 * requested from the service, then closes the dialog.
 */
package it.h3g.areaclienti3.fragments.roaming;

import android.view.View;
import android.widget.AdapterView;

class ZoneItemClickListener implements AdapterView.OnItemClickListener {

    final ZoneClickListener zoneListener;

    ZoneItemClickListener(ZoneClickListener zoneListener) {
        this.zoneListener = zoneListener;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        zoneListener.fragment.selectZone(position, true);
        zoneListener.fragment.mDialog.dismissDialog();
    }

}
