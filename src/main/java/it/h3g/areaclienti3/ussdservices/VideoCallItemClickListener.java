/*
 * Opens the tapped entry through openService. The header was added as not selectable, so the
 * clickable positions are the list's services.
 */
package it.h3g.areaclienti3.ussdservices;

import android.view.View;
import android.widget.AdapterView;

class VideoCallItemClickListener implements AdapterView.OnItemClickListener {
    final VideoCallServicesFragment fragment;

    VideoCallItemClickListener(VideoCallServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UssdService service = (UssdService) parent.getAdapter().getItem(position);
        this.fragment.openService(service);
    }
}
