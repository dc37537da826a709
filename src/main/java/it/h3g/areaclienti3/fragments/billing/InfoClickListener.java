/*
 * Shows the current payment method's help text in an icon dialog; before any method is chosen,
 * infoText is null and a click does nothing.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

class InfoClickListener implements View.OnClickListener {
    final AlreadyPaidFragment fragment;

    InfoClickListener(AlreadyPaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.infoText != null) {
            fragment.mDialog.showIconMessage(fragment.infoText, 2);
        }

    }
}
