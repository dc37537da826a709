package it.h3g.areaclienti3;

import android.os.Bundle;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import it.h3g.areaclienti3.data.CustomerProfile;
import it.h3g.areaclienti3.util.ServiceOption;

import java.util.ArrayList;

/**
 * Change-plan screen, opened by the plan detail's button. It lists the plans the customer's
 * current plan can change to, one title per row as the change-plan table gives it. It only lists
 * them: nothing in the app starts a plan change (HtmlActions.changeTariffPlanAction has no
 * caller), so a row does nothing when tapped.
 */
public class ChangePlanActivity extends BaseActivity {

	/**
	 * This screen ignores service messages.
	 */
	@Override
	public void handleMessage(Message message) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_plan);

		ArrayList<String> titles = new ArrayList<String>();
		for (CustomerProfile plan : ServiceOption.getChangePlanByKey(preferences.getPlan())) {
			titles.add(plan.getTitle());
		}
		((ListView) findViewById(R.id.changePlanList)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}
}
