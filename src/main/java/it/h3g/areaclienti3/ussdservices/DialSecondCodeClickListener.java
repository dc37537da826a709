package it.h3g.areaclienti3.ussdservices;

import android.view.View;

/**
 * Dials the service's extra through callNumber; attached only when extra is non-empty.
 */
class DialSecondCodeClickListener implements View.OnClickListener {
    final UssdServiceDetailFragment fragment;
    final CodeService service;

    DialSecondCodeClickListener(UssdServiceDetailFragment fragment, CodeService service) {
        this.fragment = fragment;
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        this.fragment.callNumber(this.service.getExtra());
    }
}
