/*
 * Shows one usage record as a vertical list of label and value rows. startAction reads the
 * serialized UsageRecord from the "detail" argument and calls addDetailRows, which needs
 * rowContainer to have been found in onCreateView already. Each row comes from createRow, and
 * optional rows appear only when their field holds a meaningful value. A PREMIUM note adds a final
 * row that shows only the SMS subscription button, wired to SmsSubscribeListener.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.BlueButtonCustom;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.remoteservice.model.traffic.UsageRecord;
import it.h3g.areaclienti3.util.Utils;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Locale;

public class SubscriptionDetailFragment extends BaseFragment {

    private final static String logTag = SubscriptionDetailFragment.class.getSimpleName();

    private LinearLayout rowContainer;
    private UsageRecord detail;
    /**
     * createRow attaches this single listener to the button of every row it builds.
     */
    private View.OnClickListener smsClickListener = new SmsSubscribeListener(this);

    @Override
    public int getSectionId() {
        return 33;
    }

    @Override
    public int getNameMenuResId() {
        return R.string.menu_traffic;
    }

    @Override
    public void startAction() {
        Bundle args = getArguments();
        // Without arguments or a "detail" key, nothing is drawn and the container stays empty.
        if (args != null && args.containsKey("detail")) {
            detail = (UsageRecord) args.getSerializable("detail");
            addDetailRows();
        }
    }

    @Override
    public void handlerFragment(Bundle data) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_sub_detail, container, false);

        rowContainer = (LinearLayout) rootView.findViewById(R.id.subDetailLayout);

        return rootView;
    }

    /**
     * ========================= Utility Functions =====================================
     */

    void addDetailRows() {

        // Rows are appended in a fixed order that ends with the subscription code, the
        // excluded-costs row and the button row. Any exception is logged as a stack trace and
        // stops the remaining rows, while the rows already added stay on screen.
        try {

            boolean shouldAddButton = false;

            rowContainer.addView(createRow(getResources().getString(R.string.fragment_subscription_detail_id_subscription), detail.getName(), false));
            rowContainer.addView(createRow(getResources().getString(R.string.fragment_subscription_detail_label_traffic_start_date), java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG, Locale.getDefault())
                    .format(detail.getDate()), false));
            if (detail.getRecipientMsisdn().trim().length() > 0 && !detail.getRecipientMsisdn().equalsIgnoreCase("n***")) {
                rowContainer.addView(createRow(getResources().getString(R.string.label_msisdn), detail.getRecipientMsisdn(), false)); // Add MSISDN Row only if there is a valid, non-empty non obfuscated value
            }

            String usage = getResources().getString(R.string.fragment_subscription_detail_label_movement);
            // A traffic type such as "ABC#true" is split in two. Boolean.valueOf is true only for
            // "true" in any case, which relabels the usage row as half-day, and "ABC" is written
            // back into the record, so the subscription code row shows it. With nothing after the
            // '#', parts has one element, so parts[1] throws into the catch.
            if (detail.getTrafficType()
                    .contains("#")) {
                String[] parts = detail.getTrafficType()
                        .split("#");
                if(Boolean.valueOf(parts[1])) {
                    usage = getResources().getString(R.string.my_traffic_half_day);
                }
                detail.setTrafficType(parts[0]);
            }
            rowContainer.addView(createRow(usage, detail.getInvoiceText(), false));
            rowContainer.addView(createRow(getResources().getString(R.string.fragment_subscription_detail_label_included_traffic), detail.getQuantity(), false));
            rowContainer.addView(createRow(getResources().getString(R.string.fragment_subscription_detail_label_rounded_traffic), detail.getAmount(), false));
            // Only a trimmed time of exactly "0" hides the granularity row; "00" would still show
            // it.
            if (!detail.getTime()
                    .trim()
                    .equals("0")) {
                rowContainer.addView(createRow(getResources().getString(R.string.fragment_subscription_detail_label_granularity), detail.getTime(), false));
            }

            if (detail.getDetail() != null && detail.getDetail()
                    .length() > 0) {
                rowContainer.addView(createRow(getResources().getString(R.string.fragment_subscription_detail_label_detail), detail.getDetail(), false));
            }
            // The volume is trimmed and upper-cased before the match, so " 0kb" also hides the
            // promo row.
            if (!detail.getVolume()
                    .trim()
                    .toUpperCase()
                    .equals("0KB")) {
                rowContainer.addView(createRow(getResources().getString(R.string.fragment_subscription_detail_label_promo_description), detail.getVolume(), false));
            }
            // Any non-empty note adds a fixed euro price row and sets the flag for the
            // excluded-costs row, which is placed after the subscription code.
            if (detail.getNote() != null && detail.getNote()
                    .length() > 0) {
                rowContainer.addView(createRow(getResources().getString(R.string.fragment_subscription_detail_label_price), getResources().getString(R.string.label_euro) + "*", false));
                shouldAddButton = true;
            }

            rowContainer.addView(createRow(getResources().getString(R.string.label_subscription_code), detail.getTrafficType(), false));

            if (shouldAddButton) {
                // The flag adds a label-only row whose content is empty.
                rowContainer.addView(createRow(getResources().getString(R.string.fragment_subscription_detail_label_excluded_costs), "", false));

            }
            // Only the case-sensitive PREMIUM match adds the button-only row; its null label makes
            // createRow hide the text and the divider.
            if (detail.getNote() != null && detail.getNote()
                    .equals("PREMIUM")) {
                rowContainer.addView(createRow(null, null, true));
            }

        } catch (Exception e) {

            Utils.logError(logTag, Arrays.toString(e
                    .getStackTrace()));
        }
    }

    /**
     * Inflates row_detail with no parent. A non-null label fills the label and content views. A
     * null label hides the text layout and divider and, when showSmsButton is true, makes the SMS
     * button visible.
     */
    private View createRow(String label, String content, boolean showSmsButton) {

        View row = LayoutInflater.from(mContext).inflate(R.layout.row_detail, null);
        RelativeLayout rowLayout = (RelativeLayout) row.findViewById(R.id.rowDetailLayout);
        TextViewCustom labelView = (TextViewCustom) row.findViewById(R.id.rowDetailLabelText);
        TextViewCustom contentView = (TextViewCustom) row.findViewById(R.id.rowDetailText);
        View divider = row.findViewById(R.id.rowDetailDivider);
        BlueButtonCustom smsButton = (BlueButtonCustom) row.findViewById(R.id.smsSubscriptionButton);

        smsButton.setOnClickListener(smsClickListener);

        if (label != null) {
            labelView.setText(label);
            contentView.setText(content);

        } else {
            rowLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            if (showSmsButton) {
                smsButton.setVisibility(View.VISIBLE);
            }
        }

        return row;
    }

}
