/*
 * On tap, submits only when both dates are set and isRangeValid passes; otherwise isRangeValid
 * shows the reason.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.view.View;

class SubmitClickListener implements View.OnClickListener{
    final CustomTrafficFragment owner;

    SubmitClickListener (CustomTrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        if ((owner.fromDate != null && owner.toDate != null) && owner.isRangeValid()) {
            owner.submitRequest();
        }
    }
}
