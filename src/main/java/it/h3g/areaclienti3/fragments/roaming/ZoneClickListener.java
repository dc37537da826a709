/*
 * Opens a list dialog of zone names when the zone row is clicked. showZones attaches it only when
 * more than one zone exists.
 */
package it.h3g.areaclienti3.fragments.roaming;

import android.view.View;

import it.h3g.areaclienti3.data.RoamingContinent;

class ZoneClickListener implements View.OnClickListener {

    final RoamingFragment fragment;

    ZoneClickListener(RoamingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing opens while zones have not arrived or are empty. Names keep list order, so the
        // picked position indexes zones directly.
        if (fragment.zones != null && fragment.zones.size() > 0) {
            String[] displayStrings = new String[fragment.zones.size()];
            int index = 0;
            for (RoamingContinent zone : fragment.zones) {
                displayStrings[index] = zone.getName();
                index++;
            }
            ZoneItemClickListener itemClickListener = new ZoneItemClickListener(this);
            fragment.mDialog.showListDialog(null, displayStrings, itemClickListener);
        }
    }
}
