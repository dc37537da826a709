/*
 * When the change-plan button is clicked, opens ChangePlanActivity from the owning
 * PlanDetailFragment, naming the activity by its package and class strings.
 */
package it.h3g.areaclienti3.fragments.contacts;

import android.content.Intent;
import android.view.View;

class ChangePlanListener implements View.OnClickListener {

    final PlanDetailFragment fragment;

    ChangePlanListener(PlanDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.ChangePlanActivity");
        fragment.startActivity(intent);
    }

}
