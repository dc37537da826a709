/*
 * Abstract base for screens shown in the host activity's content areas. On attach it casts the
 * host activity into listener fields for services, dialogs, cache and title, sets the section
 * title, and on activity creation either replays a saved result bundle through handlerFragment or
 * calls startAction. Saved results live as a JSON string in mDataFragment, written by
 * setSaveInstanceState and carried across recreation under the key "mData". Navigation adds child
 * fragments to content_frame_master with a back stack, hides the main content_frame while that
 * stack is in use, and shows it again when finishFragment empties the stack.
 */
package it.h3g.areaclienti3.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.cache.BundleJson;
import it.h3g.areaclienti3.cache.UnknownObjectTypeException;
import it.h3g.areaclienti3.customview.FrameLayoutCustom;
import it.h3g.areaclienti3.customview.TimestampCustom;
import it.h3g.areaclienti3.customview.banner.BannerSwipe;
import it.h3g.areaclienti3.data.ImageConfig;
import it.h3g.areaclienti3.analytics.AnalyticsTracker;
import it.h3g.areaclienti3.material.PullToRefreshListView;
import it.h3g.areaclienti3.material.PullToRefreshScrollView;
import it.h3g.areaclienti3.material.font.ExpandAnimation;
import it.h3g.areaclienti3.util.LocaleUtils;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.util.WidgetOrder;
import it.h3g.areaclienti3.action.CountlyConfig;
import it.h3g.areaclienti3.action.CountlyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseFragment extends Fragment {

    private static final String TAG = "Base Fragment";
	
	/**
	 * Set to the attaching activity in onAttach; used for hiding the keyboard and for the strings
	 * of the last update label.
	 */
	public Context mContext;
	
	/**
	 * Filled in init from UserSession.getInstance only while still null, so a value set earlier is
	 * kept.
	 */
	public UserSession myPreferences;
	
	//layout used to fragment 
	private FrameLayoutCustom frameLayout;
	
	// main layout.
	private FrameLayoutCustom mainFrameLayout;
	
	/**
	 * Host callback for the section title and section reload; onAttach clears it before init so it
	 * is recast from the new activity and not kept from a previous attach.
	 */
	public HostActivity mUtilityInteface;
	
	public ContentCallback mCache;
	
	// Callback used to start Service task.
	public ActionListener mService;
	
	// Callback used to show dialog customized.
	public DialogListener mDialog;
	
	/**
	 * Recast on every init; if the activity does not implement the interface, the cast fails and
	 * the field keeps its previous value, null on the first attach.
	 */
	protected PpLoaderListener mPpLoader;
	
	public WidgetOrder mWidgetManager;
	
	// Fragments managerf
	private android.support.v4.app.FragmentManager fragmentManager;
	
	// Object defined in Bundle used to save Instance State of Fragment.
	protected String mDataFragment = null;
	
	// Object used to return instance of UtilsService. 
	protected ServiceOption mUtilsService;
	
	// Object used to show last time when webservice response was saved in cache.
	protected TimestampCustom mTimeStamp = null;
	
	// Object used to show last time when webservice response was saved in cache.
	protected PullToRefreshScrollView timeStampPullToRefresh;
	
	/**
	 * List counterpart of timeStampPullToRefresh; showLastTimestamp and endRefresh act on
	 * whichever of the two is set.
	 */
	protected PullToRefreshListView timeStampListView;
	
	/**
	 * Rebuilt on each init; showLastTimestamp touches mTimeStamp only when this is non-null.
	 */
	public Utils mUtils;
	
	/**
	 * String resource for the section title; onAttach treats -1 and 0 as no title and passes an
	 * empty string instead.
	 */
	public abstract int getNameMenuResId();
	
	public abstract int getSectionId();
	/**
	 * Handler results of service.
	 * @param results bundle of results.
	 */
	public abstract void handlerFragment(Bundle results);
	
	/**
	 * Init Listeners for Fragment.
	 * @param activity
	 */
    public void init(Context activity){

		// Utils and ServiceOption are rebuilt on every call, while preferences and the widget
		// manager are fetched only when still null.
		mUtils = new Utils(activity);
		
		mUtilsService = new ServiceOption(activity);
		
		if (myPreferences == null){
			myPreferences = UserSession.getInstance(activity);
		}
		
		if(mWidgetManager==null){
			mWidgetManager = WidgetOrder.getInstance();
		}
		
		// Each cast is caught on its own, so a host lacking one interface only produces a log
		// line, and the remaining casts still run.
		try {
			mService = (ActionListener) activity;
		} catch (ClassCastException e) {
			Utils.logDebug(TAG, activity.toString() + " must implement OnStartActionListener");
		}
		
		try {
			mDialog = (DialogListener) activity;
	    } catch (ClassCastException e) {
			Utils.logDebug(TAG, activity.toString() + " must implement OnShowDialogListener");
		}
		
		try {
			mPpLoader = (PpLoaderListener) activity;
	    } catch (ClassCastException e) {
			Utils.logDebug(TAG, activity.toString() + " must implement OnPpLoaderListener");
		}
		
		try {
			// Assigned only when null; onAttach nulls this field and mUtilityInteface first, so
			// they follow the activity being attached.
			if(mCache==null){
				mCache = (ContentCallback) activity;
			}
	    } catch (ClassCastException e) {
			Utils.logDebug(TAG, activity.toString() + " must implement OnCacheListener");
		}
		
		try {
			if(mUtilityInteface==null){
				mUtilityInteface = (HostActivity) activity;
			}
	    } catch (ClassCastException e) {
			Utils.logDebug(TAG, activity.toString() + " must implement OnUtilityListener");
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained instance keeps fields such as mDataFragment across configuration changes; any
		// exception from this call is ignored.
		try{
			setRetainInstance(true);
		}catch (Exception e) {}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Analytics are recorded only when the fragment becomes visible, not when it is hidden.
		if(isVisibleToUser){
			AnalyticsTracker.trackFragment(this, getActivity());
		}
	}
	
    @Override
	public void onAttach(Activity activity) {
		// init must run before the title step, because onAttach ends with
		// mUtilityInteface.setTitleSection. The host therefore has to implement HostActivity.
		mContext = activity;
		// Cleared so that init recasts them from this activity, because init leaves non-null
		// values as they are.
		mCache = null;
		mUtilityInteface = null;
		init(activity);
		// The language reset runs before getResources is used for the title below.
		LocaleUtils utils = new LocaleUtils(activity);
		utils.resetLanguageIfChanged();
		AnalyticsTracker.init(activity);
		super.onAttach(activity);
		// The title stays empty when the resource id is -1 or 0 or the lookup throws, and the host
		// still receives it.
		String title = "";
		try{
			if(getNameMenuResId() !=-1 && getNameMenuResId() != 0 ){
				title = getResources().getString(getNameMenuResId());					
		    }
		}catch (Exception e) {
			Utils.logDebugError(TAG, "Exception onAttach",e);
		}
		mUtilityInteface.setTitleSection(title);	
		Utils.logInfo(TAG, "onAttach");
	}

	
	/**
	 * Returns the support Fragment default, which is null, so a visible layout has to come from an
	 * override.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// openNewFragment, openNewFragmentWithMap and finishFragment use fragmentManager and both
		// frames, so they depend on this method having run first.
		fragmentManager = getActivity().getSupportFragmentManager();
		mainFrameLayout = (FrameLayoutCustom)getActivity().findViewById(R.id.content_frame);
		frameLayout = (FrameLayoutCustom)getActivity().findViewById(R.id.content_frame_master);
		// When state is restored and the cached results can be replayed, startAction is not
		// called, so the service is not called again.
		if(savedInstanceState != null){
			// The string is the JSON written by onSaveInstanceState; handleSavedInstance returns
			// false when it is null, not a success bundle, or the fragment is not added.
			mDataFragment = savedInstanceState.getString("mData");
			if(!handleSavedInstance()){
				startAction();
			}
		}else{
			startAction();
		}
		super.onActivityCreated(savedInstanceState);
		
		// The Countly event is recorded only when CountlyConfig.isTrackedFragment returns false
		// for this fragment.
		if(!CountlyConfig.isTrackedFragment(this)){
			CountlyManager.getInstance().recordFragmentEvent(this);
		}
	 }
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only a fragment holding saved results writes mData; the title lookup serves the log line
		// alone, and a failure there does not stop the save.
		if (mDataFragment != null){
			String name = "";
			try{
				name = getString(getNameMenuResId());
			}catch (Exception e) {
				e.printStackTrace();
			}
			Utils.logWarning(TAG, "onSaveInstanceState bundle of " +name);
			outState.putString("mData", mDataFragment);
		}
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Serialises the result bundle to JSON through BundleJson; if a value type cannot be
	 * converted, the exception is logged and mDataFragment keeps its previous value.
	 */
	public void setSaveInstanceState(Bundle bundle){
		BundleJson bundleJson = new BundleJson(bundle);
		try {
			mDataFragment = bundleJson.toJson();
		} catch (UnknownObjectTypeException e) {
			Utils.logDebug(TAG, e.getMessage());
		}
	}
	
	/**
	 * True when mDataFragment holds JSON, whether set by setSaveInstanceState or restored in
	 * onActivityCreated.
	 */
	public boolean hasSaveInstanceState(){
		return mDataFragment !=null;
	}
	
	/**
	 * Rebuilds a Bundle from the stored JSON; handleSavedInstance calls it only after checking
	 * that mDataFragment is non-null.
	 */
	public Bundle getSavedInstance(){
		BundleJson bundleJson = new BundleJson(mDataFragment);
		return bundleJson.getBundle();
	}
	
	/**
	 * Called from onActivityCreated whenever no saved result could be replayed.
	 */
	public abstract void startAction();
	
    /**
     * Replays stored results through handlerFragment only when the fragment is added and
     * Utils.isSuccessBundle accepts them, and returns whether it did so.
     */
    public boolean handleSavedInstance(){
		boolean show = false;
		if(mDataFragment!=null){
			Bundle bundle = getSavedInstance();
			if (isAdded() && Utils.isSuccessBundle(bundle)) {
				handlerFragment(bundle);
				show = true;
			}
		}
		return show;
	}
	
	/**
	 * Open new Fragment flagged for troubleshooting.
	 * @param baseFragment
	 */
	public void openNewFragmentWithTroubleshooting(BaseFragment baseFragment){
		// Existing arguments of the target are reused, so the TROUBLESHOOTING flag is added to
		// them rather than replacing them.
		Bundle bundle = baseFragment.getArguments();
		if(bundle==null){
			bundle = new Bundle();
		}
		bundle.putBoolean("TROUBLESHOOTING", true);
		baseFragment.setArguments(bundle);
		openNewFragment(baseFragment);
	}
	
	/**
	 * Change fragments.
	 * @param baseFragment the fragments to start. 
	 */
    public void openNewFragment(Fragment baseFragment) {
		try {
			// All steps share one try block, so a null view or a target that is not a BaseFragment
			// is only logged, and the transaction is never committed.
			Utils.hideKeyboard(getView().getWindowToken(),mContext);
			android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
			AnalyticsTracker.trackFragment((BaseFragment)baseFragment, getActivity());
			// The fragment already in content_frame_master is hidden, not removed, so popping this
			// transaction brings it back.
			BaseFragment current = (BaseFragment)fragmentManager.findFragmentById(R.id.content_frame_master);
			ft.add(R.id.content_frame_master, baseFragment);
			// On the first push the master frame is made visible and the main frame hidden; later
			// pushes find it visible and change neither.
			if(frameLayout!=null)
				if(frameLayout.getVisibility()==View.GONE){
					frameLayout.setVisibility(View.VISIBLE);
					mainFrameLayout.setVisibility(View.GONE);
				}
			if(current!=null){
				ft.hide(current);
				Utils.logInfo(TAG, "Fragment Manager - BackStackEntryCount: " + fragmentManager.getBackStackEntryCount());	
				String curFragment = "";
				try{
					curFragment = getString(current.getNameMenuResId());
				}catch (Exception e) {
					e.printStackTrace();
				}
				Utils.logInfo(TAG, "Current Fragment: " + curFragment);
			}
			// The unnamed back stack entry is what finishFragment pops later.
			ft.addToBackStack((String)null);
			ft.commit();
		} catch (Exception e) {
			Utils.logDebugError(TAG, "Exception openNewFragment",e);
		}
	}
	
	
	/**
	 *	Open new Fragment with map.
	 * @param baseFragment.
	 * @param baseMap
	 */
	public void openNewFragmentWithMap(Fragment baseFragment,Fragment baseMap) {
		// The map is removed in its own transaction, which is not on the back stack, so popping
		// the new fragment does not restore the map.
		fragmentManager.beginTransaction().remove(baseMap).commit();
		openNewFragment(baseFragment);
	}
	
	/**
	 * Close the current fragment and show the main layout again when the backstack becomes empty.
	 */
    public void finishFragment() {
		// The keyboard is hidden only when a view exists, whereas openNewFragment needs one.
		if(getView()!=null){
			Utils.hideKeyboard(getView().getWindowToken(),mContext);
		}
		// With an empty back stack nothing is popped and only a log line is written.
		if (fragmentManager.getBackStackEntryCount()>0) {
			try {
				// Pending transactions run first so the pop acts on the latest stack, and
				// popBackStackImmediate applies it before the count is read again.
				fragmentManager.executePendingTransactions();
				fragmentManager.popBackStackImmediate();
			} catch (Exception e) {
				Utils.logVerbose(TAG, e.getMessage());
			}
			// Example: with 2 entries one pop leaves 1, so the fragment now in
			// content_frame_master is shown and its title set; with 1 entry the pop leaves 0 and
			// the branch below runs.
			if (fragmentManager.getBackStackEntryCount()>0) {
				BaseFragment current = (BaseFragment)fragmentManager.findFragmentById(R.id.content_frame_master);
				android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.show(current);
				ft.commit();
				String title ="";
				try{
					title = getResources().getString(current.getNameMenuResId());					
		        }catch (Exception e) {
					e.printStackTrace();
				}
				mUtilityInteface.setTitleSection(title);
			}else if(fragmentManager.getBackStackEntryCount()==0){
				if(frameLayout!=null)
					if(frameLayout.getVisibility()==View.VISIBLE){
						frameLayout.setVisibility(View.GONE);
						mainFrameLayout.setVisibility(View.VISIBLE);
						mUtilityInteface.reloadCurrentSection();
					}
			}
		} else {
			Utils.logDebug(TAG, "error while finish fragment in a empty stack");
		}
	}
	
	/**
	 * Close several fragments.
	 * @param index how many fragments closed.
	 */
	public void finishFragment(int index) {
		// Calls finishFragment index times; after the stack empties, further calls only log, and
		// an index of zero or less closes nothing.
		for (int i = 0; i < index; i++) {
			finishFragment();
		}
	}
	
	/**
	 * Set lastuptime if is presente.
	 * 
	 * @param results Bundle corresponding result of Service.
	 */
    public void showLastTimestamp(Bundle results){
		// mTimeStamp is updated only when it and mUtils are set: a success bundle shows its last
		// update, and any other result hides it.
		if(mTimeStamp != null && mUtils!=null){
			if(Utils.isSuccessBundle(results)){
				Utils.logInfo(TAG, "showLastTimestamp -  action: "+results.getString("action"));
				mTimeStamp.showLastUpdate(results);
			}else{
				Utils.logVerbose(TAG, "error while show Timestamp");
				mTimeStamp.hide();
			}
			mTimeStamp.setVisibility(View.GONE);
		}
		
		// Both pull-to-refresh views take their label from the long under key "time"; a null
		// bundle or missing key leaves the previous label.
		if (timeStampPullToRefresh != null) {
			if(results!=null && results.containsKey("time") ){
				long ts = results.getLong("time");
				String label = getLastUpdateTimePtR(ts);
				timeStampPullToRefresh.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			}
		}
		
		
		if (timeStampListView != null) {
			if(results!=null && results.containsKey("time") ){
				long ts = results.getLong("time");
				String label = getLastUpdateTimePtR(ts);
				timeStampListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			}
		}
		
		
	}
	
	/**
	 * Only one view is completed: when the scroll view is refreshing, the list view is not
	 * checked.
	 */
	public void endRefresh() {
		if (timeStampPullToRefresh != null && timeStampPullToRefresh.isRefreshing()) {
				timeStampPullToRefresh.onRefreshComplete();
		} else if (timeStampListView != null && timeStampListView.isRefreshing()) {
				timeStampListView.onRefreshComplete();
		}
	}
	
	
	/**
	 * Returns the label for the last update time. If no time is arrived, now is set.
	 * @param mLastUpdateTime
	 */
	private String getLastUpdateTimePtR(long mLastUpdateTime){
		// A time of 0 is replaced by the current time, so the label shows the present moment
		// rather than the epoch.
		if(mLastUpdateTime==0){
			mLastUpdateTime = Utils.now().getTime();
		}
		// Both formats use the default locale and time zone: two-digit day, month and year, then a
		// 24-hour time, joined by the aggiornato and alle strings.
		SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yy");
		SimpleDateFormat sdfHour = new SimpleDateFormat("HH:mm");
		Date viewDate = new Date(mLastUpdateTime);
		return mContext.getString(R.string.aggiornato) + " "  + sdfDate.format(viewDate)+ " " + mContext.getString(R.string.alle) + " " +sdfHour.format(viewDate);
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Runs ExpandAnimation expanding the view; collapseAnimation passes false for the reverse.
	 */
	public void expandAnimation(View view){
		view.startAnimation(new ExpandAnimation(view, true));
		
	}
	
	
	public void collapseAnimation(View view){
		view.startAnimation(new ExpandAnimation(view, false));
		
	}
	
	
	// Execute call service getBannerPiccoloAction.
	public void getBannerPiccolo(int sectionId){
		// A section id of -1 skips the request. Otherwise the old banner is hidden and released
		// first; if the view or banner is missing, that step fails silently and the request still
		// starts.
		if(sectionId!=-1){
			Utils.logInfo(TAG, "Start CALL_BANNER_PICCOLO_ACTION");
			try{
				BannerSwipe bannerSwipe = (BannerSwipe) getView().findViewById(R.id.bannerPiccoloSwipe);
				bannerSwipe.setVisibility(View.GONE);
				bannerSwipe.release();
			}catch(Exception e){
				
			}
			Bundle extras = new Bundle();
			extras.putInt("sectionId",sectionId);
			// The section id travels in the extras under the key "sectionId".
			mService.startAction("callBannerPiccoloAction",extras);
		}
	}
	
	public void onBannerPiccoloResults(Bundle results,View layout,int sectionId){
		Utils.logInfo(TAG, "onBannerPiccoloResults");
		BannerSwipe bannerSwipe = (BannerSwipe) layout.findViewById(R.id.bannerPiccoloSwipe);
		// On success the banner is cleared and made visible only if the ImageConfig holds at least
		// one image. On failure it is released and hidden when the layout contains it.
		if(Utils.isSuccessBundle(results)){
			bannerSwipe.release();
			bannerSwipe.trimCache();
			ImageConfig image = (ImageConfig) results.getSerializable("result");
			if(image.getImages().size()>0){
				bannerSwipe.showBanners(image, sectionId);
				bannerSwipe.setVisibility(View.VISIBLE);
			}
		}else{
			if(bannerSwipe!=null){
				bannerSwipe.release();
				bannerSwipe.setVisibility(View.GONE);
			}
		}
	}
	
	
}
