/*
 * Shows the current signal level and the day, week and month statistics that NetworkStatsUtils
 * stores in preferences. onCreateView binds the views and creates a ProblematicDeviceChecker and a
 * NetworkStateCollector. onResume rebuilds the three charts and starts listening in mode 1, and
 * onPause stops listening. Each onDataReady reads the signal strength from the collector's bundle,
 * updates the signal icon and redraws the charts. On a device the checker flags, a zero strength
 * hides the icon in favour of the status message and passes signal -2 to the charts.
 */
package it.h3g.areaclienti3.nwmonitoring;

import it.h3g.areaclienti3.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import it.h3g.areaclienti3.fragments.BaseFragment;

public class NetworkStatusFragment extends BaseFragment implements DataReadyListener
{
    LinearLayout contentLayout;
    LinearLayout statusLayout;
    TextView operatorText;
    TextView titleText;
    ImageButton infoButton;
    ImageView signalImage;
    LinearLayout statsContainer;
    /**
     * Seconds spent in states 2, 3 and 4, in that order; set to null when all three are zero.
     */
    ArrayList<Integer> dayTimes;
    ArrayList<Integer> weekTimes;
    ArrayList<Integer> monthTimes;
    ProblematicDeviceChecker networkChecker;
    NetworkStateCollector phoneMonitor;
    /**
     * Last strength read in onDataReady; it is 0 until then, so a flagged device shows the problem
     * state before the first update.
     */
    private int signalStrength;

    public NetworkStatusFragment()
    {
        signalStrength = 0;
    }

    @Override
    public void startAction()
    {
    }

    @Override
    public void handlerFragment(Bundle bundle)
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout's root is a ScrollView.
        View view = (ScrollView) inflater.inflate(0x7F04009C, container, false);
        contentLayout = (LinearLayout) view.findViewById(R.id.nwm_content_layout);
        signalImage = (ImageView) view.findViewById(R.id.nwm_signal_view);
        statusLayout = (LinearLayout) view.findViewById(R.id.nwm_status_layout);
        operatorText = (TextView) statusLayout.findViewById(R.id.nwm_operator_view);
        titleText = (TextView) contentLayout.findViewById(R.id.nwm_status_title);
        infoButton = (ImageButton) contentLayout.findViewById(R.id.nwm_info_button);
        infoButton.setOnClickListener(new InfoClickListener(this));
        statsContainer = (LinearLayout) contentLayout.findViewById(R.id.nwm_stats_container);
        networkChecker = new ProblematicDeviceChecker(mContext);
        // The device list is loaded before the problem message is read and before
        // isProblematicDevice is used by the view updates.
        networkChecker.loadProblematicDevices();
        operatorText.setText(networkChecker.getProblemMessage());
        titleText.setText(mContext.getResources().getString(0x7F0804B8));
        // Created here and used by onResume and onPause, so those assume this method has already
        // run.
        phoneMonitor = new NetworkStateCollector(mContext);
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        addStatsViews();
        phoneMonitor.setMode(1);
        phoneMonitor.startListening(this);
    }

    @Override
    public void onPause()
    {
        // Listening stops before the superclass pause, so no updates arrive after the fragment
        // pauses.
        phoneMonitor.stopListening();
        super.onPause();
    }

    private void addStatsViews()
    {
        // Cleared first, because this runs on every resume and every data update and would
        // otherwise stack duplicate charts.
        statsContainer.removeAllViews();
        dayTimes = new ArrayList<Integer>();
        for(int i = 2; i <= 4; i++)
        {
            // Stored milliseconds become whole seconds narrowed to int; example: 90500 ms gives
            // 90.
            int seconds = (int)(PrefsHelper.getInstance().getLong(mContext, (new StringBuilder("time_day_")).append(i).toString(), 0L) / 1000L);
            dayTimes.add(new Integer(seconds));
        }

        // The chart receives null when no time was recorded in any state.
        if(dayTimes.get(0) + dayTimes.get(1) + dayTimes.get(2) == 0)
            dayTimes = null;
        // roundSignal then Math.round: a stored 2.37 becomes 2.3 and then 2, while -1 stays -1.
        int daySignal = Math.round(NetworkStatsUtils.roundSignal(PrefsHelper.getInstance().getFloat(mContext, "signal_value_day", -1F)));
        // -2 marks a flagged device with zero strength; the week and month charts below apply the
        // same rule.
        if(networkChecker.isProblematicDevice() && signalStrength == 0)
            daySignal = -2;
        statsContainer.addView(new PercentChartView(getActivity(), dayTimes, daySignal, getString(0x7F0804C3)));
        weekTimes = new ArrayList<Integer>();
        for(int i = 2; i <= 4; i++)
        {
            int seconds = (int)(PrefsHelper.getInstance().getLong(mContext, (new StringBuilder("time_week_")).append(i).toString(), 0L) / 1000L);
            weekTimes.add(new Integer(seconds));
        }

        if(weekTimes.get(0) + weekTimes.get(1) + weekTimes.get(2) == 0)
            weekTimes = null;
        int weekSignal = Math.round(NetworkStatsUtils.roundSignal(PrefsHelper.getInstance().getFloat(mContext, "signal_value_week", -1F)));
        if(networkChecker.isProblematicDevice() && signalStrength == 0)
            weekSignal = -2;
        statsContainer.addView(new PercentChartView(getActivity(), weekTimes, weekSignal, getString(0x7F0804C2)));
        monthTimes = new ArrayList<Integer>();
        for(int i = 2; i <= 4; i++)
        {
            int seconds = (int)(PrefsHelper.getInstance().getLong(mContext, (new StringBuilder("time_month_")).append(i).toString(), 0L) / 1000L);
            monthTimes.add(new Integer(seconds));
        }

        if(monthTimes.get(0) + monthTimes.get(1) + monthTimes.get(2) == 0)
            monthTimes = null;
        int monthSignal = Math.round(NetworkStatsUtils.roundSignal(PrefsHelper.getInstance().getFloat(mContext, "signal_value_month", -1F)));
        if(networkChecker.isProblematicDevice() && signalStrength == 0)
            monthSignal = -2;
        statsContainer.addView(new PercentChartView(getActivity(), monthTimes, monthSignal, getString(0x7F0804C4)));
    }

    protected void updateSignalView()
    {
        // Computed up front but used only in the last branch; example: network type 4 at -100
        // gives level 3.
        int i = NetworkStatsUtils.signalLevel(signalStrength, phoneMonitor.getNetworkType());
        // The flagged-device case is checked first and overrides the network type.
        if(networkChecker.isProblematicDevice() && signalStrength == 0)
        {
            signalImage.setVisibility(View.GONE);
            infoButton.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            return;
        }
        if(phoneMonitor.getNetworkType() == 2)
        {
            // Type 2 shows image level 5, outside signalLevel's 0–4 range.
            signalImage.setImageLevel(5);
            signalImage.setVisibility(View.VISIBLE);
            infoButton.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
            return;
        } else
        {
            signalImage.setVisibility(View.VISIBLE);
            infoButton.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
            signalImage.setImageLevel(i);
            return;
        }
    }

    @Override
    public int getSectionId()
    {
        return -1;
    }

    @Override
    public void onDataReady()
    {
        // Uses the same "signalStength" key that BaseDataCollector reads.
        signalStrength = phoneMonitor.getStatusBundle().getInt("signalStength");
        updateSignalView();
        // Charts are rebuilt from preferences on every update.
        addStatsViews();
    }

    @Override
    public int getNameMenuResId()
    {
        return 0x7F0804B6;
    }
}
