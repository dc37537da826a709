/*
 * Opens the tapped entry of the top-level service list through the fragment's openService. This
 * list has no header, so each position maps directly to an adapter item.
 */
package it.h3g.areaclienti3.ussdservices;

import android.view.View;
import android.widget.AdapterView;

class ServiceItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceListFragment fragment;

    ServiceItemClickListener(ServiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UssdService service = (UssdService) parent.getAdapter().getItem(position);
        this.fragment.openService(service);
    }
}
