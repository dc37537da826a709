/*
 * Service replies arrive in handleMessage, and the Bundle's "action" key tells which step has
 * finished. The destination chosen by a tap is kept in a field between the two steps, so the check
 * and the change send the same msisdn and destination. plans must stay in the same order as the
 * list titles, because a row position indexes it directly.
 */
package it.h3g.areaclienti3;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import it.h3g.areaclienti3.data.CustomerProfile;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

/**
 * Change-plan screen, opened by the plan detail's button. It lists the plans the customer's
 * current plan can change to, one title per row as the change-plan table gives it. A tapped row's
 * plan (the table's destination) is checked for compatibility with the line's options
 * (checkCompatibilityTariffPlanAction) and, when compatible, the change is asked for
 * (changeTariffPlanAction).
 */
public class ChangePlanActivity extends BaseActivity {

	/**
	 * Filled in onCreate; row positions index into it because the adapter's titles are built from
	 * it in the same order.
	 */
	private ArrayList<CustomerProfile> plans;

	/**
	 * Set by choose before the check and reused for the change, so a new tap replaces it.
	 */
	private String destination;

	@Override
	public void handleMessage(Message message) {
		// Any other message kind is ignored.
		if (message.what != 1) {
			return;
		}
		Bundle result = (Bundle) message.obj;
		String title = getString(R.string.care_change_plan);
		// An error wins over the action: the remote text is preferred, otherwise a generic service
		// error is shown, and the error code, when present, is passed instead of the title.
		if (result.containsKey("error")) {
			String error = result.containsKey("remoteError") ? result.getString("remoteError") : getString(R.string.erroreservizio);
			showTextMessage(title, result.containsKey("errorCode") ? result.getString("errorCode") : title, error);
		} else if (result.getString("action").equals("checkCompatibilityTariffPlanAction")) {
			if (result.getBoolean("isCompatible")) {
				startAction("changeTariffPlanAction");
			} else {
				// The codes go through String.valueOf, so a missing list is shown as "null".
				showTextMessage(title, title, getString(R.string.change_plan_incompatible, String.valueOf(result.getSerializable("incompatibleProductCodes"))));
			}
		} else if (result.getString("action").equals("changeTariffPlanAction")) {
			showTextMessage(title, title, getString(R.string.change_plan_done));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_plan);

		// The customer's current plan selects which destinations are offered.
		plans = ServiceOption.getChangePlanByKey(preferences.getPlan());
		ArrayList<String> titles = new ArrayList<String>();
		for (CustomerProfile plan : plans) {
			titles.add(plan.getTitle());
		}
		ListView list = (ListView) findViewById(R.id.changePlanList);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(new ChangePlanItemClickListener(this));
	}

	/**
	 * position must be a valid index into plans.
	 */
	final void choose(int position) {
		destination = plans.get(position).getCustomerType();
		startAction("checkCompatibilityTariffPlanAction");
	}

	private void startAction(String action) {
		Bundle params = new Bundle();
		params.putString("msisdn", preferences.getMsisdn());
		params.putString("destination", destination);
		try {
			// The reply comes later through handleMessage; a RemoteException shows the generic
			// error instead.
			service.sendCommand(action, params);
		} catch (RemoteException e) {
			Utils.logDebug("ChangePlan", "Error during start action");
			String title = getString(R.string.care_change_plan);
			showTextMessage(title, title, getString(R.string.erroreservizio));
		}
	}
}
