/*
 * Hosts the value section's tabbed pager and routes service replies. startAction requests
 * getProductsAction and sends a visit report. handlerFragment opens a
 * SellingNewsAndPollDetailFragment for poll and news detail replies and forwards every other reply
 * to the page currently shown. Which page is shown first depends on the value-tabs preference and
 * on the value_section argument.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.adapters.TabsPagerAdapter;
import it.h3g.areaclienti3.customview.ViewPagerCustom;
import it.h3g.areaclienti3.data.NewsPollItem;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.util.BannerReporter;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.action.CountlyManager;

public class ValoreFragment extends BaseFragment {
    private static final String TAG = ValoreFragment.class.getSimpleName();
    TabsPagerAdapter pagerAdapter;
    ViewPagerCustom viewPager;
    private TabLayout tabLayout;
    /**
     * Read from preferences in onCreate and passed to TabsPagerAdapter. It chooses between tabs
     * linked to the pager and three tabs added by hand.
     */
    private boolean tabsEnabled;
    private String productsSection;
    private String partnershipSection;
    /**
     * Taken from the value_section argument in onCreateView; null when the argument is absent.
     */
    String section;

    public ValoreFragment() {
        this.pagerAdapter = null;
        this.viewPager = null;
        this.tabsEnabled = false;
        this.productsSection = "prodotti";
        this.partnershipSection = "partnership";
        // An empty arguments bundle is set at once, so getArguments() stays non-null until a
        // caller replaces it.
        this.setArguments(new Bundle());
    }

    public int getNameMenuResId() {
        return R.string.nome_menu_valore;
    }

    public int getSectionId() {
        return 0;
    }

    public void startAction() {
        this.requestProducts();
        this.sendVisitReport();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tabsEnabled = this.myPreferences.isValueTabsEnabled();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sliding_tabs, container, false);
        this.viewPager = (ViewPagerCustom)view.findViewById(R.id.pager);
        this.tabLayout = (TabLayout)view.findViewById(R.id.tabs);
        this.pagerAdapter = new TabsPagerAdapter(this.getChildFragmentManager(), this.mContext, this.tabsEnabled);
        // The section has to be loaded before setupPager, which reads it to choose the first page.
        this.loadSectionArgument();
        this.setupPager();
        return view;
    }

    private void loadSectionArgument() {
        if(this.getArguments() != null) {
            this.section = this.getArguments().getString("value_section");
        }

    }

    private void setupPager() {
        this.viewPager.setAdapter(this.pagerAdapter);
        if(this.tabsEnabled) {
            this.tabLayout.setupWithViewPager(this.viewPager);
            // For example, "prodotti" selects page 1, "partnership" page 2 and any other value
            // page 0. With no section the pager keeps its default page and no event is recorded.
            if(this.section != null) {
                if(this.section.equals(this.productsSection)) {
                    this.viewPager.setCurrentItem(1);
                } else if(this.section.equals(this.partnershipSection)) {
                    this.viewPager.setCurrentItem(2);
                } else {
                    this.viewPager.setCurrentItem(0);
                }

                CountlyManager.getInstance().recordFragmentEvent(this.pagerAdapter.getPage(this.viewPager.getCurrentItem()));
            }
        } else {
            // Without linked tabs, three labelled tabs are added by hand and the event is recorded
            // for page 0.
            this.tabLayout.addTab(this.tabLayout.newTab().setText(this.mContext.getString(R.string.label_mysimflex)));
            this.tabLayout.addTab(this.tabLayout.newTab().setText(this.mContext.getString(R.string.label_cliccavaluepartnership)));
            this.tabLayout.addTab(this.tabLayout.newTab().setText(this.mContext.getString(R.string.label_cliccavalueoption)));
            CountlyManager.getInstance().recordFragmentEvent(this.pagerAdapter.getPage(0));
        }

        // Swiping is turned off on the custom pager, so pages change through setCurrentItem calls
        // such as selectPage.
        this.viewPager.setPagingEnabled(false);
        // The page-select task is posted to a main-thread Handler, so it runs after onCreateView
        // has returned.
        this.viewPager.addOnPageChangeListener(new SellingPageChangeListener(this));
        (new Handler()).post(new SellingPageSelectTask(this));
    }

    public void handlerFragment(Bundle bundle) {
        BaseFragment page = this.pagerAdapter.getPage(this.viewPager.getCurrentItem());
        // Poll and news detail replies are handled here. Any other reply goes to the current page,
        // but only if that page exists and is attached.
        if(!bundle.getString("action").equals("getValuePollDetails") && !bundle.getString("action").equals("getValueNewsDetails")) {
            if(page != null && page.isAdded() && bundle != null) {
                page.handlerFragment(bundle);
            }
        } else {
            this.openDetail(bundle);
        }

    }

    private void openDetail(Bundle bundle) {
        // On success, the detail fragment receives the NewsPollItem as valueInApp, plus removeTag
        // and type when the reply carries them. On failure, the usual popup shows remoteError or
        // the generic message.
        if(Utils.isSuccessBundle(bundle)) {
            NewsPollItem item = (NewsPollItem)bundle.getSerializable("result");
            SellingNewsAndPollDetailFragment detailFragment = new SellingNewsAndPollDetailFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("valueInApp", item);
            if(bundle.containsKey("removeTag")) {
                arguments.putString("removeTag", bundle.getString("removeTag"));
            }

            if(bundle.containsKey("type")) {
                arguments.putString("type", bundle.getString("type"));
            }

            detailFragment.setArguments(arguments);
            this.openNewFragment(detailFragment);
        } else {
            String message;
            if(bundle.containsKey("remoteError")) {
                message = bundle.getString("remoteError");
            } else {
                message = this.getString(R.string.msg_unexpected_error);
            }

            String errorCode = bundle.getString("errorCode");
            this.mDialog.showErrorPopup("VALORE", errorCode, message, null);
        }

    }

    protected void selectPage(int selectIndex) {
        this.viewPager.setCurrentItem(selectIndex);
    }

    private void requestProducts() {
        Bundle bundle = new Bundle();
        // The session removeTag is sent only when one is set. Unlike in ProductsFragment,
        // startAction gets true as a third argument here.
        String removeTag = UserSession.getInstance(this.mContext).getRemoveTag();
        if(removeTag != null) {
            bundle.putString("removeTag", removeTag);
        }

        // A failed start is logged and not rethrown.
        try {
            this.mService.startAction("getProductsAction", bundle, true);
        } catch (Exception e) {
            Log.e(TAG, "getProductsAction request failed", e);
        }

    }

    private void sendVisitReport() {
        Utils.logInfo(TAG, "Send report visited Valore");
        // Unlike the banner clicks, this report passes fixed literals as its second and last
        // arguments instead of an id taken from a clicked item.
        BannerReporter bannerReporter = new BannerReporter(this.myPreferences.getUserId(), "0", this.myPreferences.getTrackingId(), "-1");
        bannerReporter.sendBannerReport();
    }

}
