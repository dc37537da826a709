/*
 * Opens a new NwMonitoringFragment through the owning settings fragment on every tap of the
 * consent row.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.view.View;

class OpenFragmentClickListener implements View.OnClickListener {
    final NetworkMonitoringSettings owner;

    OpenFragmentClickListener(NetworkMonitoringSettings owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fragment.openNewFragment(new NwMonitoringFragment());
    }
}
