/*
 * Confirms the consent dialog: calls reopenFragmentAt(0, false) on the hosting PagerActivity, then
 * closes the owner's dialog.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

import it.h3g.areaclienti3.PagerActivity;

class DialogConfirmClick implements View.OnClickListener {
    final ConsentFragment owner;

    DialogConfirmClick(ConsentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((PagerActivity) owner.getActivity()).reopenFragmentAt(0, false);
        owner.mDialog.dismissDialog();
    }
}
