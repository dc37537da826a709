/*
 * Closes the dialog and finishes the fragment reached through the SaveClickListener's parent
 * field, without building an option bundle.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

class DismissAndFinishClick implements View.OnClickListener {
    final SaveClickListener owner;

    DismissAndFinishClick(SaveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.parent.mDialog.dismissDialog();
        owner.parent.finishFragment();
    }
}
