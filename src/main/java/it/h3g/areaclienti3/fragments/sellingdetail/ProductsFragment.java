/*
 * Loads products with getProductsAction and shows them in a pull-to-refresh scroll view.
 * requestProducts sends the session removeTag when one exists. The reply goes through
 * handlerFragment to onProductsResult, which stores productList and product for the click
 * listeners and starts an ImageLoadTask for the banner. ProductsRefreshListener clears the rows
 * and caches, sets refreshIdle to false and requests again, and endRefresh checks that flag so it
 * stops only user-started refreshes.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.BlueButtonCustom;
import it.h3g.areaclienti3.customview.ProductRowView;
import it.h3g.areaclienti3.data.Contact;
import it.h3g.areaclienti3.data.ContactList;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.MaterialProgressBar;
import it.h3g.areaclienti3.material.PullToRefreshScrollView;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullMode;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.widget.cache.MemoryBitmapCache;
import it.h3g.areaclienti3.widget.actions.ImageLoader;

/**
 * Products tab. The first contact of the result fills the banner/poll area, and every later
 * contact becomes a ProductRowView row.
 */
public class ProductsFragment extends BaseFragment {
    private static final String TAG = ProductsFragment.class.getSimpleName();
    private MemoryBitmapCache manager;
    /**
     * Package-visible because ImageLoadTask loads bitmaps through it.
     */
    ImageLoader adapter;
    private View rootView;
    private ImageView bannerImage;
    private View emptyView;
    private LinearLayout productsContainer;
    private RelativeLayout pollLayout;
    private ImageView navIcon;
    private MaterialProgressBar progressBar;
    private BlueButtonCustom actionButton;
    /**
     * productList is the last successful result, and ProductPollClickListener sends its label as
     * removeTag.
     */
    ContactList productList;
    /**
     * The first contact of productList; ProductPollClickListener reads its value and code.
     */
    Contact product;
    /**
     * False only between a pull refresh and the endRefresh that completes it.
     */
    boolean refreshIdle;
    private View.OnClickListener navClickListener;

    public ProductsFragment() {
        this.productList = null;
        this.refreshIdle = true;
        this.navClickListener = new ProductsPageClickListener(this);
    }

    public int getNameMenuResId() {
        return R.string.nome_menu_valore;
    }

    public int getSectionId() {
        return 0;
    }

    public void reload() {
        this.requestProducts();
    }

    public void startAction() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.manager = MemoryBitmapCache.getInstance();
        this.adapter = new ImageLoader(this.mContext, this.mContext.getResources().getDimensionPixelSize(R.dimen.icon_list_main_subscriber), this.manager);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_selling_products, container, false);
        this.bannerImage = (ImageView)this.rootView.findViewById(R.id.iv_poll);
        this.emptyView = this.rootView.findViewById(R.id.layout_empty);
        this.productsContainer = (LinearLayout)this.rootView.findViewById(R.id.products_layout_list);
        this.pollLayout = (RelativeLayout)this.rootView.findViewById(R.id.layout_poll);
        this.navIcon = (ImageView)this.rootView.findViewById(R.id.iv_forward);
        // The forward icon and the action button both lead to reopenFragmentAt(21, true), each
        // through its own listener class.
        this.navIcon.setOnClickListener(this.navClickListener);
        this.progressBar = (MaterialProgressBar)this.rootView.findViewById(R.id.progressbar);
        this.actionButton = (BlueButtonCustom)this.rootView.findViewById(R.id.products_button_action);
        this.actionButton.setOnClickListener(new ProductsButtonClickListener(this));
        this.timeStampPullToRefresh = (PullToRefreshScrollView)this.rootView.findViewById(R.id.products_scrollview);
        this.timeStampPullToRefresh.setMinimumHeight(0);
        this.timeStampPullToRefresh.setMode(PullMode.PULL_FROM_START);
        this.timeStampPullToRefresh.setOnRefreshListener(new ProductsRefreshListener(this));
        return this.rootView;
    }

    private void onProductsResult(Bundle bundle) {
        Utils.logInfo(TAG, "onProducts Result");
        // The refresh end, the timestamp and the action button come before the success check, so
        // all three happen on errors too.
        this.endRefresh();
        this.showLastTimestamp(bundle);
        this.actionButton.setVisibility(View.VISIBLE);
        if(Utils.isSuccessBundle(bundle)) {
            this.setSaveInstanceState(bundle);
            this.productList = (ContactList)bundle.getSerializable("result");
            // A non-empty list hides the forward icon and shows the poll area; an empty list does
            // the reverse.
            if(!this.productList.isEmpty()) {
                this.navIcon.setVisibility(View.GONE);
                this.pollLayout.setVisibility(View.VISIBLE);
                // The first contact's label is loaded as the banner image in the background, with
                // the progress bar shown until it arrives.
                this.product = this.productList.getContact(0);
                (new ImageLoadTask(this, this.bannerImage, this.progressBar)).execute(new String[]{this.product.getLabel()});
                this.pollLayout.setOnClickListener(new ProductPollClickListener(this));
                // The rows are rebuilt from scratch on each result, so repeated results do not
                // pile up.
                this.productsContainer.removeAllViews();
                if(this.productList.size() > 1) {
                    // Index 0 is skipped because it fed the poll area. For example, a result of 4
                    // contacts gives 3 rows, for indices 1 to 3.
                    for(int i = 1; i < this.productList.size(); ++i) {
                        ProductRowView row = new ProductRowView(this.mContext, this.mService);
                        Contact contact = this.productList.getContact(i);
                        // Contact fields map onto the row: status becomes the title, kind the
                        // subtitle (at most two lines), value the product id and code the type.
                        row.setTitle(contact.getStatus());
                        row.setSubtitle(contact.getKind());
                        row.setMaxSubtitleRow(2);
                        row.setProductId(contact.getValue());
                        row.setType(contact.getCode());
                        row.setRemoveTag(this.productList.getLabel());
                        this.productsContainer.addView(row);
                    }
                }
            } else {
                this.pollLayout.setVisibility(View.GONE);
                this.navIcon.setVisibility(View.VISIBLE);
            }
        } else {
            String message;
            // The server's remoteError text is preferred over the generic message; errorCode may
            // be missing, and is then passed as null.
            if(bundle.containsKey("remoteError")) {
                message = bundle.getString("remoteError");
            } else {
                message = this.getString(R.string.msg_unexpected_error);
            }

            String errorCode = bundle.getString("errorCode");
            this.mDialog.showErrorPopup("VALORE", errorCode, message, null);
        }

    }

    final void clearProducts() {
        // Called at the start of a pull refresh. It empties the rows and the image caches and
        // hides the action button until the next result shows it again.
        this.productsContainer.removeAllViews();
        this.adapter.clearCaches();
        this.actionButton.setVisibility(View.GONE);
    }

    public void endRefresh() {
        // Acts only for a user-started refresh still shown as running, so replies to other
        // requests leave the flag untouched.
        if(!this.refreshIdle && this.timeStampPullToRefresh != null && this.timeStampPullToRefresh.isRefreshing()) {
            this.timeStampPullToRefresh.onRefreshComplete();
            this.refreshIdle = true;
        }

    }

    public void handlerFragment(Bundle bundle) {
        // Other actions are ignored; the bundle must carry an action string.
        if(bundle.getString("action").equalsIgnoreCase("getProductsAction")) {
            this.onProductsResult(bundle);
        }

    }

    final void requestProducts() {
        // Any exception, including one from a null mService, is swallowed, and then no request is
        // sent.
        try {
            Bundle bundle = new Bundle();
            String removeTag = UserSession.getInstance(this.mContext).getRemoveTag();
            if(removeTag != null) {
                bundle.putString("removeTag", removeTag);
            }
            this.mService.startAction("getProductsAction", bundle);
        } catch (Exception ignored) {
        }
    }
}
