/*
 * Handler for the submit button; it only calls submitRoamingRequest, which validates the choices
 * and starts the info request.
 */
package it.h3g.areaclienti3.fragments.roaming;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final RoamingFragment fragment;

    SubmitClickListener(RoamingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitRoamingRequest();
    }

}
