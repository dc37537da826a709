/*
 * Detail screen for one CodeService that arrives under EXTRA_SERVICE with Action
 * ACTION_SHOW_USSD_SERVICE. It shows the service's title and subtitle and up to three dial
 * actions, backed by getText, getExtra and getLink. Each action is wired only when its string is
 * non-null and non-empty, and is hidden otherwise. All three listeners call callNumber.
 */
package it.h3g.areaclienti3.ussdservices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.permissions.PermissionHelper;

public class UssdServiceDetailFragment extends UssdServicesFragment {

	private TextView titleView;
	private TextView descriptionView;
	private Button firstButton;
	private Button secondButton;
	private View thirdActionView;
	private View rootView;

	@Override
	public void handlerFragment(Bundle obj) {
	

	}

	@Override
	public void startAction() {
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(
				2130968858, container, false);
		
		String fragType = this.getArguments().getString("Action");

		CodeService service = null;
		if (fragType.equals("ACTION_SHOW_USSD_SERVICE")) {

			service = (CodeService) this.getArguments().getParcelable("EXTRA_SERVICE");
			// service.getText() is dereferenced here, so EXTRA_SERVICE must hold a CodeService.
			mUtils.logWarning("CodeServiceActivity", service.getText());

		} else {
			finishFragment();
		}

		bindService(service);
	
		
		
		return rootView;
	}

	private void bindService(CodeService service) {

		titleView = (TextView) rootView.findViewById(R.id.titleView);
		descriptionView = (TextView) rootView.findViewById(R.id.descriptionView);

		titleView.setText(service.getTitle());
		descriptionView.setText(service.getSubtitle());
		firstButton = (Button) rootView.findViewById(R.id.firstButton);
		secondButton = (Button) rootView.findViewById(R.id.secondButton);
		thirdActionView = rootView.findViewById(R.id.bottomLayout);
		// A null or empty code hides the button with GONE, so it also takes no layout space.
		if (service.getText() != null && !service.getText().equals("")) {
			firstButton.setOnClickListener(new DialFirstCodeClickListener(this, service));
		} else
			firstButton.setVisibility(View.GONE);
		if (service.getExtra() != null && !service.getExtra().equals("")) {

			secondButton.setOnClickListener(new DialSecondCodeClickListener(this, service));
		} else
			secondButton.setVisibility(View.GONE);
		// The third action is the whole bottomLayout view rather than a Button.
		if (service.getLink() != null && !service.getLink().equals("")) {
			thirdActionView.setOnClickListener(new DialThirdCodeClickListener(this, service));

		} else
			thirdActionView.setVisibility(View.GONE);

	}

	/**
	 * Esegue una telefonata verso il numero passato per parametro
	 * 
	 * @param phoneNumber
	 *            : numero da telefonare
	 */
	final void callNumber(String phoneNumber) {
	
		boolean needCallPermission = !PermissionHelper.isGranted(mContext,
				android.Manifest.permission.CALL_PHONE);

		// Without CALL_PHONE, the number goes to requestCallPermission and is not dialled in this
		// call.
		if (needCallPermission) {
			requestCallPermission(phoneNumber);
		} else {
		
			dialNumber(phoneNumber);
		}

	}
	
	
	

	

}
