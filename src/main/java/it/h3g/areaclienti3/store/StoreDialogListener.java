/*
 * Button handler for the error popup: opens the fragment at index 0 through mUtilityInteface, then
 * dismisses the dialog.
 */
package it.h3g.areaclienti3.store;

import android.view.View;

class StoreDialogListener implements View.OnClickListener {

    final StoreFragment storeFragment;

    StoreDialogListener(StoreFragment storeFragment) {
        this.storeFragment = storeFragment;
    }

    @Override
    public void onClick(View v) {
        this.storeFragment.mUtilityInteface.openFragmentAt(0);
        this.storeFragment.mDialog.dismissDialog();
    }
}
