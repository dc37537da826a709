/*
 * Shows the records of one ProductSummary passed as the "detail" argument: header texts, then a
 * list in which groupByDate puts a date header row before each run of same-day records. Each
 * entry's position field marks its role (1 for a date header, 0 for a record), and openItemDetail,
 * reached through ItemClickListener, uses it to open SubscriptionDetailFragment only for records.
 * If any record's note is "PREMIUM", a hidden record is added at the end of the list.
 * handlerFragment and startAction have empty bodies, so the fragment shows only what it received
 * in its arguments.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.adapters.HistoryListAdapter;
import it.h3g.areaclienti3.customview.BlueButtonCustom;
import it.h3g.areaclienti3.data.ProductSummary;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.PinnedSectionListView;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.remoteservice.model.traffic.UsageRecord;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrafficDetailListFragment extends BaseFragment {

    private ListView listView;
    private ProductSummary trafficDetail;
    private TextViewCustom typeText;
    private TextViewCustom categoryText;
    private TextViewCustom valueText;
    private TextViewCustom titleText;
    private TextViewCustom headerTitleText;
    private LinearLayout emptyStateLayout;
    private RelativeLayout contentLayout;
    private BlueButtonCustom subscribeButton;
    private boolean hasPremium = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        View rootView = inflater.inflate(R.layout.fragment_traffic_detail_list, container, false);
        
        // From Jelly Bean onwards the list view is a PinnedSectionListView with its shadow and
        // pinning turned off; on older versions the same view is used only as a plain ListView.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            listView = (PinnedSectionListView) rootView.findViewById(R.id.listContainerTrafficDetail);
            ((PinnedSectionListView) listView).setShadowVisible(false);
            ((PinnedSectionListView) listView).setPinningEnabled(false);
        }
        else
        {
            listView = (ListView) rootView.findViewById(R.id.listContainerTrafficDetail);
        }
        
        typeText = (TextViewCustom)rootView.findViewById(R.id.detailTrafficRowType);
        categoryText = (TextViewCustom)rootView.findViewById(R.id.detailTrafficCategory);
        valueText = (TextViewCustom)rootView.findViewById(R.id.trafficDetailValue);
        titleText = (TextViewCustom) rootView.findViewById(R.id.headerBlueTitle);
        headerTitleText = (TextViewCustom) rootView.findViewById(R.id.detailTrafficTitle);
        emptyStateLayout = (LinearLayout) rootView.findViewById(R.id.emptySubscribtionState);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.detailTrafficContent);
        subscribeButton = (BlueButtonCustom) rootView.findViewById(R.id.subscribeButtonDetail);
        
        listView.setOnItemClickListener(new ItemClickListener(this));
        
        // loadDetail writes into the views found above, so it has to run after they are looked up.
        loadDetail();
        
        return rootView;
    }

    @Override
    public void handlerFragment(Bundle result)
    {
        
    }

    @Override
    public void startAction()
    {
        
    }

    @Override
    public int getNameMenuResId()
    {
        return R.string.Traffico;
    }

    @Override
    public int getSectionId()
    {
        return 9;
    }
    
    /**
     * Built at construction and handed to the list adapter in loadDetail.
     */
    private View.OnClickListener smsClickListener = new SmsSubscribeClickListener(this);
    
    public void loadDetail()
    {
        Bundle args = getArguments();
        if(args != null)
        {
            if(args.containsKey("detail"))
            {
                trafficDetail = (ProductSummary) args.getSerializable("detail");

                // The URL is trimmed but not lowercased, while the icon URL is both; e.g. URL
                // "abc" and icon URL "ABC " match and give the one-value title, but URL "Abc" does
                // not match and gives the two-value title.
                if(trafficDetail.getUrl().trim().equals(trafficDetail.getIconUrl().toLowerCase().trim()))
                {
                    titleText.setText(String.format(getResources().getString(R.string.traffic_text_6), trafficDetail.getUrl()));
                    headerTitleText.setText(String.format(getResources().getString(R.string.traffic_text_6), trafficDetail.getUrl()));
                }
                else
                {
                    titleText.setText(String.format(getResources().getString(R.string.traffic_detail_text_1), trafficDetail.getUrl(), trafficDetail.getIconUrl()));
                    headerTitleText.setText(String.format(getResources().getString(R.string.traffic_detail_text_1), trafficDetail.getUrl(), trafficDetail.getIconUrl()));
                }
                
                // A blank key hides the text with INVISIBLE rather than GONE, so the row keeps its
                // space.
                typeText.setText(trafficDetail.getKey() + " / ");

                if(trafficDetail.getKey().trim().isEmpty())
                    typeText.setVisibility(View.INVISIBLE);

                categoryText.setText(trafficDetail.getLabel());
                valueText.setText(trafficDetail.getType());
                
                if(trafficDetail.getItems() == null||trafficDetail.getItems().isEmpty())
                {
                    showEmptyState();
                }
                else
                {
                    // The premium check runs on the ungrouped records, before date headers are
                    // inserted; a note of "PREMIUM" in any letter case sets the flag.
                    for(int i = 0; i < trafficDetail.getItems().size(); i++)
                    {
                        if(trafficDetail.getItems().get(i).getNote() != null && 
                                trafficDetail.getItems().get(i).getNote().equalsIgnoreCase("PREMIUM"))
                            hasPremium = true;
                    }
                    
                    // The grouped list replaces the original items, so the adapter and
                    // openItemDetail both index the same list, headers included.
                    trafficDetail.setItems(groupByDate(trafficDetail.getItems()));
                    if(hasPremium)
                    {
                        // Added after grouping so the hidden entry is always the last element and
                        // gets no date header.
                        UsageRecord emptyItem = new UsageRecord();
                        emptyItem.setHidden(true);
                        trafficDetail.getItems().add(emptyItem);
                    }
                    
                    HistoryListAdapter adapter = new HistoryListAdapter(getActivity(), trafficDetail.getItems() , smsClickListener);

                    listView.setAdapter(adapter);
                }
            }
        }
    }
    
    /**
     * Conversione dei dati storico in lista raggruppata per data
     */
    private List<UsageRecord> groupByDate(List<UsageRecord> itemList)
    {
        // Walks the records in order and compares each one's date with the previous record's at
        // day level. The first record always gets a header; after that a new header is added only
        // when the day changes, so input like [3 May 10:00, 3 May 18:00, 2 May 09:00] gives
        // [header 3 May, record, record, header 2 May, record]. Only neighbours are compared, so
        // records need to be sorted by date for each day to get a single header. A null list
        // returns null; an empty list would fail at get(0), which loadDetail avoids by checking
        // for emptiness first.
        SimpleDateFormat formatter1 = new SimpleDateFormat("dd/MM/yyyy");
        
        Date date1, date2;
        
        List<UsageRecord> groupList = new ArrayList<UsageRecord>();
        
        if(itemList == null)
            groupList = null;
        else
        {
            if(!itemList.get(0).equals(null))
            {
                UsageRecord group = new UsageRecord();
                group.setPosition(1);
                // The first header copies the first record's date with its time of day, while
                // later headers use the day-truncated date2.
                group.setDate(itemList.get(0).getDate());
                groupList.add(group);
                itemList.get(0).setPosition(0);
                groupList.add(itemList.get(0));
            }

            for(int i = 1; i < itemList.size(); i++)
            {
                try
                {
                    UsageRecord pos = itemList.get(i);
                    
                    // Formatting to dd/MM/yyyy and parsing back drops the time of day, so 3 May
                    // 10:00 and 3 May 18:00 both become 3 May 00:00 and compare equal.
                    date1 =formatter1.parse(formatter1.format(itemList.get(i-1).getDate()));
                    date2 =formatter1.parse(formatter1.format(itemList.get(i).getDate()));

                    if(date1.equals(date2))
                    {
                        pos.setPosition(0);
                        groupList.add(pos);
                    }
                    else
                    {
                        UsageRecord group = new UsageRecord();
                        group.setDate(date2);
                        group.setPosition(1);
                        groupList.add(group);
                        // The record following a new header still gets no setPosition call here,
                        // so its position field keeps whatever value it already held.
                        groupList.add(pos);
                    }
                }
                catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        
        return groupList;
    }
    
    /**
     * Hides both the header content and the list and shows the empty-state layout in their place.
     */
    void showEmptyState()
    {
        emptyStateLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }
    
    public void openItemDetail(int position)
    {
        // Header rows have position 1 and are ignored; only entries marked 0 open a detail, and
        // the entry is cast to Serializable to go into the bundle.
        if(trafficDetail.getItems().get(position).getPosition() == 0)
        {
            Bundle b = new Bundle();
            b.putSerializable("detail", (Serializable) trafficDetail.getItems().get(position));
            SubscriptionDetailFragment fragmentDetail = new SubscriptionDetailFragment();
            fragmentDetail.setArguments(b);
            
            openNewFragment(fragmentDetail);
        }
    }
}
