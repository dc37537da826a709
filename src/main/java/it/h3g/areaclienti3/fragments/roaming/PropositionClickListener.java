/*
 * Shared by the consumer and business buttons. A view tagged "P" switches to the consumer
 * proposition and any other tag to business, and either switch resets every selection.
 */
package it.h3g.areaclienti3.fragments.roaming;

import android.view.View;

class PropositionClickListener implements View.OnClickListener {

    final RoamingFragment fragment;

    PropositionClickListener(RoamingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag()
                .toString().equals("P")) {
            fragment.setProposition("profile_ItaConsumer");
        } else {
            fragment.setProposition("profile_ItaBusiness");
        }
    }
}
