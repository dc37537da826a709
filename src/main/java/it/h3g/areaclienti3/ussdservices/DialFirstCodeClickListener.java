package it.h3g.areaclienti3.ussdservices;

import android.view.View;

/**
 * Dials the service's text through callNumber; attached only when that text is non-empty.
 */
class DialFirstCodeClickListener implements View.OnClickListener {
    final UssdServiceDetailFragment fragment;
    final CodeService service;

    DialFirstCodeClickListener(UssdServiceDetailFragment fragment, CodeService service) {
        this.fragment = fragment;
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        this.fragment.callNumber(this.service.getText());
    }
}
