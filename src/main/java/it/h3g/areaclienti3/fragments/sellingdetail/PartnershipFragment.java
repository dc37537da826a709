/*
 * Shows the partnership list in a pull-to-refresh ListView. requestPartnership starts
 * getPartnershipAction, and the reply comes back through handlerFragment to onPartnershipResult,
 * which rebuilds the ImageListAdapter. PartnershipListRefreshListener clears the caches, sets
 * refreshIdle to false and requests again, so that endRefresh can stop the spinner when the reply
 * arrives. All rows share one PartnershipItemClickListener, which reads partnershipData and writes
 * bannerId and bannerUrl back here for BannerLinkDialogListener.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.adapters.ImageListAdapter;
import it.h3g.areaclienti3.data.SubscriberList;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.PullToRefreshListView;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullMode;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.widget.cache.MemoryBitmapCache;
import it.h3g.areaclienti3.widget.actions.ImageLoader;

import java.util.ArrayList;

public class PartnershipFragment extends BaseFragment {
    static final String TAG = PartnershipFragment.class.getSimpleName();
    private MemoryBitmapCache manager;
    private ImageLoader adapter;
    private ImageListAdapter listAdapter;
    /**
     * This is the last successful result. The click listener looks items up in it by view id, and
     * that listener is attached only once this holds a non-empty list.
     */
    SubscriberList partnershipData;
    /**
     * bannerId and bannerUrl are set by PartnershipItemClickListener for a BANNER_LINK item and
     * read back by BannerLinkDialogListener.
     */
    String bannerId;
    String bannerUrl;
    /**
     * False only while a user-started pull refresh is waiting for its reply; endRefresh resets it
     * to true.
     */
    boolean refreshIdle;
    private View.OnClickListener itemClickListener;

    public PartnershipFragment() {
        this.partnershipData = null;
        this.refreshIdle = true;
        this.itemClickListener = new PartnershipItemClickListener(this);
    }

    public int getNameMenuResId() {
        return R.string.nome_menu_valore;
    }

    public int getSectionId() {
        return 0;
    }

    public void reload() {
        this.requestPartnership();
    }

    public void startAction() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.manager = MemoryBitmapCache.getInstance();
        // Icons are sized from the list icon dimension, and the bitmaps are kept in the
        // MemoryBitmapCache singleton, which ProductsFragment also uses.
        this.adapter = new ImageLoader(this.mContext, this.mContext.getResources().getDimensionPixelSize(R.dimen.icon_list_main_subscriber), this.manager);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selling_sections, container, false);
        this.timeStampListView = (PullToRefreshListView)view.findViewById(R.id.sv_pulltorefresh);
        this.timeStampListView.setMinimumHeight(0);
        this.timeStampListView.setMode(PullMode.PULL_FROM_START);
        // The list starts with no items and no click listener until the first result arrives.
        this.listAdapter = new ImageListAdapter(this.mContext, null, this.adapter, null);
        this.timeStampListView.setAdapter(this.listAdapter);
        this.timeStampListView.setOnRefreshListener(new PartnershipListRefreshListener(this));
        return view;
    }

    final void requestPartnership() {
        // Does nothing while mService is null.
        if(this.mService != null) {
            Bundle bundle = new Bundle();
            this.mService.startAction("getPartnershipAction", bundle);
        }

    }

    private void onPartnershipResult(Bundle bundle) {
        Utils.logInfo(TAG, "onPartnership Result");
        // The timestamp and the refresh end run before the success check, so the spinner also
        // stops on errors.
        this.showLastTimestamp(bundle);
        this.endRefresh();
        if(Utils.isSuccessBundle(bundle)) {
            this.setSaveInstanceState(bundle);
            this.resetAdapter();
            this.partnershipData = (SubscriberList)bundle.getSerializable("result");
            // A success bundle without a result keeps the old adapter. An empty list installs an
            // empty adapter with no click listener.
            if(this.partnershipData != null) {
                if(!this.partnershipData.isEmpty()) {
                    this.listAdapter = new ImageListAdapter(this.mContext, this.partnershipData.getItems(), this.adapter, this.itemClickListener);
                    this.timeStampListView.setAdapter(this.listAdapter);
                    this.listAdapter.notifyDataSetChanged();
                } else {
                    this.listAdapter = new ImageListAdapter(this.mContext, new ArrayList(), this.adapter, null);
                    this.timeStampListView.setAdapter(this.listAdapter);
                    this.listAdapter.notifyDataSetChanged();
                }
            }
        } else {
            String message;
            // The server's remoteError text is preferred over the generic message; errorCode is
            // passed as found, null when missing.
            if(bundle.containsKey("remoteError")) {
                message = bundle.getString("remoteError");
            } else {
                message = this.getString(R.string.msg_unexpected_error);
            }

            String errorCode = bundle.getString("errorCode");
            this.mDialog.showErrorPopup("VALORE", errorCode, message, null);
        }

    }

    public void endRefresh() {
        // Acts only for a user-started refresh that the view still shows as running, so replies to
        // reload() leave the flag alone.
        if(!this.refreshIdle && this.timeStampListView != null && this.timeStampListView.isRefreshing()) {
            this.timeStampListView.onRefreshComplete();
            this.refreshIdle = true;
        }

    }

    final void resetAdapter() {
        this.adapter.clearCaches();
    }

    public void handlerFragment(Bundle bundle) {
        // Other actions are ignored. The bundle must carry an action string, because
        // equalsIgnoreCase is called on it.
        if(bundle.getString("action").equalsIgnoreCase("getPartnershipAction")) {
            this.onPartnershipResult(bundle);
        }

    }
}
