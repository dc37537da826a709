/*
 * Click handler for the adapter's tagged items: it compares the view's tag, ignoring case, with
 * four fixed names and opens the matching screen through OptionsFragment.openNewFragment.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;

import it.h3g.areaclienti3.tremobility.TreMobilityFragment;

class OptionsTagClickListener implements View.OnClickListener {
    final OptionsFragment owner;

    OptionsTagClickListener(OptionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Any other tag does nothing; a null tag throws inside the try and is only printed.
        try {
            if (v.getTag().toString().equalsIgnoreCase("smsAbbonamento")) {
                ServicesDetailFragment newFragment = new ServicesDetailFragment();
                owner.openNewFragment(newFragment);
            } else if (v.getTag().toString().equalsIgnoreCase("mobilePay")) {
                MobilePayFragment newFragment = new MobilePayFragment();
                owner.openNewFragment(newFragment);
            } else if (v.getTag().toString().equalsIgnoreCase("treMobility")) {
                owner.openNewFragment(new TreMobilityFragment());
            } else if (v.getTag().toString().equalsIgnoreCase("googleWallet")) {
                GoogleWalletFragment newFragment = new GoogleWalletFragment();
                owner.openNewFragment(newFragment);
            }
        } catch (Exception ex) {
            // Failures while building or opening a screen are logged, and the current screen stays
            // in place.
            ex.printStackTrace();
        }

    }
}
