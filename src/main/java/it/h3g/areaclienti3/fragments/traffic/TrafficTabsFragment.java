/*
 * Builds the main traffic screen: a custom-traffic tab at position 0, one
 * TrafficAggregationFragment tab per usage summary, and three tabs for the previous calendar
 * months. startAction calls requestData, which either requests aggregation directly or, in
 * troubleshooting mode, first requests click-to-call data that is later passed to each summary
 * tab. Results arrive in handlerFragment, which forwards child actions to the tab at their
 * tabPosition and shows a retry or back dialog on failure. Adapter pages and tabs are added in
 * matching order, and the listener classes read the package-visible fields.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.adapters.FragmentListAdapter;
import it.h3g.areaclienti3.customview.ViewPagerCustom;
import it.h3g.areaclienti3.data.AccountList;
import it.h3g.areaclienti3.data.ClickToCallInfo;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.remoteservice.model.traffic.UsageSummary;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.action.CountlyManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TrafficTabsFragment extends BaseFragment {

    private final static String logTag = TrafficTabsFragment.class.getSimpleName();

    private View rootView;
    FragmentListAdapter tabAdapter;
    /**
     * When true, the aggregation result bundle is saved. After a successful click-to-call it is
     * false, so that saved bundle is kept.
     */
    private boolean shouldSaveState = true;
    /**
     * Page shown once the tabs are built: 1 is the first summary tab, or the first month tab when
     * there are no summaries.
     */
    private int selectedTab = 1;
    /**
     * Passed to each summary tab; null outside troubleshooting mode or when click-to-call failed.
     */
    private ClickToCallInfo clickToCallResult;

    TabLayout tabLayout;
    ViewPagerCustom viewPager;

    public TrafficTabsFragment() {
        super();
        setArguments(new Bundle());
    }

    @Override
    public int getSectionId() {
        return 9;
    }

    @Override
    public int getNameMenuResId() {
        return R.string.menu_traffic;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tabs, container, false);
        viewPager = (ViewPagerCustom) rootView.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs_frags);
        tabAdapter = new FragmentListAdapter(getChildFragmentManager(),getActivity());

        // Only this tab exists until aggregation data arrives and handleAggregationResult appends
        // the rest.
        tabAdapter.addFragment(new CustomTrafficFragment());
        tabLayout.addTab(tabLayout.newTab().setText(mContext.getResources().getString(R.string.message_custom)));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        viewPager.setPagingEnabled(Boolean.FALSE.booleanValue());
        viewPager.setAdapter(tabAdapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setOnPageChangeListener(new TrafficTabsPageListener(this));
        String str = tabLayout.getTabAt(0)
                .getText()
                .toString();
        // The initial tab is reported here, in the same "DT - " form that TrafficTabsPageListener
        // uses for later selections.
        CountlyManager.getInstance()
                .trackView("DT - " + str.toUpperCase());
        return rootView;

    }

    @Override
    public void startAction() {
        requestData();
    }

    /**
     * Dispatches on the "action" of the finished request. Child actions are forwarded only if the
     * fragment at their tabPosition exists and is added. A failed aggregation shows a dialog whose
     * retry runs requestData again and whose back button sends the host to page 0.
     */
    @Override
    public void handlerFragment(Bundle data) {


        if ("trafficAggregationCustomAction".equals(data.getString("action")) || "trafficDetailItemAction".equals(data.getString("action"))) {
            Utils.logDebug(logTag, "On action finished : " + data.getString("action"));
            BaseFragment currentFragment = tabAdapter.getFragment(data.getInt("tabPosition"));
            if (currentFragment != null && currentFragment.isAdded()) {
                currentFragment.handlerFragment(data);
            }
        } else if ("trafficAggregationAction".equals(data.getString("action"))) {

            // Saving happens before the success check, so a failure bundle is saved too.
            if (shouldSaveState) {
                setSaveInstanceState(data);
            }
            if (Utils.isSuccessBundle(data)) {
                Utils.logDebug(logTag, "On action finished : " + data.getString("action"));
                handleAggregationResult(data);
            } else {
                Utils.logError(logTag, "Error found in Thresholds results");

                String title = null;

                String remoteError = null;
                if (data.containsKey("remoteError")) {
                    remoteError = data.getString("remoteError");
                } else {
                    remoteError = getResources().getString(R.string.error_mcc_text);
                }

                String errorCode = null;
                if (data.containsKey("errorCode")) {
                    errorCode = data.getString("errorCode");
                } else {
                    errorCode = getResources().getString(R.string.error_mcc_text);
                }

                title = ServiceOption.translate("TRAFFIC_DETAIL_POPUP_ERROR_ANDROID", "error", "title");

                mDialog.showTwoButtonDialog(title, getString(R.string.button_try_again), getString(R.string.button_back), new ErrorRetryListener(this), new ErrorHomeListener(this));
            }
        } else if (data.getString("action").equals("getClickToCallAction")) {
            // Aggregation is requested next either way. Only success keeps the result, saves this
            // bundle and turns off saving for the aggregation result.
            if (Utils.isSuccessBundle(data)) {
                setSaveInstanceState(data);
                shouldSaveState = false;
                clickToCallResult = (ClickToCallInfo) data.getSerializable("result");
            } else {
                clickToCallResult = null;
            }
            mService.startAction("trafficAggregationAction", new Bundle(), true);

        } else {
            Utils.logDebug(logTag, "The action finished is not konwn");
        }

    }

    /**
     * The TROUBLESHOOTING argument selects the click-to-call path, whose handler then requests
     * aggregation. Otherwise saving is turned back on, any earlier click-to-call result is dropped
     * and aggregation is requested directly.
     */
    void requestData() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("numTabUrl")) {
        }

        if (args != null && args.getBoolean("TROUBLESHOOTING", false)) {
            shouldSaveState = false;
            mService.startAction("getClickToCallAction", new Bundle(), true);
        } else {
            shouldSaveState = true;
            clickToCallResult = null;
            mService.startAction("trafficAggregationAction", new Bundle(), true);
        }
    }

    /**
     * Summaries take positions 1 to n and the month tabs take n+1 to n+3, covering the three
     * months before the current one; with two summaries, the month tabs sit at 3, 4 and 5. The
     * shared Calendar steps back one month each time, and addMonthTab leaves it on that month's
     * last day, which the label and the next step start from.
     */
    private void handleAggregationResult(Bundle data) {
        if (Utils.isSuccessBundle(data)) {
            AccountList result = (AccountList) data.getSerializable("result");
            Calendar cal = Calendar.getInstance();
            List<UsageSummary> aggregationList = (List<UsageSummary>) result.getSummaries();
            // A null summary list counts as zero, so the month tabs then start at position 1.
            int aggregationCount = aggregationList != null ? aggregationList.size() : 0;
            if (aggregationList != null) {
                for (int i = 0; i < aggregationList.size(); i++) {
                    TrafficAggregationFragment f = new TrafficAggregationFragment();
                    Bundle b = new Bundle();
                    b.putSerializable("period", aggregationList.get(i));
                    if (clickToCallResult != null) {
                        b.putSerializable("clickToCall", clickToCallResult);
                    }
                    // Offset by one for the custom tab; handlerFragment routes results back
                    // through this value.
                    b.putInt("tabPosition", i + 1);
                    f.setArguments(b);
                    tabAdapter.addFragment(f);
                    tabLayout.addTab(tabLayout.newTab()
                            .setText(aggregationList.get(i).getPeriod()));
                }
            }

            // Calendar.add clamps the day of month, so stepping back from day 31 still lands in
            // the previous month.
            cal.add(Calendar.MONTH, -1);
            addMonthTab(cal, aggregationCount + 1);

            tabLayout.addTab(tabLayout.newTab()
                    .setText(String.format(Locale.getDefault(), "%tB", cal)
                            .toUpperCase()));

            cal.add(Calendar.MONTH, -1);
            addMonthTab(cal, aggregationCount + 2);

            tabLayout.addTab(tabLayout.newTab()
                    .setText(String.format(Locale.getDefault(), "%tB", cal)
                            .toUpperCase()));

            cal.add(Calendar.MONTH, -1);
            addMonthTab(cal, aggregationCount + 3);
            tabLayout.addTab(tabLayout.newTab()
                    .setText(String.format(Locale.getDefault(), "%tB", cal)
                            .toUpperCase()));
            // The adapter learns of the new pages before the current item is set; any failure
            // while selecting it is ignored.
            tabAdapter.notifyDataSetChanged();
            tabLayout.invalidate();
            tabLayout.refreshDrawableState();
            try {
                viewPager.setCurrentItem(selectedTab);
            } catch (Exception ex) { /* Ignore */}

        } else {
            Utils.logError(logTag, "Error found in Thresholds results");

            String title = null;

            String remoteError = null;
            if (data.containsKey("remoteError")) {
                remoteError = data.getString("remoteError");
            } else {
                remoteError = getResources().getString(R.string.error_mcc_text);
            }

            String errorCode = null;
            if (data.containsKey("errorCode")) {
                errorCode = data.getString("errorCode");
            } else {
                errorCode = getResources().getString(R.string.error_mcc_text);
            }

            title = ServiceOption.translate("TRAFFIC_DETAIL_POPUP_ERROR_ANDROID", "error", "title");

            // In this branch, retry calls startAction and back uses ErrorHomeAltListener, with the
            // same effects as the dialog in handlerFragment.
            mDialog.showTwoButtonDialog(title, getString(R.string.button_try_again), getString(R.string.button_back), new ErrorRetryActionListener(this), new ErrorHomeAltListener(this));
        }

    }

    // utility funciotns

    private void addMonthTab(Calendar cal, int pos) {
        // Each month page gets a "month" bundle holding dateFrom and dateTo as yyyy-MM-ddTHH:mm:ss
        // text in the default time zone. monthStart runs first, and monthEnd then moves cal to the
        // last day, where the caller expects it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss");
        String dateFrom = sdf.format(monthStart(cal));
        String dateTo = sdf.format(monthEnd(cal));
        TrafficAggregationFragment f = new TrafficAggregationFragment();
        Bundle b = new Bundle();
        Bundle month = new Bundle();
        month.putString("dateFrom", dateFrom);
        month.putString("dateTo", dateTo);
        b.putBundle("month", month);
        b.putInt("tabPosition", pos);
        f.setArguments(b);
        tabAdapter.addFragment(f);
    }

    private Date monthEnd(Calendar cal) {
        // getActualMaximum gives the real last day, such as 28 or 29 for February and 30 or 31
        // otherwise.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTime();
    }

    private Date monthStart(Calendar cal) {
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
}
