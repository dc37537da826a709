/*
 * Forwards the position picked in the plan dialog to selectPlan, which stores that plan's type as
 * subscriptionId and reveals submit, then closes the dialog.
 */
package it.h3g.areaclienti3.fragments.roaming;

import android.view.View;
import android.widget.AdapterView;

class PlanItemClickListener implements AdapterView.OnItemClickListener {
    final PlanClickListener planListener;

    PlanItemClickListener(PlanClickListener planListener) {
        this.planListener = planListener;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        planListener.fragment.selectPlan(position);
        planListener.fragment.mDialog.dismissDialog();
    }
}
