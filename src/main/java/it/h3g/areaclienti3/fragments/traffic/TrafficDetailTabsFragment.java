/*
 * Builds a three-tab detail screen from a DetailInfo passed under the "result" argument.
 * onCreateView prepares the pager, tab strip and adapter. populateTabs then splits the
 * "#"-separated texts, sorts the usage records into per-tab lists and creates one
 * TrafficDetailListFragment per tab, each with a ProductSummary under "detail". Pages and tabs are
 * added in the same order, so index i matches on both, and TrafficDetailPageListener reads
 * tabAdapter on page changes.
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
import it.h3g.areaclienti3.data.DetailInfo;
import it.h3g.areaclienti3.data.ProductSummary;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.remoteservice.model.traffic.UsageRecord;
import it.h3g.areaclienti3.action.CountlyManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TrafficDetailTabsFragment extends BaseFragment {

    private final static String logTag = TrafficDetailTabsFragment.class.getSimpleName();
    private final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    FragmentListAdapter tabAdapter;
    private View rootView;
    private ViewPagerCustom viewPager;
    private TabLayout tabLayout;

    // =========================== Constructors

    public TrafficDetailTabsFragment() {
        super();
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
    public void startAction() {
        getBannerPiccolo(getSectionId());
    }

    @Override
    public void handlerFragment(Bundle data) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // ---> Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_detail_tabs, container, false);

        viewPager = (ViewPagerCustom) rootView.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs_frags);
        tabAdapter = new FragmentListAdapter(getChildFragmentManager(), getActivity());
        populateTabs();
        // <--- Create and set adapter
        return rootView;
    }

    private void populateTabs() {
        // getArguments() must be non-null here; with no "result" entry, the pager stays empty.
        DetailInfo data = (DetailInfo) getArguments().getSerializable("result");

        if (data != null) {
            // label1, label2 and totalAmountSpent each need at least three '#'-separated parts,
            // because the loop reads indexes 0 to 2; for example, "A#B#C" gives titles A, B and C.
            String[] titles = data.getLabel1().split("#");
            String[] subtitles = data.getLabel2().split("#");
            String[] descriptions = data.getTotalAmountSpent().split("#");
            List<List<UsageRecord>> usageRecords = new ArrayList<>();
            // Per-tab lists: index 0 holds all records, 1 the records whose getPayUnit is false,
            // and 2 those where it is true. With no records, all three stay empty.
            usageRecords.add(new ArrayList<UsageRecord>()); // dummy
            usageRecords.add(new ArrayList<UsageRecord>());
            usageRecords.add(new ArrayList<UsageRecord>());
            if (data.getRecords() != null) {
                // The record list replaces index 0, and the original empty lists keep indexes 1
                // and 2; the tab loop reads only indexes 0 to 2. Example: records A (pay unit) and
                // B (not) give tab 0 [A, B], tab 1 [B] and tab 2 [A].
                usageRecords.remove(0);
                usageRecords.add(0, (List<UsageRecord>) data.getRecords());
                usageRecords.add(new ArrayList<UsageRecord>());
                usageRecords.add(new ArrayList<UsageRecord>());
                for (int i = 0; i < usageRecords.get(0).size(); i++) {
                    // Each record is stamped with the selected code, and the same objects appear
                    // in two tabs.
                    usageRecords.get(0).get(i).setCode(data.getSelected());
                    if (usageRecords.get(0).get(i).getPayUnit()) {
                        usageRecords.get(2).add(usageRecords.get(0).get(i));
                    } else {
                        usageRecords.get(1).add(usageRecords.get(0).get(i));
                    }
                }
            }

            for (int i = 0; i < 3; i++) {
                Bundle data2 = new Bundle();
                ProductSummary detail = new ProductSummary(titles[i], subtitles[i], descriptions[i], usageRecords.get(i), data.getDateFrom(), data.getDateTo());
                data2.putSerializable("detail", detail);
                TrafficDetailListFragment fragment = new TrafficDetailListFragment();
                fragment.setArguments(data2);
                tabAdapter.addFragment(fragment);
                if (i == 0) {
                    tabLayout.addTab(tabLayout.newTab()
                            .setText(data.getFilter1()));
                } else if (i == 1) {
                    tabLayout.addTab(tabLayout.newTab()
                            .setText(data.getFilter2()));
                } else {
                    tabLayout.addTab(tabLayout.newTab()
                            .setText(data.getFilter3()));
                }
            }
            tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
            viewPager.setAdapter(tabAdapter);
            // A limit of 2 keeps all three pages created, whichever one is shown.
            viewPager.setOffscreenPageLimit(2);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            // The added listener keeps the tab strip following swipes, while the set one reports
            // page selections to CountlyManager.
            viewPager.setOnPageChangeListener(new TrafficDetailPageListener(this));
            CountlyManager.getInstance()
                    .trackFragmentView(tabAdapter.getFragment(0));
        }
    }
}
