/*
 * Lets the user pick a from date and a to date for a custom traffic report and sends them to the
 * service as an action. Choices come from one of two pickers, selected by API level: the calendar
 * dialog calls this fragment's onDateSet, and the platform dialogs call DateFromPickedListener and
 * DateToPickedListener. Each choice must pass isValidDate against referenceTime and is snapped to
 * the start or end of its day in fromDate or toDate. SubmitClickListener runs isRangeValid and
 * submitRequest, and handlerFragment then opens TrafficAggregationFragment or shows an error.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.ClickToCallView;
import it.h3g.areaclienti3.data.AccountList;
import it.h3g.areaclienti3.data.ClickToCallInfo;
import it.h3g.areaclienti3.datepickermaterial.calendardatepicker.CalendarDatePickerDialog;
import it.h3g.areaclienti3.datepickermaterial.calendardatepicker.CalendarDatePickerListener;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.remoteservice.model.traffic.UsageSummary;
import it.h3g.areaclienti3.util.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CustomTrafficFragment extends BaseFragment
        implements CalendarDatePickerListener {

    @Override
    public int getNameMenuResId() {
        return R.string.navigation_custom_traffic;
    }

    /**
     * Sets an empty argument Bundle so getArguments in onCreateView is not null when no caller
     * supplied arguments.
     */
    public CustomTrafficFragment() {
        Bundle bundle = new Bundle();
        setArguments(bundle);
    }

    static final String TAG = CustomTrafficFragment.class.getSimpleName();
    /**
     * DATE_FORMAT and DATE_TIME_FORMAT are used in pairs to snap a Date to a day boundary. The day
     * is formatted, " 00:00:00" or " 23:59:59" is appended, and the string is parsed back in the
     * default time zone; for example, 10 March 15:42 becomes 10 March 00:00:00.
     */
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy");
    static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    private View rootView;
    private ClickToCallInfo selection;
    private AccountList result = null;
    private boolean customSearch = false;
    private ButtonCustom submitButton;
    TextViewCustom fromDateView;
    TextViewCustom toDateView;
    /**
     * Id of the view that opened the calendar dialog; onDateSet compares it with the two date
     * views to decide which date the choice sets.
     */
    int selectedFieldId;

    /**
     * Set only by validated choices and null until the user picks. toDate can be cleared again
     * when a new from date moves it out of range.
     */
    Date fromDate = null;
    Date toDate = null;
    DatePickerDialog fromPicker;
    DatePickerDialog toPicker;
    /**
     * Anchor for every default and limit on this screen, read from myPreferences when the view is
     * created rather than from the device clock.
     */
    long referenceTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_custom_traffic, container, false);

        referenceTime = this.myPreferences.getTimestamp();
        Bundle args = getArguments();
        this.result = (AccountList) args.getSerializable("result");
        this.customSearch = args.getBoolean("customSearchResult", false);

        setupViews();

        // The click-to-call view is shown and bound to the parent fragment only when selection is
        // non-null; otherwise it is hidden.
        if (clickToCall != null) {
            if (selection != null) {
                clickToCall.setVisibility(View.VISIBLE);
                clickToCall.bindOptions((BaseFragment) getParentFragment(), selection);

            } else {
                clickToCall.setVisibility(View.GONE);
            }
        }

        return rootView;
    }

    @Override
    public int getSectionId() {
        return 9;
    }

    @Override
    public void startAction() {
    }

    /**
     * Always shows the result timestamp and stops the refresh first, and handles only
     * "trafficAggregationCustomAction". A success with a non-empty summaries list opens
     * TrafficAggregationFragment on tab 0, with the first summary as "period". A null or empty
     * list, or a failed bundle, shows the same error dialog.
     */
    @Override
    public void handlerFragment(Bundle remoteResult) {

        showLastTimestamp(remoteResult);
        endRefresh();

        if ("trafficAggregationCustomAction".equals(remoteResult.getString("action"))) {

            if (Utils.isSuccessBundle(remoteResult)) {

                TrafficAggregationFragment fg = new TrafficAggregationFragment();
                Bundle bundle = new Bundle();
                AccountList serializedRes = (AccountList) remoteResult.getSerializable("result");
                List<UsageSummary> list = (List) serializedRes.getSummaries();

                if (list != null && !list.isEmpty()) {
                    bundle.putSerializable("period", list.get(0));
                    bundle.putInt("tabPosition", 0);
                    fg.setArguments(bundle);
                    openNewFragment(fg);
                } else {
                    Utils.logDebug(TAG, "Error found in Thresholds results");
                    // When the bundle lacks "remoteError" or "errorCode", the standard error
                    // string is used for the message or the code.
                    final String error = remoteResult.containsKey("remoteError")
                            ? remoteResult.getString("remoteError") : getResources().getString(R.string.standard_error);

                    final String errorCode = remoteResult.containsKey("errorCode")
                            ? remoteResult.getString("errorCode") : getResources().getString(R.string.standard_error);

                    mDialog.showTextMessage("Dettaglio traffico", errorCode, error);
                }
            } else {
                Utils.logDebug(TAG, "Error found in Thresholds results");
                final String error = remoteResult.containsKey("remoteError")
                        ? remoteResult.getString("remoteError") : getResources().getString(R.string.standard_error);

                final String errorCode = remoteResult.containsKey("errorCode")
                        ? remoteResult.getString("errorCode") : getResources().getString(R.string.standard_error);

                mDialog.showTextMessage("Dettaglio traffico", errorCode, error);

            }
        } else {
            Utils.logInfo(TAG, "The action finished is not konwn");
        }
    }

    void setupViews() {

        submitButton = (ButtonCustom) rootView.findViewById(R.id.btnSubmit);
        fromDateView = (TextViewCustom) rootView.findViewById(R.id.txtFrom);
        toDateView = (TextViewCustom) rootView.findViewById(R.id.txtTo);

        clickToCall = (ClickToCallView) rootView.findViewById(R.id.trafficCTC);

        // Runs before any date exists, so the button starts disabled.
        updateSubmitState();

        // Platform pickers open on referenceTime minus 30 days for the from date and on
        // referenceTime for the to date; with a reference on 20 April, the from picker opens on 21
        // March.
        Calendar minDate = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        minDate.setTimeInMillis(this.referenceTime);
        now.setTimeInMillis(this.referenceTime);

        minDate.add(Calendar.DAY_OF_MONTH, -30);

        // API 16-20 use the material calendar dialog, other versions the platform date picker
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            fromDateView.setOnClickListener(new OpenFromCalendarClickListener(this));
            toDateView.setOnClickListener(new OpenToCalendarClickListener(this));
        } else {
            fromPicker = new DatePickerDialog(getActivity(),
                    R.style.MyDialogMaterial, new DateFromPickedListener(this), minDate.get(Calendar.YEAR),
                    minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH));

            toPicker = new DatePickerDialog(getActivity(),
                    R.style.MyDialogMaterial, new DateToPickedListener(this), now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

            LinearLayout headerFrom = new LinearLayout(getContext());
            LinearLayout headerTo = new LinearLayout(getContext());
            fromPicker.setCustomTitle(headerFrom);
            toPicker.setCustomTitle(headerTo);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

                Calendar temp = Calendar.getInstance();
                temp.setTimeInMillis(this.referenceTime);
                temp.add(Calendar.MONTH, -6);
                applyPickerLimits(fromPicker.getDatePicker(), temp.getTime(), new Date(this.referenceTime));
                applyPickerLimits(toPicker.getDatePicker(), temp.getTime(), new Date(this.referenceTime));
            }

            fromDateView.setOnClickListener(new OpenFromPickerClickListener(this));
            toDateView.setOnClickListener(new OpenToPickerClickListener(this));
        }

        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Converts the limits to millis at 00:00:00 of the min day and 23:59:59 of the max day. Any
     * parse failure is swallowed, and the picker keeps its earlier limits.
     */
    private void applyPickerLimits(DatePicker picker, Date minValue, Date maxValue) {
        try {
            String minStr = DATE_FORMAT.format(minValue) + " 00:00:00";
            String maxStr = DATE_FORMAT.format(maxValue) + " 23:59:59";

            picker.setMinDate(DATE_TIME_FORMAT.parse(minStr).getTime());
            picker.setMaxDate(DATE_TIME_FORMAT.parse(maxStr).getTime());

        } catch (Exception e) {
        }
    }

    /**
     * Receives choices from the calendar dialog used on API 16 to 20. The calendar is cleared
     * first so the chosen day starts at midnight. An invalid choice returns before
     * updateSubmitState, so fields and button are left as they were.
     */
    @Override
    public void onDateSet(CalendarDatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar;

        try {
            if (selectedFieldId == fromDateView.getId()) {
                calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(year, monthOfYear, dayOfMonth);

                // Validating the from field can also clear toDate and its text; see isValidDate.
                if (!isValidDate(calendar.getTime(), 1)) {
                    return;
                }

                try {
                    fromDate = DATE_TIME_FORMAT.parse(DATE_FORMAT.format(calendar.getTime()) + " 00:00:00");
                } catch (Exception e) {
                    fromDate = calendar.getTime();
                }

                fromDateView.setText(DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(fromDate));
            } else if (selectedFieldId == toDateView.getId()) {
                calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(year, monthOfYear, dayOfMonth);

                if (!isValidDate(calendar.getTime(), 2)) {
                    return;
                }

                try {
                    toDate = DATE_TIME_FORMAT.parse(DATE_FORMAT.format(calendar.getTime()) + " 23:59:59");
                } catch (Exception e) {
                    toDate = calendar.getTime();
                }

                toDateView.setText(DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(toDate));
            }
        } catch (Exception e) {
            Utils.logDebug(TAG, Arrays.toString(e.getStackTrace()));
        }

        updateSubmitState();
    }

    /**
     * fieldId 1 means the from field and any other value the to field. A date outside the field's
     * window shows a dialog and returns false. The from window runs from six months before
     * referenceTime to the end of the reference day. With no from date, the to window runs from
     * five months back to the end of the reference day. Otherwise it runs from the from day to 30
     * days later, end of day; for example, from 10 March allows a to date up to 9 April 23:59:59.
     */
    boolean isValidDate(Date date, int fieldId) {

        boolean flag;
        flag = false;

        Calendar temp = Calendar.getInstance();
        temp.setTimeInMillis(this.referenceTime);

        Date dateFrom;
        Date dateTo;
        String dateFromStr;
        String dateToStr;

        if (fieldId == 1) {
            temp.setTimeInMillis(this.referenceTime);
            temp.add(Calendar.MONTH, -6);
            dateFromStr = DATE_FORMAT.format(temp.getTime()) + " 00:00:00";
            dateToStr = DATE_FORMAT.format(new Date(referenceTime)) + " 23:59:59";
        } else {
            if (fromDate == null) {
                temp = Calendar.getInstance();
                temp.setTimeInMillis(this.referenceTime);
                temp.add(Calendar.MONTH, -5);

                dateFromStr = DATE_FORMAT.format(temp.getTime()) + " 00:00:00";
                dateToStr = DATE_FORMAT.format(new Date(referenceTime)) + " 23:59:59";
            } else {
                temp.setTime(fromDate);
                temp.add(Calendar.DAY_OF_MONTH, 30);
                dateFromStr = DATE_FORMAT.format(fromDate) + " 00:00:00";
                dateToStr = DATE_FORMAT.format(temp.getTime()) + " 23:59:59";
            }
        }

        try {
            dateFrom = DATE_TIME_FORMAT.parse(dateFromStr);
            dateTo = DATE_TIME_FORMAT.parse(dateToStr);
        } catch (Exception any) {
            return false;
        }

        // The future check compares yyyy/MM/dd strings, which sort in day order because every part
        // is zero-padded.
        if (date.before(dateFrom) || date.after(dateTo)) {
            if (fieldId == 1) {
                mDialog.showTextMessage("Dettaglio Traffico", null, getResources().getString(R.string.disalowed_from_calendar_old_date));
            } else {
                mDialog.showTextMessage("Dettaglio Traffico", null, getResources().getString(R.string.disalowed_to_calendar_old_date));
            }
        } else if (fieldId == 1 && (new SimpleDateFormat("yyyy/MM/dd").format(date)).compareTo(new SimpleDateFormat("yyyy/MM/dd").format(new Date(referenceTime))) > 0) {
            mDialog.showTextMessage("Dettaglio Traffico", null, getResources().getString(R.string.disalowed_from_calendar_future_date));
        } else {

            // A valid from date earlier than midnight 30 days before the current toDate clears
            // toDate and its text. For example, with a to date of 31 March, a from date of 28
            // February clears it and 1 March keeps it.
            if (fieldId == 1 && toDate != null) {
                temp.setTime(toDate);
                temp.add(Calendar.DAY_OF_MONTH, -30);
                temp.set(Calendar.HOUR_OF_DAY, 0);
                temp.set(Calendar.MINUTE, 0);
                temp.set(Calendar.SECOND, 0);
                temp.set(Calendar.MILLISECOND, 0);
                if (date.before(temp.getTime())) {
                    toDate = null;
                    toDateView.setText("");
                }
            }

            flag = true;
        }

        return flag;
    }

    /**
     * Shows a dialog and returns false on a missing date, a to date before the from date, a from
     * date earlier than midnight 31 days before toDate, or a from day after the reference day. Any
     * parse exception is logged and also gives false. For example, a to date of 31 March allows a
     * from date down to 28 February in a non-leap year.
     */
    boolean isRangeValid() {
        boolean flag;
        flag = false;

        try {
            Calendar temp = Calendar.getInstance();
            temp.setTime(new Date(referenceTime));

            if (fromDate == null || toDate == null) {
                mDialog.showTextMessage("Dettaglio Traffico", null, getResources().getString(R.string.disalowed_traffic_dates));
            } else if (toDate.before(fromDate)) {
                mDialog.showTextMessage("Dettaglio Traffico", null, getResources().getString(R.string.disalowed_inverted_dates));
            } else {
                temp.setTime(fromDate);
                temp.add(Calendar.MONTH, -6);

                if (fromDate.before(DATE_TIME_FORMAT.parse(DATE_FORMAT.format(temp.getTime()) + " 00:00:00"))) {
                    mDialog.showTextMessage("Dettaglio Traffico", null, getResources().getString(R.string.disalowed_from_calendar_old_date));

                } else {
                    temp.setTime(toDate);
                    temp.add(Calendar.DAY_OF_MONTH, -31);

                    if (fromDate.before(DATE_TIME_FORMAT.parse(DATE_FORMAT.format(temp.getTime()) + " 00:00:00"))) {
                        mDialog.showTextMessage("Dettaglio Traffico", null, getResources().getString(R.string.disalowed_to_calendar_old_date));
                    } else if ((new SimpleDateFormat("yyyy/MM/dd").format(fromDate)).compareTo(new SimpleDateFormat("yyyy/MM/dd").format(new Date(referenceTime))) > 0) {
                        mDialog.showTextMessage("Dettaglio Traffico", null, getResources().getString(R.string.disalowed_from_calendar_future_date));

                    } else {
                        flag = true;
                    }
                }
            }
        } catch (Exception e) {
            Utils.logDebug(TAG, Arrays.toString(e.getStackTrace()));
        }

        return flag;
    }

    /**
     * Sends both dates as yyyy-MM-dd'T'HH:mm:ss text with tab 0 as
     * "trafficAggregationCustomAction", the action handlerFragment handles. A snapped from date
     * ends in T00:00:00 and a to date in T23:59:59. If formatting throws, the exception is
     * swallowed and nothing is sent.
     */
    final void submitRequest() {
        String dateStr;
        Calendar temp = Calendar.getInstance();
        temp.setTimeInMillis(this.referenceTime);

        final Bundle bundle = new Bundle();

        try {

            SimpleDateFormat fromSDF = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss");
            dateStr = fromSDF.format(fromDate);
            bundle.putString("dateFrom", dateStr);

            SimpleDateFormat toSDF = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss");
            dateStr = toSDF.format(toDate);
            bundle.putString("dateTo", dateStr);

            bundle.putInt("tabPosition", 0);
            mService.startAction("trafficAggregationCustomAction", bundle, true);

        } catch (Exception ignore) {
        }
    }

    /**
     * Checks the field text as well as the dates, because DateFromPickedListener can set toDate
     * without filling its field. On API 11 and later, a disabled button is drawn at half opacity.
     */
    final void updateSubmitState() {
        boolean enabled = (fromDate != null && toDate != null)
                && !fromDateView.getText().toString().equals("")
                && !toDateView.getText().toString().equals("");

        submitButton.setEnabled(enabled);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (enabled) {
                submitButton.setAlpha(1);
            } else {
                submitButton.setAlpha(.5f);
            }
        }
    }

    protected ClickToCallView clickToCall;
}
