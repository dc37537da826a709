/*
 * Normalization button on the home status row. At max level 1 it first asks for confirmation
 * through StatusDialogConfirmListener and StatusDialogCancelListener; at any other level it opens
 * NormalizationFragment directly.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

import it.h3g.areaclienti3.R;

class StatusActionListener implements View.OnClickListener {

    final HomeFragment parent;

    StatusActionListener(HomeFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // The level is read at click time, not when the row was built, so fresh data after a
        // refresh is taken into account.
        if (parent.accountContainers.getMaxLevel() == 1) {
            parent.mDialog.showTwoButtonDialog(
                    parent.mContext.getString(R.string.PB_disableMdpTitle),
                    parent.mContext.getString(R.string.PB_disableButton),
                    parent.mContext.getString(R.string.MBE_Cancellation_no),
                    new StatusDialogConfirmListener(this), new StatusDialogCancelListener(this));
        } else {
            parent.openNewFragment(new NormalizationFragment());
        }
    }
}
