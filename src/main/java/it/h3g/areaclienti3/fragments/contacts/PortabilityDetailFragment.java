/*
 * Shows the details of a portability request read from a result Bundle in the fragment arguments.
 * onCreateView inflates the layout and finds the details, credit and status views, then
 * fillDetails turns the Bundle fields into label/value rows built by createRow. The credit section
 * always gets a transferred or not-transferred row. The transfer status and credited amount rows
 * are added only when a transfer was requested and completionDate is not "-". startAction asks for
 * the small banner, whose result comes back through handlerFragment.
 */
package it.h3g.areaclienti3.fragments.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.Utils;

/**
 * This class handles the portability. It makes two different cases: portability
 * opened and completed (with credit or not).
 */

public class PortabilityDetailFragment extends BaseFragment {

	private String tag = "Portability Detail Fragment";

	private TextViewCustom statusText;
	private LinearLayout detailsLayout, creditLayout;
	private View rootView;
	private Bundle resultBundle;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.rootView = null;
	}

	@Override
	public int getNameMenuResId() {
		return R.string.profileportability;
	}

	@Override
	public int getSectionId() {
		return 32;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// With no parent container nothing is inflated and null is returned, so fillDetails does
		// not run.
		if (container == null) {
			return null;

		} else {
			this.rootView = inflater.inflate(R.layout.portability_detail,
					container, false);
			Utils.logInfo(tag, "Portability start!");

			// init objects in the view
			this.detailsLayout = (LinearLayout) this.rootView
					.findViewById(R.id.llayout_details);
			this.creditLayout = (LinearLayout) this.rootView
					.findViewById(R.id.llayout_credit);
			this.statusText = (TextViewCustom) this.rootView
					.findViewById(R.id.tv_status);

			/*
			 * I catch all the passed data, with Bundle for
			 * the complex parameter - result of RPC
			 */
			Bundle b = getArguments();
			if (b != null) {
				// fillDetails reads every value it shows from this nested Bundle, keyed by names
				// such as requestDate, portedMsisdn and creditTransferStatus.
				this.resultBundle = b.getBundle("result");
				fillDetails();
			} else {
				mDialog.showTextMessage("Profilo", getString(R.string.erroreservizio),
						getString(R.string.ericeviuto));
			}
		}
		return this.rootView;
	}

	@Override
	public void startAction() {
		getBannerPiccolo(getSectionId());
	}

	@Override
	public void handlerFragment(Bundle bundle) {
		String action = bundle.getString("action");
		// Only the banner action is handled; any other action is ignored.
		if (action.equals("callBannerPiccoloAction")) {
			  onBannerPiccoloResults(bundle, getView(),
					getSectionId());
		}
	}

	/**
	 * Riempo il layout dei dettagli di portabilita'
	 */
	private void fillDetails() {
		this.detailsLayout.addView(this.createRow(getString(R.string.richiesta),
				this.resultBundle.getString("requestDate")));
		// substring(3) drops the first three characters, e.g. "abc1234" becomes "1234"; the value
		// needs at least three characters or substring throws.
		this.detailsLayout
				.addView(this.createRow(getString(R.string.numero1),
						this.resultBundle.getString("portedMsisdn")
								.substring(3)));
		this.detailsLayout
				.addView(this.createRow(getString(R.string.numero2),
						this.resultBundle.getString("currentMsisdn")
								.substring(3)));
		this.detailsLayout.addView(this.createRow(
				getString(R.string.datacompletamento),
				this.resultBundle.getString("expectedCompletionDate")));
		// The integer status becomes a String by concatenation so it can serve as the translation
		// key, e.g. 2 becomes "2".
		String status = ServiceOption.translate(
				resultBundle.getInt("requestStatus") + "", "portability",
				"transcodifica");
		this.statusText.setText(status);
		String creditTransferStatus = ServiceOption.translate(
				resultBundle.getString("creditTransferStatus"),
				"portabilityCredit", "transcodifica");

		this.creditLayout.addView(this.createRow(
				getString(R.string.titolocredito),
				this.resultBundle.getBoolean("hasCreditTransferRequest") ? this
						.getString(R.string.trasferito) : this
						.getString(R.string.nontrasferito)));

		if (this.resultBundle.getBoolean("hasCreditTransferRequest")) {
			// A completionDate equal to "-" suppresses the status and credited amount rows even
			// when a transfer was requested.
			if ( !this.resultBundle.getString("completionDate").equals("-")) {
				this.creditLayout.addView(this.createRow(
						getString(R.string.statotrasferimento),
						creditTransferStatus));

				// The double is shown by plain concatenation, e.g. 5.0 becomes "5.0", with no
				// currency formatting.
				this.creditLayout.addView(this.createRow(
						getString(R.string.creditratostoro),
						(this.resultBundle
								.getDouble("transferredCredit") + "")));
			}
		}
	}

	/**
	 * crea la riga con i dati da plottare
	 * 
	 * @param left
	 *            colonna di sinistra
	 * @param right
	 *            colonna di destra
	 * @return riga con un TextViewCustom a sinistra e a destra
	 */
	private View createRow(String left, String right) {
		// Each call inflates a new row with no parent, so the caller must add it to a layout;
		// getActivity must be non-null here.
		View item = this.getActivity().getLayoutInflater()
				.inflate(R.layout.item_value, null);
		TextViewCustom tv1 = (TextViewCustom) item
				.findViewById(R.id.tv_leftValue);
		TextViewCustom tv2 = (TextViewCustom) item
				.findViewById(R.id.tv_rightValue);
		tv1.setText(left);
		tv2.setText(right);

		return item;
	}
}
