package it.h3g.areaclienti3.customview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.ClickToCallInfo;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.ClickToCallReport;
import it.h3g.areaclienti3.util.ClickToCallReportManager;

/**
 * The "call me back" box of a section: the click-to-call message and, when allowed, a button that
 * asks the operator to call the customer's line back (getReserveCall). Each press is recorded in
 * the click-to-call report.
 */
public class ClickToCallView extends LinearLayout {

    private TextViewCustom messageText;
    private BlueButtonCustom callButton;

    public ClickToCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.click_to_call_view, this, true);
        messageText = (TextViewCustom) findViewById(R.id.ctc_message);
        callButton = (BlueButtonCustom) findViewById(R.id.ctc_button);
    }

    /**
     * Shows the click-to-call options of a section; the button's request goes through the
     * fragment's ActionListener.
     */
    public void bindOptions(final BaseFragment fragment, final ClickToCallInfo options) {
        messageText.setText(options.getSubtitle());
        callButton.setText(options.getTitle());
        callButton.setVisibility(options.isAllowed() ? View.VISIBLE : View.GONE);
        callButton.setEnabled(true);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msisdn = fragment.myPreferences.getMsisdn();

                ClickToCallReport report = new ClickToCallReport();
                report.setMsisdn(msisdn);
                report.setButton(options.getTitle());
                report.setSection(fragment.getClass().getSimpleName());
                report.stampTime();
                new ClickToCallReportManager(getContext()).addReport(report);

                Bundle params = new Bundle();
                params.putString("scenarioCallback", msisdn);
                fragment.mService.startAction("getReserveCall", params, true);
                // one request per binding
                callButton.setEnabled(false);
            }
        });
    }
}
