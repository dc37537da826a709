/*
 * Opens the first settings link in BrowseFragment by putting its URL string resource under the key
 * that BrowseFragment.onResume reads.
 */
package it.h3g.areaclienti3.tremobility;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.R;

class FirstLinkListener implements View.OnClickListener {

    final SettingsFragment mListener;

    FirstLinkListener(SettingsFragment listener) {
        mListener = listener;
    }


    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        b.putString("urlBrowser",  mListener.getResources().getString(R.string.fragment_tremobility_settings_link_informativa_tre_url));
        // With fromCode BROWSER, navigate skips its flow-step switch and adds the fragment to the
        // back stack, so Back returns to settings.
        TicketManager.navigate(mListener.getActivity(), TicketManager.BROWSER, mListener.flowStep, TicketManager.PRESERVE_BACKSTACK, b);
    }
}
