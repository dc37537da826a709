/*
 * Calls reopenFragmentAt(7, true) on the hosting activity when the consent screen's image is
 * tapped; the activity must be a PagerActivity.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

import it.h3g.areaclienti3.PagerActivity;

class OpenSectionSevenClick implements View.OnClickListener {
    final ConsentFragment owner;

    OpenSectionSevenClick(ConsentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((PagerActivity) owner.getActivity()).reopenFragmentAt(7, true);
    }
}
