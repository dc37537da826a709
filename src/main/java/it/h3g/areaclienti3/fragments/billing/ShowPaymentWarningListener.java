/*
 * Button on the home payment row when a source is active; it shows its own barred-payment message
 * in an icon dialog, again passing 2 as the second argument.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View;

import it.h3g.areaclienti3.R;

class ShowPaymentWarningListener implements View.OnClickListener {

    final HomeFragment fragment;

    ShowPaymentWarningListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mDialog.showIconMessage(fragment.mContext.getString(R.string.led_payment_tool_barred_man_sleep), 2);
    }
}
