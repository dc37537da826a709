/*
 * Opens SettingsFragment when the list's settings icon is tapped.
 */
package it.h3g.areaclienti3.tremobility;

import android.view.View;

class OpenSettingsListener implements View.OnClickListener {

    final TicketListFragment mListener;

    OpenSettingsListener(TicketListFragment listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {

        // A null bundle becomes the pending state, so the settings screen starts without any
        // carried data.
        TicketManager.navigate(mListener.getActivity(), TicketManager.SETTINGS, mListener.flowStep, TicketManager.PRESERVE_BACKSTACK, null);
    }
}
