/*
 * Opens a new PageFragment titled by R.string.treatment through the consent fragment's
 * openNewFragment, passing the page key autorizzazionetrattamento in its arguments.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.fragments.PageFragment;

class OpenTreatmentFromConsentClick implements View.OnClickListener {
    final ConsentFragment owner;

    OpenTreatmentFromConsentClick(ConsentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        BaseFragment fullscreenFragment = new PageFragment(R.string.treatment);

        Bundle args = new Bundle();
        args.putString("page", "autorizzazionetrattamento");
        // setArguments must run before openNewFragment, since a fragment's arguments cannot be set
        // once it is added.
        fullscreenFragment.setArguments(args);

        owner.openNewFragment(fullscreenFragment);
    }
}
