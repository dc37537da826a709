/*
 * Shows the spend of one period grouped by traffic type: a total plus one tappable row per
 * SpendItem, inside a pull-to-refresh scroll view. Rows come either from a UsageSummary passed as
 * the "period" argument when the view is created, or from the first summary of a
 * "trafficAggregationCustomAction" result delivered to handlerFragment. dateFrom, dateTo and
 * tabPosition are package fields that TrafficRefreshListener and TrafficRowClickListener read to
 * build their own requests, so they need to hold the current period before a refresh or a row tap.
 * A successful "trafficDetailItemAction" result opens TrafficDetailTabsFragment with that result.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.ClickToCallView;
import it.h3g.areaclienti3.data.AccountList;
import it.h3g.areaclienti3.data.ClickToCallInfo;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.PullToRefreshScrollView;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullMode;
import it.h3g.areaclienti3.remoteservice.model.traffic.SpendItem;
import it.h3g.areaclienti3.remoteservice.model.traffic.UsageSummary;
import it.h3g.areaclienti3.util.Utils;

import java.util.Calendar;
import java.util.List;

/**
 * Mostra le voci di traffico del periodo divise per tipo, al click su una riga apre il dettaglio.
 * 
 * @see TrafficDetailTabsFragment
 */
public class TrafficAggregationFragment extends BaseFragment
{      
    private long fromMillis;
    private View rootView;

    TextViewCustom emptyLabel;
    LinearLayout rowContainer;
    String dateFrom;
    String dateTo;
    int tabPosition;
    TextViewCustom totalAmount;
    private UsageSummary period;
    private ClickToCallView clickToCallView;
    private ClickToCallInfo clickToCallData;
    private TextViewCustom dateLabel;

    /**
     * One listener instance is shared by every row; it tells rows apart only by the "name#type"
     * tag set in buildRow.
     */
    private View.OnClickListener rowClickListener = new TrafficRowClickListener(this);

    /**
     * Starting with an empty bundle means getArguments() returns a bundle even when the creator
     * sets none, so the null checks below only matter if the arguments are replaced with null.
     */
    public TrafficAggregationFragment() 
    {
        setArguments(new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        rootView = inflater.inflate(R.layout.fragment_traffic_detail_single_period, container, false);
        clickToCallView = (ClickToCallView) rootView.findViewById(R.id.callVocalViewPanel);

        // Starts from the last update time; for any user type other than "consumer" (compared
        // ignoring case) it is moved back one calendar day, e.g. a time on 1 March becomes the
        // same time on the last day of February, because Calendar.add rolls the month.
        fromMillis = myPreferences.getLastUpdateTime();
        // per i clienti non consumer si arretra di un giorno
        if(!myPreferences.getUserType().equalsIgnoreCase("consumer"))
        {
            Calendar parseDate = Calendar.getInstance();
            parseDate.setTimeInMillis(fromMillis);
            parseDate.add(Calendar.DAY_OF_MONTH, -1);
            fromMillis = parseDate.getTimeInMillis();
        }

        timeStampPullToRefresh = (PullToRefreshScrollView) rootView.findViewById(R.id.scrollViewReference);
        // Pull from the top is enabled by default and switched off again below for tab 0.
        timeStampPullToRefresh.setMode(PullMode.PULL_FROM_START);

        timeStampPullToRefresh.setOnRefreshListener(new TrafficRefreshListener(this));
        
        emptyLabel = (TextViewCustom)rootView.findViewById(R.id.emptyLabel);
        dateLabel = (TextViewCustom) rootView.findViewById(R.id.trafficMonthLabel);
        totalAmount = (TextViewCustom) rootView.findViewById(R.id.dateTrafficValue);
        rowContainer = (LinearLayout) rootView.findViewById(R.id.scrollViewContainer);

        emptyLabel.setVisibility(View.GONE);

        Bundle args = getArguments();
        if(args != null) 
        {
            // A missing key gives -1; the value is stored because requestTrafficData and the row
            // click listener forward it with every request.
            tabPosition = args.getInt("tabPosition", -1);
            
            clickToCallData = (ClickToCallInfo) args.getSerializable("clickToCall");

            if(tabPosition == 0)               
            {                    
                timeStampPullToRefresh.setMode(PullMode.DISABLED);
            }
            if(args.containsKey("period"))
            {
                period = (UsageSummary) args.getSerializable("period");

                // dateFrom and dateTo are only taken from a non-empty period; with a null or empty
                // period the empty state is shown and the date fields keep their earlier values.
                if(period == null || period.getItems() == null || period.getItems().isEmpty())
                {
                    showEmptyState();
                }
                else
                {
                    dateFrom = period.getDateFrom();
                    dateTo = period.getDateTo();

                    showPeriod(period);
                }
            }
        }
        
        if(clickToCallData != null)
        {            
            clickToCallView.setVisibility(View.VISIBLE);      
            // The parent fragment is cast to BaseFragment, so when click-to-call data is present
            // this fragment must be nested in a BaseFragment or the cast throws
            // ClassCastException.
            clickToCallView.bindOptions((BaseFragment) getParentFragment(), clickToCallData);            
        }
        else
        {
            clickToCallView.setVisibility(View.GONE);
        }
        
        return rootView;
    }

    @Override
    public int getNameMenuResId()
    {
        Bundle args = getArguments();
        if(args != null)
        {
            if(args.containsKey("tabPosition"))
            {
                tabPosition = args.getInt("tabPosition", -1);

                if(tabPosition == 0)
                    return R.string.header_traccia_traffico;
            }
        }
        return R.string.Traffico;
    }

    @Override
    public int getSectionId()
    {
        return 9;
    }

    @Override
    public void startAction() 
    {

    }

    /**
     * Uses the nested "month" bundle: its dates are kept for later refreshes and row taps, then
     * the same bundle is sent as the request.
     */
    public void loadMonth() 
    {
        Bundle requestParams = getArguments();
        if(requestParams != null && requestParams.getBundle("month") != null) 
        {
            dateFrom = requestParams.getBundle("month").getString("dateFrom");
            dateTo = requestParams.getBundle("month").getString("dateTo");

            requestTrafficData(requestParams.getBundle("month"));
        }
    }

    /**
     * Writes tabPosition into the caller's bundle before sending it, so every aggregation request
     * carries the current tab.
     */
    void requestTrafficData(Bundle requestParams)
    {
        requestParams.putInt("tabPosition", tabPosition);
        mService.startAction("trafficAggregationCustomAction", requestParams, true);
    }

    @Override
    public void handlerFragment(Bundle b) 
    {
        // The timestamp update and endRefresh run for every result, whatever its action or
        // outcome, so the pull-to-refresh indicator stops even when the request fails.
        showLastTimestamp(b);
        endRefresh();

        if("trafficAggregationCustomAction".equals(b.getString("action"))) 
        {
            if(Utils.isSuccessBundle(b)) 
            {
                Utils.logInfo("TrafficDetailSinglePeriod", "On action finished : " + b.getString("action"));

                AccountList result = (AccountList) b.getSerializable("result");
                // Only the first summary of the result is displayed; any further summaries are not
                // shown.
                List<UsageSummary> summaries = (List) result.getSummaries();
                if(summaries == null || summaries.isEmpty()) {
                    showEmptyState();
                }
                else 
                {
                    // Clearing first is needed because showPeriod only appends rows and never
                    // removes old ones.
                    rowContainer.removeAllViews();
                    emptyLabel.setVisibility(View.GONE);

                    showPeriod(summaries.get(0));
                }
            }
            else 
            {
                Utils.logDebug("TrafficDetailSinglePeriod", "Error found in Thresholds results");

                // When no "remoteError" is present the generic error text is used; the code label
                // below falls back to the same text, so the dialog can show it twice.
                String errorMessage;
                if(b.containsKey("remoteError")) 
                {
                    errorMessage = b.getString("remoteError");
                }
                else 
                {
                    errorMessage = getResources().getString(R.string.alert_generic_error);
                }

                String httpErrorCode;
                if(b.containsKey("errorCode")) 
                {
                    httpErrorCode = b.getString("errorCode");
                }
                else 
                {
                    httpErrorCode = getResources().getString(R.string.alert_generic_error);
                }

                // A failed aggregation request also wipes the list, while a failed item-detail
                // request below leaves the current rows on screen.
                showEmptyState();
                mDialog.showTextMessage("Dettaglio traffico", httpErrorCode ,errorMessage);
            }
        }
        else if("trafficDetailItemAction".equals(b.getString("action"))) 
        {
            if(Utils.isSuccessBundle(b))
            {
                Utils.logInfo("TrafficDetailSinglePeriod", "On action finished : " + b.getString("action"));
                // On success the raw "result" object is passed unchanged to a new
                // TrafficDetailTabsFragment.
                Bundle bundle = new Bundle();
                BaseFragment trafficDetail =  new TrafficDetailTabsFragment();
                bundle.putSerializable("result", b.getSerializable("result"));
                trafficDetail.setArguments(bundle);
                openNewFragment(trafficDetail);
            }
            else
            {
                Utils.logDebug("TrafficDetailSinglePeriod", "Error found in Thresholds results");

                String errorMessage;
                if(b.containsKey("remoteError")) 
                {
                    errorMessage = b.getString("remoteError");
                }
                else 
                {
                    errorMessage = getResources().getString(R.string.alert_generic_error);
                }

                String httpErrorCode;
                if(b.containsKey("errorCode")) 
                {
                    httpErrorCode = b.getString("errorCode");
                }
                else 
                {
                    httpErrorCode = getResources().getString(R.string.alert_generic_error);
                }
                mDialog.showTextMessage("Dettaglio traffico", httpErrorCode ,errorMessage);
            }
        }
    }
    
    /**
     * Mostra l'empty state
     */
    void showEmptyState() 
    {
        // Resets the screen to a zero total and no rows; it is used both for empty data and for a
        // failed aggregation request.
        emptyLabel.setVisibility(View.VISIBLE);
        totalAmount.setText("0 €");
        rowContainer.removeAllViews();
    }

    /**
     * Costruisce la lista di righe relative alle sezioni
     */
    void showPeriod(UsageSummary summary) 
    {
        // The total is set before checking the items, so an empty item list ends with "0 €" from
        // showEmptyState rather than the summary's amount.
        totalAmount.setText(summary.getTotalAmountSpent());
        final List<SpendItem> records = (List<SpendItem>) summary.getItems();
        if(records != null && !records.isEmpty()) 
        {
            for(int i = 0; i < records.size(); i++) 
            {
                rowContainer.addView(buildRow(records.get(i)));
            }
        }
        else 
        {
            // Reached when the summary has no items, which also clears any rows added earlier.
            showEmptyState();
        }
    }

    /**
     * Costruisce una riga dell'elenco
     */
    private RelativeLayout buildRow(SpendItem item) 
    {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.view_history_item, null);
        ImageView type = (ImageView) layout.findViewById(R.id.trafficTypeIcon);
        TextViewCustom labelName = (TextViewCustom) layout.findViewById(R.id.trafficTypeName);
        TextViewCustom labelOne = (TextViewCustom) layout.findViewById(R.id.trafficTypeNumber);
        TextViewCustom labelTwo = (TextViewCustom) layout.findViewById(R.id.trafficTypeCost);
        TextViewCustom value = (TextViewCustom) layout.findViewById(R.id.trafficTypeValue);

        labelName.setText(item.getName());

        // A null first label, or the literal text "anyType{}" compared ignoring case, counts as
        // missing and hides both labels; otherwise they show as "label1 / label2".
        if(item.getLabel1() == null || item.getLabel1().equalsIgnoreCase("anyType{}")) 
        {
            labelOne.setVisibility(View.GONE);
            labelTwo.setVisibility(View.GONE);
        }
        else 
        {
            labelOne.setText(item.getLabel1() + " / ");
            labelTwo.setText(item.getLabel2());
        }

        value.setText(item.getAmountSpent());

        // Type codes "0" to "4" each pick an icon; any other code matches no case and leaves the
        // icon view as the layout defines it.
        switch(item.getType()) 
        {
        case "0":
            type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.h_ic_traffic_voce_uscita));
            break;
        case "1":
            type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.h_ic_traffic_dati));
            break;
        case "2":
            type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.h_ic_traffic_sms_altro));
            break;
        case "3":
            type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.h_ic_traffic_last));
            break;
        case "4":
            type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.h_ic_traffic_apps_download));
            break;
        }

        // TrafficRowClickListener splits this tag on '#', taking the part before the first '#' as
        // the name and the next part as the type, so a name containing '#' would not come back
        // whole.
        layout.setTag(item.getName() + "#" + item.getType());

        layout.setOnClickListener(rowClickListener);

        return layout;
    }
}
