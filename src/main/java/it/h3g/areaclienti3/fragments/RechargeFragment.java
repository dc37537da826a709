package it.h3g.areaclienti3.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

import com.zenverex.h3g.RechargeCallback;
import com.zenverex.h3g.RechargeConfig;
import com.zenverex.h3g.RechargeLayout;

import it.h3g.areaclienti3.R;

/**
 * Top-up section: hosts the Cordova web view of {@link RechargeLayout}, which loads the start
 * page of res/xml/config.xml. Opened as page 19, by the h3g://ricarica link, or from an option
 * detail with the "detail" argument, in which case the end of the top-up closes it.
 */
public class RechargeFragment extends BaseFragment implements RechargeCallback {

	private RechargeLayout rechargeLayout;
	private boolean detail;

	@Override
	public int getNameMenuResId() {
		return R.string.label_tab_recharge;
	}

	@Override
	public int getSectionId() {
		return -1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_recharge, container, false);
		Bundle args = getArguments();
		detail = args != null && args.getBoolean("detail");

		RechargeConfig config = new RechargeConfig();
		config.configure(getString(R.string.label_tab_recharge), Calendar.getInstance().get(Calendar.YEAR), null);
		rechargeLayout = (RechargeLayout) rootView.findViewById(R.id.recharge_layout);
		rechargeLayout.initialize(getActivity(), this, config, this);
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The layout starts its activities through this fragment, so their results come back here.
		rechargeLayout.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void startAction() {
	}

	@Override
	public void handlerFragment(Bundle results) {
	}

	@Override
	public void onRechargeStart() {
	}

	@Override
	public void onRechargeEnd() {
		if (detail) {
			finishFragment();
		}
	}
}
