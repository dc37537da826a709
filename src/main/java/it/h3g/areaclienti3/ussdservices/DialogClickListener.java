package it.h3g.areaclienti3.ussdservices;

import android.view.View;

/**
 * Empty click handler passed to the error dialog in VideoCallServicesFragment; clicking does
 * nothing here.
 */
class DialogClickListener implements View.OnClickListener {
    final VideoCallServicesFragment fragment;

    DialogClickListener(VideoCallServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
