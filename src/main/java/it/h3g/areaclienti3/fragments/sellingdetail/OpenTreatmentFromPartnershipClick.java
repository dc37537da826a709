/*
 * Builds a PageFragment titled by R.string.treatment with page autorizzazionetrattamento and hands
 * it to the SellingFragment's openNewFragment.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.fragments.PageFragment;

class OpenTreatmentFromPartnershipClick implements View.OnClickListener {
    final SellingFragment owner;

    OpenTreatmentFromPartnershipClick(SellingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        BaseFragment fullscreenFragment = new PageFragment(R.string.treatment);

        Bundle args = new Bundle();
        args.putString("page", "autorizzazionetrattamento");
        // The arguments are attached before the hand-over, because a fragment rejects setArguments
        // once it has been added.
        fullscreenFragment.setArguments(args);

        owner.openNewFragment(fullscreenFragment);
    }
}
