/*
 * Handles the action button click. When the banner has an offer, a confirm dialog shows the
 * offer's unit text: Conferma goes to ConfirmDisableListener and Annulla goes to
 * DismissDialogListener. With no offer, an error popup appears, and its OK button closes the
 * fragment through DismissAndCloseListener.
 */
package it.h3g.areaclienti3.fragments;

import android.view.View;

class ConfirmActionListener implements View.OnClickListener {

    View.OnClickListener cancelListener;
    View.OnClickListener confirmListener;
    final NewsDetailsFragment fragment;

    ConfirmActionListener(NewsDetailsFragment fragment) {
        this.fragment = fragment;
        // Both dialog listeners are built once here and reused on every click; the error popup's
        // listener is made fresh on each click.
        cancelListener = new DismissDialogListener(this);
        confirmListener = new ConfirmDisableListener(this);
    }

    @Override
    public void onClick(View v) {
        if (fragment.banner.getOffer() != null)
            fragment.mDialog.showTwoButtonDialog(fragment.banner.getOffer().getUnit(), "Conferma",
                    "Annulla", confirmListener, cancelListener);
        else
        {
            View.OnClickListener onOkListener = new DismissAndCloseListener(this);
            fragment.mDialog.showErrorPopup("ALTRE_SEZIONI", fragment.getString(2131231261),
                    fragment.getString(2131231260), onOkListener);
        }
    }
}
