package it.h3g.areaclienti3.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.widget.credit.CreditDetail;
import it.h3g.areaclienti3.widget.credit.CreditEntry;
import it.h3g.areaclienti3.widget.credit.CreditInfo;
import it.h3g.areaclienti3.widget.credit.CreditResponse;

import java.util.List;

/**
 * Credit detail, opened by the h3g://creditoresiduo link with the "credito" argument (the line's
 * CreditResponse, as the dashboard's credit card loaded it): the credit and its expiry, then one
 * row per credit of its detail (title, subtitle, amount). The layout holds five rows; further
 * credits are not shown.
 */
public class CreditDetailFragment extends PlainSectionFragment {

	private static final int[] ROWS = {R.id.creditRow, R.id.creditRow1, R.id.creditRow2, R.id.creditRow3, R.id.creditRow4};
	private static final int[] TITLES = {R.id.creditText, R.id.creditText1, R.id.creditText2, R.id.creditText3, R.id.creditText4};
	private static final int[] LABELS = {R.id.normalCreditLabel, R.id.normalCreditLabel1, R.id.normalCreditLabel2,
			R.id.normalCreditLabel3, R.id.normalCreditLabel4};
	private static final int[] VALUES = {R.id.normalCreditValue, R.id.normalCreditValue1, R.id.normalCreditValue2,
			R.id.normalCreditValue3, R.id.normalCreditValue4};

	@Override
	public int getNameMenuResId() {
		return R.string.analytics_credit_details;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_credit_detail, container, false);
		CreditInfo info = ((CreditResponse) getArguments().getSerializable("credito")).getResponse();

		((TextView) rootView.findViewById(R.id.firstCreditLabel)).setText(info.getTitle());
		((TextView) rootView.findViewById(R.id.firstCreditValue)).setText(info.getText());
		TextView expiring = (TextView) rootView.findViewById(R.id.secondCreditLabel);
		if (info.getExpiringText() != null) {
			// "$1" in the text stands for the date, as on the dashboard's card
			expiring.setText(info.getExpiringText().replace("$1", String.valueOf(info.getExpiringTextPart1())));
		} else {
			expiring.setVisibility(View.GONE);
		}

		CreditDetail detail = info.getCreditDetail();
		if (detail != null) {
			((TextView) rootView.findViewById(R.id.creditTitleRow)).setText(detail.getText());
			List<CreditEntry> credits = detail.getCredits();
			for (int i = 0; credits != null && i < credits.size() && i < ROWS.length; i++) {
				rootView.findViewById(ROWS[i]).setVisibility(View.VISIBLE);
				((TextView) rootView.findViewById(TITLES[i])).setText(credits.get(i).getTitle());
				((TextView) rootView.findViewById(LABELS[i])).setText(credits.get(i).getSubtitle());
				((TextView) rootView.findViewById(VALUES[i])).setText(credits.get(i).getText());
			}
		}
		return rootView;
	}
}
