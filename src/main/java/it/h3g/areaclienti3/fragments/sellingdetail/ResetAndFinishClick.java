/*
 * Builds the option bundle with false through the SaveClickListener's parent, finishes that
 * fragment and only then closes its dialog.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

class ResetAndFinishClick implements View.OnClickListener {
    final SaveClickListener owner;

    ResetAndFinishClick(SaveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.parent.buildOptionBundle("false");
        owner.parent.finishFragment();
        owner.parent.mDialog.dismissDialog();
    }
}
