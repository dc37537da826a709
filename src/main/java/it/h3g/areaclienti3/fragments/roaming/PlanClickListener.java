/*
 * Opens a list dialog of the fragment's plan names when the plan row is clicked, and
 * PlanItemClickListener receives the picked position.
 */
package it.h3g.areaclienti3.fragments.roaming;

import android.view.View;

import it.h3g.areaclienti3.data.PlanItem;
import it.h3g.areaclienti3.util.Utils;

class PlanClickListener implements View.OnClickListener {

    final RoamingFragment fragment;

    PlanClickListener(RoamingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The computed position is only logged and not passed to the dialog. It stays 0 until a
        // plan is chosen (subscriptionId non-empty), then takes planIndex.
        int selected = 0;
        if (!fragment.subscriptionId.equals(""))
            selected = fragment.planIndex;
        Utils.logInfo("RomingFragment", "PLAN TYPE SEL POS = " + selected);
        String[] displayStrings = new String[fragment.plans.size()];
        int index = 0;
        for (PlanItem plan : fragment.plans) {
            displayStrings[index] = plan.getName();
            index++;
        }
        PlanItemClickListener itemClickListener = new PlanItemClickListener(this);
        fragment.mDialog.showListDialog(null, displayStrings, itemClickListener);
    }
}
