package it.h3g.areaclienti3.ussdservices;

import android.view.View;

/**
 * Dials the service's link through callNumber; attached only when link is non-empty.
 */
class DialThirdCodeClickListener implements View.OnClickListener {
    final UssdServiceDetailFragment fragment;
    final CodeService service;

    DialThirdCodeClickListener(UssdServiceDetailFragment fragment, CodeService service) {
        this.fragment = fragment;
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        this.fragment.callNumber(this.service.getLink());
    }
}
