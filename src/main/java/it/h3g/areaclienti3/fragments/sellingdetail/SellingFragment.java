package it.h3g.areaclienti3.fragments.sellingdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.Contact;
import it.h3g.areaclienti3.data.ContactList;
import it.h3g.areaclienti3.data.NewsPollItem;
import it.h3g.areaclienti3.data.Subscriber;
import it.h3g.areaclienti3.data.SubscriberList;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.MiniBlueButton;
import it.h3g.areaclienti3.material.PullToRefreshScrollView;
import it.h3g.areaclienti3.material.library.pulltorefresh.OnRefreshListener;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullMode;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.widget.elements.WGBannerSwipe;
import it.h3g.areaclienti3.widget.elements.wgaccordion.WSAccordion;
import it.h3g.areaclienti3.widget.model.AccountInfo;
import it.h3g.areaclienti3.widget.model.ContractDetails;
import it.h3g.areaclienti3.widget.model.PollingConfig;

import java.util.ArrayList;

public class SellingFragment extends BaseFragment {

	static final String TAG = SellingFragment.class.getSimpleName();

	/**
	 * Two alternative wrappers: updateRefreshMode makes exactly one of them visible, depending on
	 * whether the user is logged in.
	 */
	private LinearLayout noRefreshLayout = null; 
	private LinearLayout refreshLayout = null; 
	private LinearLayout contentLayout = null;

	private MiniBlueButton partnershipButton;
	private MiniBlueButton productsButton;
	private ImageView firstIcon;
	private ImageView secondIcon;
	private ImageView thirdIcon;
	private ButtonCustom confirmButton;
	/**
	 * In this class username and consent are only read, for the log line in handleConsentResult.
	 */
	String username;
	boolean consent;
	CheckBox checkBox;
	private ImageView checkBoxIcon;

	/**
	 * Replaced by each successful products result and then used to build the accordion rows.
	 */
	ContactList productsData = null;
	private SubscriberList partnershipData = null;

	private WSAccordion accordion;
	private ImageView emptyProductsImage, emptyPartnershipImage;
	private WGBannerSwipe bannerSwipe;
	/**
	 * Holds the banner data; its contracts are replaced on every non-empty partnership result
	 * before being handed to bannerSwipe.
	 */
	PollingConfig adapter = new PollingConfig();

	/**
	 * endRefresh acts only while this is false and sets it back to true, so a single
	 * pull-to-refresh is completed at most once.
	 */
	boolean refreshDone = true;
	String pageId = "";
	String pollId = "";

	/**
	 * Listener fields are created when the fragment is constructed, so they already exist when
	 * onCreateView binds them to views.
	 */
	private OnClickListener imageClickListener = new BannerClick(this);

	private OnClickListener menuClickListener = new ChildTagClick(this);

	private OnClickListener partnershipItemListener = new BannerItemClick(this);

	private OnClickListener accordionImageListener = new PollClickListener(this);

	// The menu title depends on whether the page was opened from the mosaic
	@Override
	public int getNameMenuResId() {
		Bundle arguments = getArguments();
		return arguments != null && arguments.getBoolean("mosaico") ? 2131231626 : 2131231826;
	}

	@Override
	public int getSectionId() {
		return -1;
	}

	@Override
	public void startAction() {
	}

	/**
	 * Called when this page is selected in the pager; it restarts the whole
	 * products-then-partnership chain.
	 */
	public void refresh() {
		requestProducts();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(2130968793, container, false);

		refreshLayout = (LinearLayout) v.findViewById(R.id.refresh_enabled);
		noRefreshLayout = (LinearLayout) v.findViewById(R.id.no_refresh);

		contentLayout = (LinearLayout) v.findViewById(R.id.content_layout);

		productsButton = (MiniBlueButton) v.findViewById(R.id.sep_selling_products_title_button);
		partnershipButton = (MiniBlueButton) v.findViewById(R.id.sep_selling_partnership_title_button);
		accordion = (WSAccordion) v.findViewById(R.id.selling_accordion);
		emptyProductsImage = (ImageView) v.findViewById(R.id.selling_no_products);
		// Only the empty-products image is made clickable here; the empty-partnership image gets
		// no listener.
		emptyProductsImage.setOnClickListener(imageClickListener);
		emptyPartnershipImage = (ImageView) v.findViewById(R.id.selling_no_partnership);
		bannerSwipe = (WGBannerSwipe) v.findViewById(R.id.partnership_banner);
		accordion.setImageListener(accordionImageListener);

		firstIcon = (ImageView) v.findViewById(R.id.page7_icon);
		secondIcon = (ImageView) v.findViewById(R.id.page8_icon);
		thirdIcon = (ImageView) v.findViewById(R.id.page9_icon);

		// Inherited field, also used by updateRefreshMode and endRefresh, which therefore depend
		// on onCreateView having run.
		timeStampPullToRefresh = (PullToRefreshScrollView)v.findViewById(R.id.refreshable_view);

		firstIcon.setOnClickListener(firstIconListener);
		secondIcon.setOnClickListener(secondIconListener);
		thirdIcon.setOnClickListener(thirdIconListener);

		productsButton.setTag(Integer.valueOf(1));
		productsButton.setOnClickListener(productsButtonListener);

		partnershipButton.setTag(Integer.valueOf(2));
		partnershipButton.setOnClickListener(partnershipButtonListener);

		checkBox = (CheckBox) v.findViewById(R.id.selling_consent_check);
		confirmButton = (ButtonCustom) v.findViewById(R.id.selling_consent_button);
		confirmButton.setOnClickListener(confirmListener);
		
		checkBoxIcon = (ImageView) v.findViewById(R.id.selling_consent_checkbox_icon);
		checkBoxIcon.setOnClickListener(checkBoxListener);
		
		firstIcon.setOnClickListener(firstIconListener);
		secondIcon.setOnClickListener(secondIconListener);
		thirdIcon.setOnClickListener(thirdIconListener);

		return v;
	}

	/**
	 * Runs after every products result, whether it succeeded or failed, so the content layout
	 * becomes visible once the first response arrives. A null myPreferences is treated the same as
	 * a logged-out user, and pulling is then disabled.
	 */
	private void updateRefreshMode() {
		contentLayout.setVisibility(View.VISIBLE);		    
		if (myPreferences != null && myPreferences.isLoggedIn()) {	    	
			noRefreshLayout.setVisibility(View.GONE);		
			refreshLayout.setVisibility(View.VISIBLE);
			timeStampPullToRefresh.setMinimumHeight(0);
			// Pulling from the top fires refreshListener; the refresh is closed later by
			// endRefresh when the chain finishes.
			timeStampPullToRefresh.setMode(PullMode.PULL_FROM_START);
			timeStampPullToRefresh.setOnRefreshListener(refreshListener);	    	
		} else {
			noRefreshLayout.setVisibility(View.VISIBLE);		
			refreshLayout.setVisibility(View.GONE);		
			timeStampPullToRefresh.setMode(PullMode.DISABLED);
		}	    
	}

	/**
	 * Empties the accordion and hides the banner after trimming its cache. The empty-state images
	 * and title buttons keep their current visibility.
	 */
	final void clearAccordion() {
		accordion.removeAllViews();
		bannerSwipe.trimCache();
		bannerSwipe.setVisibility(View.GONE);   	
	}

	@Override
	public void endRefresh() {
		// All three conditions are needed: a pending refresh, a bound view, and a spinner that is
		// actually running.
		if (!refreshDone && timeStampPullToRefresh != null && timeStampPullToRefresh.isRefreshing()) {	
			timeStampPullToRefresh.onRefreshComplete();	        
			refreshDone = true;	
		}
	}

	@Override
	public void handlerFragment(Bundle result) {
		// Products and partnership names are compared ignoring case, while the other action names
		// must match exactly.
		if (result.getString("action").equalsIgnoreCase("getProductsAction")) {
			handleProductsResult(result);
			updateRefreshMode();
		} else if (result.getString("action").equalsIgnoreCase("getPartnershipAction")) {
			handlePartnershipResult(result);
		}
		else if( result.getString("action").equals("changePasswordAction")) {
			Utils.logWarning(TAG, "Change consent action!");
			handleConsentResult(result);
		} else if (result.getString("action").equals("getValuePollDetails") || result.getString("action").equals("getValueNewsDetails")) {
			handlePollDetails(result);	
		} else {
			Utils.logWarning(TAG, "The action finished is not konwn");
		}
	}

	/**
	 * On success it opens the detail fragment with the item under "valueInApp", plus an optional
	 * "type". On failure it shows the remote error, or a default string when none is given.
	 */
	private void handlePollDetails(Bundle result) {
		if (Utils.isSuccessBundle(result)) {
			NewsPollItem item = (NewsPollItem) result.getSerializable("result");

			SellingNewsAndPollDetailFragment newFragment = new SellingNewsAndPollDetailFragment();
			Bundle args = new Bundle();		

			// The item's own subtype takes priority; the result's "removeTag" is used only when
			// the subtype is null.
			if (item.getSubtype() != null) {
				args.putString("removeTag", item.getSubtype());
			} else if (result.containsKey("removeTag")){
				args.putString("removeTag", result.getString("removeTag"));
			}
			if (result.containsKey("type")) 
				args.putString("type", result.getString("type"));
			
			args.putSerializable("valueInApp", item);
			newFragment.setArguments(args);			
			
			openNewFragment(newFragment);
		} else {
			String remoteError = (result.containsKey("remoteError")) ?
					result.getString("remoteError")
					: getString(2131231260);
					String errorCode = result.getString("errorCode");
					mDialog.showErrorPopup("VALORE", errorCode, remoteError, null);
		}   		
	}

	/**
	 * Starts the chain. The session's removeTag is sent only when it is non-null. If the action
	 * cannot be started, any running refresh is ended and a generic error popup is shown.
	 */
	final void requestProducts() {
		Bundle params = new Bundle();		
		String removeTag = UserSession.getInstance(mContext).getRemoveTag();
		if (removeTag != null) {
			params.putString("removeTag", removeTag);
		}
		try {
			mService.startAction("getProductsAction", params);
		} catch (Exception e) {
			Utils.logWarning(TAG, "getProductsAction not started: " + e);
			endRefresh();
			mDialog.showErrorPopup("VALORE", null, getString(2131231260), null);
		}
	}

	/**
	 * Second step of the chain; it sends an empty parameter bundle and handles a start failure the
	 * same way as requestProducts.
	 */
	private void requestPartnership() {
		try {
			mService.startAction("getPartnershipAction", new Bundle());
		} catch (Exception e) {
			Utils.logWarning(TAG, "getPartnershipAction not started: " + e);
			endRefresh();
			mDialog.showErrorPopup("VALORE", null, getString(2131231260), null);
		}
	}

	/**
	 * Maps a contact onto the accordion model: its status becomes the account name and its label
	 * becomes the account id.
	 */
	private AccountInfo createAccordionItem(Contact record) {
		AccountInfo item = new AccountInfo();
		item.setAccountName(record.getStatus());
		item.setAccountId(record.getLabel());
		return item;
	}

	private void handleProductsResult(Bundle result) {
		Utils.logInfo(TAG, "onProducts Result");
		if (Utils.isSuccessBundle(result)) {
			// The successful bundle is saved before it is used.
			setSaveInstanceState(result);
			productsData = (ContactList) result.getSerializable("result");
			// Rows shown are the smaller of getCount() and size(). A count of 10 with 7 contacts
			// gives 7 rows, so getContact(i) stays inside the list.
			int size = productsData.getCount();
			if (productsData.getCount() > productsData.size()) {
				size = productsData.size();
			}
			// Old rows are removed before rebuilding, so a refresh does not add duplicates.
			accordion.removeAllViews();
			ArrayList<AccountInfo> accordionCells = new ArrayList<AccountInfo>();
			for (int i = 0; i < size; i++) {
				accordionCells.add(createAccordionItem(productsData.getContact(i)));
			}
			if (!accordionCells.isEmpty()) {
				emptyProductsImage.setVisibility(View.GONE);
				accordion.setVisibility(View.VISIBLE);
				accordion.setAccordion(accordionCells);
				productsButton.setVisibility(View.VISIBLE);
			} else {
				accordion.setVisibility(View.GONE);
				emptyProductsImage.setVisibility(View.VISIBLE);
				productsButton.setVisibility(View.GONE);
			}
			// Partnership is requested only after products succeed. On failure the chain stops and
			// the refresh ends in the else branch.
			requestPartnership();
		} else {
			endRefresh();
			String remoteError = (result.containsKey("remoteError")) ?
					result.getString("remoteError")
					: getString(2131231260);
					String errorCode = result.getString("errorCode");
					mDialog.showErrorPopup("VALORE", errorCode, remoteError, null);
		}   	
	}

	private void handlePartnershipResult(Bundle result) {
		Utils.logInfo(TAG, "onPartnership Result");
		// The timestamp is updated before the success check, so it changes even when the result is
		// an error.
		showLastTimestamp(result);
		if (Utils.isSuccessBundle(result)) {
			partnershipData = (SubscriberList) result.getSerializable("result");
			if (partnershipData == null || partnershipData.isEmpty()) {
				bannerSwipe.setVisibility(View.GONE);
				emptyPartnershipImage.setVisibility(View.VISIBLE);				
				partnershipButton.setVisibility(View.GONE);
			} else {
				// Same clamp as for products: a total of 5 with 3 items builds 3 banners.
				int size = partnershipData.getTotal();
				if (partnershipData.getTotal() > partnershipData.size()) {
					size = partnershipData.size();
				}
				ArrayList<Subscriber> dataAdapter = partnershipData.getItems();
				ArrayList<ContractDetails> contracts = new ArrayList<ContractDetails>();
				for (int i = 0; i < size; i++) {
					Subscriber item = dataAdapter.get(i);
					ContractDetails newItem = new ContractDetails();
					// Subscriber fields are stored in ContractDetails slots: number as contract
					// id, label as name, type as start date, status as end date.
					newItem.setContractId(item.getNumber());
					newItem.setContractName(item.getLabel());
					newItem.setStartDate(item.getType());
					newItem.setEndDate(item.getStatus());
					contracts.add(newItem);
				}
				adapter.setContracts(contracts);
				bannerSwipe.setVisibility(View.VISIBLE);
				emptyPartnershipImage.setVisibility(View.GONE);
				partnershipButton.setVisibility(View.VISIBLE);
				bannerSwipe.setBanners(adapter, false, partnershipItemListener);
			}
		} else {
			String remoteError = (result.containsKey("remoteError")) ?
					result.getString("remoteError")
					: getString(2131231260);
					String errorCode = result.getString("errorCode");
					mDialog.showErrorPopup("VALORE", errorCode, remoteError, null);
		}
		// Ends the refresh on both success and failure, closing the chain started by
		// requestProducts.
		endRefresh();
	}
	
	protected OnRefreshListener<ScrollView> refreshListener = new ScrollRefreshListener(this);

	protected OnClickListener firstIconListener = new PageSevenClickListener(this);
	
	protected OnClickListener secondIconListener = new PageEightClickListener(this);

	protected OnClickListener thirdIconListener = new PageNineClickListener(this);

	protected OnClickListener confirmListener = new ChangePasswordClickListener(this);
	
	protected OnClickListener checkBoxListener = new OpenTreatmentFromPartnershipClick(this);
	
	protected OnClickListener partnershipButtonListener = new PartnershipLinkClick(this);

	protected OnClickListener productsButtonListener = new ProductsLinkClick(this);

	/**
	 * A change counts as successful when the bundle has no "error" key. The confirmation popup
	 * appears only if "result" is also present, and its button runs PagerSectionZeroClick.
	 */
	public void handleConsentResult(Bundle result) {
		if(result != null && !result.containsKey("error")){
			if(result.containsKey("result")) {
				Utils.logWarning(TAG, "CONSENT CHANGED: username = " + username + " consent = " + consent);
				mDialog.showPopupDialog(getString(2131231473), 0, new PagerSectionZeroClick(this));
			}
		}
		else {
			String remoteError = (result.containsKey("remoteError")) ? 
					result.getString("remoteError") 
					: getString(2131231260);
					// Unlike the other handlers, a missing errorCode falls back to a string
					// resource instead of null.
					String errorCode = result.containsKey("errorCode")?
							result.getString("errorCode") 
							: getString(2131231261);
							mDialog.showErrorPopup("VALORE", errorCode, remoteError, null);
		}
	}
}
