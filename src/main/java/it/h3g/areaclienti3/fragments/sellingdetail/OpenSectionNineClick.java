/*
 * Calls reopenFragmentAt(9, true) on the hosting activity when the consent screen's image is
 * tapped; the activity must be a PagerActivity.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

import it.h3g.areaclienti3.PagerActivity;

class OpenSectionNineClick implements View.OnClickListener {
    final ConsentFragment owner;

    OpenSectionNineClick(ConsentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((PagerActivity) owner.getActivity()).reopenFragmentAt(9, true);
    }
}
