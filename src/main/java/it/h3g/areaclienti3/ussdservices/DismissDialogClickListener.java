package it.h3g.areaclienti3.ussdservices;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final IsAThreeFragment fragment;

    DismissDialogClickListener(IsAThreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only closes the fragment's dialog; no other action is taken.
        this.fragment.mDialog.dismissDialog();
    }
}
