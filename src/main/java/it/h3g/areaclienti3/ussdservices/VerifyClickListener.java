/*
 * On tap, passes the current text of the fragment's msisdn field to its verify method.
 */
package it.h3g.areaclienti3.ussdservices;

import android.view.View;

class VerifyClickListener implements View.OnClickListener {
    final IsAThreeFragment fragment;

    VerifyClickListener(IsAThreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.verify(this.fragment.msisdn.getText().toString());
    }
}
