/*
 * Runs the customer area's main screen: a side menu built from parsed XML and filtered by the
 * customer proposition, a pull-to-refresh news drawer, a USIM selector, and two panes that host
 * fragments. A fixed list of page fragments fills the main pane by index, while detail screens
 * stack in the detail pane on the fragment back stack. Work is started as named service actions;
 * handleMessage receives each finished result, dispatches it by its "action" value to a handler
 * here, then forwards it to the fragment that was current when the message arrived. State is
 * shared through preferences, the static ServiceUrls.sessionBundle and fields such as
 * lastFragmentIndex, contentState and accountContainers. onCreate must build the sliding menu
 * before createHandler and initMenu, because both read it.
 */
package it.h3g.areaclienti3;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prinetix.StatusBarTinter;

import it.h3g.areaclienti3.cache.ActionCache;
import it.h3g.areaclienti3.customview.FrameLayoutCustom;
import it.h3g.areaclienti3.customview.swipe.SlidingMenu;
import it.h3g.areaclienti3.data.Banner;
import it.h3g.areaclienti3.data.DeepLinkUri;
import it.h3g.areaclienti3.data.FilmBanner;
import it.h3g.areaclienti3.data.Option;
import it.h3g.areaclienti3.data.OptionGroup;
import it.h3g.areaclienti3.data.Product;
import it.h3g.areaclienti3.data.ProductList;
import it.h3g.areaclienti3.data.ProductMap;
import it.h3g.areaclienti3.data.ServiceInfo;
import it.h3g.areaclienti3.data.ServiceSectionList;
import it.h3g.areaclienti3.photo.FlowResult;
import it.h3g.areaclienti3.photo.FlowStore;
import it.h3g.areaclienti3.fragments.ActionListener;
import it.h3g.areaclienti3.fragments.ActionableFragment;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.fragments.CardsFragment;
import it.h3g.areaclienti3.fragments.ContentCallback;
import it.h3g.areaclienti3.fragments.DialogListener;
import it.h3g.areaclienti3.fragments.ExitFragment;
import it.h3g.areaclienti3.fragments.FragmentMarker;
import it.h3g.areaclienti3.fragments.Gd3Fragment;
import it.h3g.areaclienti3.fragments.HelpFragment;
import it.h3g.areaclienti3.fragments.HostActivity;
import it.h3g.areaclienti3.fragments.MosaicoFragment;
import it.h3g.areaclienti3.fragments.NewsDetailsFragment;
import it.h3g.areaclienti3.fragments.OffersFragment;
import it.h3g.areaclienti3.fragments.ParentalControlFragment;
import it.h3g.areaclienti3.fragments.PaybackFragment;
import it.h3g.areaclienti3.fragments.PpLoaderListener;
import it.h3g.areaclienti3.fragments.RechargeFragment;
import it.h3g.areaclienti3.fragments.billing.HomeFragment;
import it.h3g.areaclienti3.fragments.billing.InvoicesFragment;
import it.h3g.areaclienti3.fragments.billing.NormalizationFragment;
import it.h3g.areaclienti3.fragments.contacts.PortabilityDetailFragment;
import it.h3g.areaclienti3.fragments.contacts.ProfileFragment;
import it.h3g.areaclienti3.fragments.contactus.ContactUsFragment;
import it.h3g.areaclienti3.fragments.contactus.MessageDetailFragment;
import it.h3g.areaclienti3.fragments.contactus.SharlockFragment;
import it.h3g.areaclienti3.fragments.options.OptionDetailFragment;
import it.h3g.areaclienti3.fragments.options.OptionsFragment;
import it.h3g.areaclienti3.fragments.roaming.RoamingFragment;
import it.h3g.areaclienti3.fragments.sellingdetail.ValoreFragment;
import it.h3g.areaclienti3.fragments.settings.SettingsFragment;
import it.h3g.areaclienti3.fragments.traffic.TrafficTabsFragment;
import it.h3g.areaclienti3.material.PullToRefreshScrollView;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullMode;
import it.h3g.areaclienti3.notificationpush.ServerUtilities;
import it.h3g.areaclienti3.nwmonitoring.ConsentDialogManager;
import it.h3g.areaclienti3.remoteservice.HtmlActions;
import it.h3g.areaclienti3.storage.BitmapMemoryCache;
import it.h3g.areaclienti3.store.StoreFragment;
import it.h3g.areaclienti3.ussdservices.ServiceListFragment;
import it.h3g.areaclienti3.util.ClickToCallReportManager;
import it.h3g.areaclienti3.util.FlagChecker;
import it.h3g.areaclienti3.util.ServiceUrls;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.action.CountlyManager;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.model.BaseResponse;
import it.h3g.areaclienti3.widget.autoricarica.AutoRechargeResponse;
import it.h3g.areaclienti3.widget.credit.CreditResponse;
import it.h3g.areaclienti3.widget.model.offer.OfferResponse;
import it.h3g.areaclienti3.widget.troubleshooting.ServiceOption;
import it.h3g.areaclienti3.widget.troubleshooting.TroubleShootingResponse;
import it.h3g.areaclienti3.xml.XmlParser;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the fragment-facing callback interfaces, so hosted fragments can start and stop
 * service actions, open dialogs, clear cache entries, change pages and read billing containers
 * through this activity.
 */
public class PagerActivity extends BaseActivity implements FragmentMarker, ContentCallback, PpLoaderListener, DialogListener, ActionListener, HostActivity {

	/**
	 * Holds the last URL passed to showOrOpenUrl after its prefix is normalized. Being static, the
	 * value is shared by every instance of the class.
	 */
	private static String internalUrl;

	private boolean pendingRestore = false;

	/**
	 * Index into pageFragments. It is read from the saved-state key "mLastFragment" in onCreate
	 * and is used as the page index whenever no detail fragment is present, for section ids, the
	 * account banner and reloadCurrentSection.
	 */
	private int lastFragmentIndex = 0;
	/**
	 * Set by selectPagerFragment during state restore. While true, the service-connected case of
	 * handleMessage does not reopen the current fragment, so the restored pane layout is kept.
	 */
	private boolean pagerSelecting = false;

	static final String TAG = PagerActivity.class.getSimpleName();

	Context context = this;

	/**
	 * Prefix joined with a banner's image path in createNewsView when the image has to be
	 * downloaded rather than decoded from the item.
	 */
	private final String appsBaseUrl = "http://downloads.example/apps/";

	private PullToRefreshScrollView refreshView;
	private LinearLayout newsContainer;
	ArrayList<Banner> newsItems;

	/**
	 * News load state. prepareNewsLoad sets 1, onNewsAndPollsResult sets 3 on error or 2 on a
	 * result, and finishNewsLoad may reset it to 0 after stopping the pull-refresh.
	 */
	private int contentState = 0;
	/**
	 * While true, prepareNewsLoad shows the full progress view and finishNewsLoad hides it again.
	 */
	boolean initialLoad = true;

	/**
	 * MSISDNs offered by the USIM selector, copied from the session bundle. usimNames holds their
	 * display forms, built in updateUsimSelector.
	 */
	ArrayList<String> usimList = new ArrayList<String>();
	String[] usimNames;

	/**
	 * Response cache created in onCreate. It is cleared on refresh, after a USIM change and after
	 * login, and it is cleared and closed in onDestroy.
	 */
	private ActionCache contentCache;
	private ImageView usimArrow;
	private TextViewCustom usimLabel;
	private RelativeLayout usimSelector;
	private View.OnClickListener usimClickListener;
	private TextViewCustom titleView;
	
	/**
	 * Only one of the two panes is visible at a time: openNewFragment and selectPagerFragment
	 * switch mainPane and detailPane between VISIBLE and GONE together.
	 */
	private FrameLayoutCustom mainPane; 	// swipeable main content
	private FrameLayoutCustom detailPane;	// complete detail content
	
	/**
	 * Menu groups reparsed from XML on each updateMenuVisibility call. The selected flags set
	 * there decide which rows buildMenuSections and addMenuItems inflate.
	 */
	private ArrayList<OptionGroup> menuSections;
	private IntentFilter receiverFilter;
	private LayoutInflater inflater;
	Bundle pendingBundle;

	/**
	 * Last product list from a successful productsAction result. openPendingOption searches its
	 * catalog.
	 */
	ProductList optionsData;

	BitmapMemoryCache bitmapCache;

	SlidingMenu slidingMenu;
	private ImageView headerIcon;

	/**
	 * Billing section data from retrieveAllBillingData. It is saved in onSaveInstanceState,
	 * rebuilt in onCreate and used to put an account banner at the top of the news list.
	 */
	private ServiceSectionList accountContainers;
	private Bundle pendingResponse = null;

	String pendingSection = null;
	String valoreSection = "valore";
	String rechargeSection = "ricaricacdc";

	DeepLinkUri deepLink;
	/**
	 * Page fragments in fixed order. Positions matter: index 0 is the home page checked by back
	 * navigation, and the last entry is the exit page used by logout.
	 */
	List<BaseFragment> pageFragments;

	/**
	 * When set, the next productsAction result opens this product's detail through
	 * openPendingOption, which clears it only on success.
	 */
	String pendingOptionUri = null;
	/**
	 * Widget responses stored only when their result bundle is successful. A failed call keeps the
	 * earlier value.
	 */
	OfferResponse offerResponse = null;
	AutoRechargeResponse autoRechargeResponse;
	CreditResponse creditResponse;

	/**
	 * The listener objects are created once per activity and receive the activity itself, so their
	 * handlers can call back into it.
	 */
	private View.OnClickListener expandClickListener = new ExpandCollapseClickListener(this);
	private View.OnClickListener itemClickListener = new PagerItemClickListener(this);
	private BroadcastReceiver pushReceiver = new PushNotificationReceiver(this);
	View.OnClickListener unreadBadgeClickListener = new PagerNotificationClickListener(this);
	View.OnClickListener pagerClickListener = new PagerCloseClickListener(this);
	private View.OnClickListener newsItemClickListener = new NewsItemClickListener(this);

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pager);
		// The inflater is kept for the menu rows and news cards that are inflated later.
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		newsContainer = (LinearLayout) findViewById(R.id.news_container);
		contentCache = new ActionCache(context);
		
		bitmapCache = BitmapMemoryCache.getInstance();
		
		// Counts this start of the screen for ConsentDialogManager.
		ConsentDialogManager.incrementStartCounter(context);
		
		// The sliding menu must exist before createHandler, which passes it to both panes through
		// setSlider. onNewsTabSelected and onBackPressed also read its open and closed state.
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMenuLayout(R.layout.menu);
		slidingMenu.setContentLayout(R.layout.menu_layout);
		
		titleView = (TextViewCustom)findViewById(R.id.ActionListTextViewActionBarTitle);
		
		// Bundle.getInt returns 0 when "mLastFragment" is absent, so a restore without that key
		// falls back to the home page index.
		if (savedInstanceState != null) {
			lastFragmentIndex = savedInstanceState.getInt("mLastFragment");
			Utils.logInfo(TAG, "currentFragmentIndex: " + savedInstanceState.getInt("mLastFragment"));
			
			// A key stored with a null value still passes containsKey. In that case
			// accountContainers becomes an empty list rather than null.
			if (savedInstanceState.containsKey("accountContainers")) {
				ArrayList accounts = (ArrayList)savedInstanceState.getSerializable("accountContainers");
				accountContainers = new ServiceSectionList();
				if (accounts != null) {
					accountContainers.addAll(accounts);
				}
			}
		}
		
		// Order matters here: createHandler fills pageFragments and finds the panes, and initMenu
		// then builds the menu from preferences and the session bundle.
		createHandler();
		setupButtons();
		initMenu();
		// The push receiver registered here is unregistered in onDestroy. Both calls must stay
		// paired, or the receiver leaks or unregistering throws.
		receiverFilter = new IntentFilter();
		receiverFilter.addAction("BROADCAST_RECEIVED_ACTION");
		this.registerReceiver(pushReceiver, receiverFilter);

		// setup Status Bar color
		applyStatusBarColor(getResources().getColor(R.color.StatusBarMosaico));
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Runs after onCreate has already read lastFragmentIndex. A negative index skips the pane
		// selection.
		super.onRestoreInstanceState(savedInstanceState);
		
		if (savedInstanceState == null || lastFragmentIndex < 0)
			return;
		
		selectPagerFragment(lastFragmentIndex);
	}

	@Override
	protected void onDestroy() {
		// Releases what onCreate acquired: the cache is cleared and closed, and the push receiver
		// registered there is removed.
		super.onDestroy();
		contentCache.clearAll();
		contentCache.close();
		progressShowing = false;
		this.unregisterReceiver(pushReceiver);

		// Drawables under the root view are detached so the view tree can be collected after the
		// activity is gone.
		unbindDrawables(findViewById(R.id.rootView));
		System.gc();
	}

	@Override
	public void onTrimMemory(int level){
		// A collection is requested only at TRIM_MEMORY_RUNNING_LOW. Every level is still passed
		// to super.
		if(level == android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW){
			System.gc();
		}
		
		super.onTrimMemory(level);
	}
	
	/**
	 * Tints the status bar. Below KitKat the call does nothing.
	 */
	public void applyStatusBarColor(int color) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
			return;
		
		Window window = getWindow();
		// On Lollipop and later the window paints its own status bar, which needs the translucent
		// flag cleared and the draws-system-bar-backgrounds flag set before setStatusBarColor has
		// any effect. KitKat uses the tinting helper instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(color);
		} else {
			StatusBarTinter tint = new StatusBarTinter(this);
			tint.setStatusBarVisible(true);
			tint.setTintColor(color);
		}
	}
	
	/**
	 * Creates the page fragment list and binds both panes to the sliding menu. Only the main pane
	 * gets the swipe touch listener.
	 */
	public void createHandler() {

		pageFragments = createPageFragments();
		
		mainPane = (FrameLayoutCustom)findViewById(R.id.containerContentMain);
		mainPane.setSlider(slidingMenu);
		mainPane.setOnTouchListener(new PagerTouchListener(this));
		
		detailPane = (FrameLayoutCustom)findViewById(R.id.containerContentDetail);
		detailPane.setSlider(slidingMenu);
	}

	/**** Menu managment */

	private void initMenu() {

		// Selection flags must be computed before buildMenuSections reads them. initMenu runs
		// again when the profile result arrives, so both steps start from a fresh parse.
		updateMenuVisibility();
		buildMenuSections();

		this.usimArrow = (ImageView) findViewById(R.id.usimArrow);
		this.usimLabel = (TextViewCustom) findViewById(R.id.usimLabel);
		this.usimSelector = (RelativeLayout) findViewById(R.id.usimSelector);
		// The click listener goes on the whole selector row. updateUsimSelector then decides
		// whether the label is clickable and the arrow is shown.
		usimClickListener = new UsimSelectClickListener(this);
		usimSelector.setOnClickListener(usimClickListener);
		updateUsimSelector();

		headerIcon = (ImageView) findViewById(R.id.menuIcon);

		// flavour-specific header logo
		switch (1) {
		case 2:
			headerIcon.setImageDrawable(getResources().getDrawable(R.drawable.logo_canvass_sandbox));
			break;
		case 3:
			headerIcon.setImageDrawable(getResources().getDrawable(R.drawable.logo_canvass_debug));
			break;
		default:
			break;
		}
	}

	private void updateMenuVisibility() {

		// Every call reparses the menu, so selection flags never carry over from an earlier
		// proposition.
		menuSections = XmlParser.loadMenu(context);

		String key;
		String val;
		// Any proposition other than "consumer" uses the business keys. Later tests compare with
		// "business" literally, though, so a blank proposition selects no option that has a value.
		if (preferences.getProposition().equals("consumer")) {
			key = "groupC";
			val = "consumer";
		} else {
			key = "groupB";
			val = "business";
		}

		for (int i = 0; i < menuSections.size(); i++) {
			final ArrayList<Option> options = menuSections.get(i).getOptions();
			for (int j = 0; j < options.size(); j++) {
				final Option option = options.get(j);
				// Groups without a code show an option only when it is enabled for the proposition
				// and not enabled for the group key. The consumer case then needs isEnabled(), the
				// business case isCheckable(). Example: consumer, translate gives "true" for
				// "consumer" and "false" for "groupC", and isEnabled() is true, so the option is
				// selected.
				if (menuSections.get(i).isCodeEmpty() && option.hasValue()) {
					if (isMenuEnabled(option.getValue(), val) && !isMenuEnabled(option.getValue(), key)) {
						if ((option.isEnabled() && preferences.getProposition().equals("consumer")) || (option.isCheckable() && preferences.getProposition().equals("business"))) {
							option.setSelected(true);
						}
						else {
							option.setSelected(false);
						}
					}
					else {
						option.setSelected(false);
					}
				}
				else if (!menuSections.get(i).isCodeEmpty() && option.hasValue()) {
					if (isMenuEnabled(option.getValue(), val) && isMenuEnabled(option.getValue(), key)) {
						if ((option.isCheckable() && preferences.getProposition().equals("business")) || (option.isEnabled() && preferences.getProposition().equals("consumer"))) {
							option.setSelected(true);
						}
						else {
							option.setSelected(false);
						}
					}
					else {
						option.setSelected(false);
					}
				}
				else {
					// Options without a value use only their flags. With a known proposition the
					// consumer or business rule applies; with a blank proposition both isEnabled()
					// and isCheckable() must be true.
					if (preferences.getProposition().trim().length() > 0) {
						option.setSelected((option.isEnabled() && preferences.getProposition().equals("consumer")) || (option.isCheckable() && preferences.getProposition().equals("business")));
					} else {
						option.setSelected((option.isEnabled() && option.isCheckable()));
					}
				}
			}
		}

	}

	/**
	 * Looks up the option value in the translation table under the xml key and the given column.
	 * Only the exact text "false" disables; any other returned text counts as enabled.
	 */
	private boolean isMenuEnabled(String value, String key) {
		final String xmlKey = "abilitazioneMenu";
		boolean isEnabled = true;
		if (it.h3g.areaclienti3.util.ServiceOption.translate(value, xmlKey, key).equals("false")) {
			isEnabled = false;
		}
		return isEnabled;
	}

	private void buildMenuSections() {

		LinearLayout containerMenuSection = (LinearLayout) findViewById(R.id.containerOnlySection);
		// Clearing first lets initMenu run again without duplicating rows.
		containerMenuSection.removeAllViews();
		for (int i = 0; i < menuSections.size(); i++) {
			// Grandfather level
			OptionGroup optionGroup = menuSections.get(i);
			ArrayList<Option> options = optionGroup.getOptions();
			// Groups without a code place their selected options straight into the top-level
			// container. Groups failing hasSelectionConflict are left out entirely.
			if (optionGroup.isCodeEmpty() && optionGroup.hasSelectionConflict()) {
				addMenuItems(options, containerMenuSection);
			}
			else if (!optionGroup.isCodeEmpty() && optionGroup.hasSelectionConflict()) {
				// Since && binds tighter than ||, the test reads: required and enabled, or
				// required with the business proposition, or enabled with the consumer
				// proposition.
				if ((optionGroup.isRequired() && optionGroup.isEnabled()) || (optionGroup.isRequired() && preferences.getProposition().equals("business")) || optionGroup.isEnabled() && preferences.getProposition().equals("consumer")) {
					// Parent level
					LinearLayout container = (LinearLayout) inflater.inflate(R.layout.menu_item_expandablelistview, null);
					RelativeLayout parent = (RelativeLayout) container.findViewById(R.id.containerExpandableMenu);
					TextViewCustom parentText = (TextViewCustom) container.findViewById(R.id.menuSubLink);
					ImageView parentImage = (ImageView) container.findViewById(R.id.ImageViewTab);
					// The group value names a string resource, with a literal fallback. getName()
					// names the icon drawable; a missing drawable gives id 0, and the icon is then
					// left empty.
					parentText.setText(resolveStringResource(optionGroup.getValue()));
					parentImage.setImageResource(getResources().getIdentifier("@drawable/" + optionGroup.getName(), "drawable", getPackageName()));

					// Child level
					LinearLayout containerSubMenuSection = (LinearLayout) container.findViewById(R.id.containerSubSection);

					addMenuItems(options, containerSubMenuSection);
					View divider = createDivider();
					containerSubMenuSection.addView(divider);

					// The inflated container is kept as the header's tag so the shared expand
					// listener can find the sub-section it toggles.
					parent.setTag(container);
					parent.setOnClickListener(expandClickListener);
					containerMenuSection.addView(container);
				}
			}
		}
		
		// Bottom padding equal to the system navigation bar height is added only when
		// hasOnScreenNavigationBar returns false, meaning the display height differed from the
		// real height.
		if (!hasOnScreenNavigationBar())
			containerMenuSection.setPadding(0,0,0,getNavigationBarHeight());
	}
	
	/**
	 * Reads the platform dimension "navigation_bar_height". It returns 0 when the platform does
	 * not define it.
	 */
	private int getNavigationBarHeight() {
		Resources resources = getResources();
		int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		if (id > 0) {
			return resources.getDimensionPixelSize(id);
		}
		return 0;
	}

	/**
	 * Compares the usable display height with the full physical height. It returns true only when
	 * they are equal. Before Ice Cream Sandwich, or if reflection fails, realHeight stays 0 and
	 * the result is false.
	 */
	private boolean hasOnScreenNavigationBar() {
		boolean hasSoftwareKeys = false;

		Display d = getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		d.getMetrics(displayMetrics);

		int displayHeight = displayMetrics.heightPixels;
		int realHeight = 0;

		// getRawHeight is not public API, so it is called through reflection and only between Ice
		// Cream Sandwich and Jelly Bean MR1.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			try {
				realHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(d);
			} catch (Exception ex) {
			}
		}
		// getRealSize is used from Jelly Bean MR1 on. It is also called reflectively, and failures
		// leave realHeight at its earlier value.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			try {
				Point realSize = new Point();
				Display.class.getMethod("getRealSize", Point.class).invoke(d, realSize);
				realHeight = realSize.y;
			} catch (Exception ex) {
			}
		}

		if (displayHeight == realHeight) {
			hasSoftwareKeys = true;
		}

		return hasSoftwareKeys;
	}

	/**
	 * Inflates one row per selected option. Unselected options produce nothing.
	 */
	private void addMenuItems(ArrayList<Option> options, LinearLayout containerSubMenuSection) {
		for (int j = 0; j < options.size(); j++) {
			Option options2 = options.get(j);
			if (options2.isSelected()) {
				// Grandchild level
				LinearLayout gContainer = (LinearLayout) inflater.inflate(R.layout.menu_item, null);
				// child level
				TextViewCustom childText = (TextViewCustom) gContainer.findViewById(R.id.menuSubLink);

				ImageView childImage = (ImageView) gContainer.findViewById(R.id.ImageViewTab);
				childText.setText(resolveStringResource(options2.getHint()));
				// The hint gives the label text and the title gives the drawable name. The tag
				// holds getPosition() for the shared item click listener.
				childImage.setImageResource(getResources().getIdentifier("@drawable/" + options2.getTitle(), "drawable", getPackageName()));

				gContainer.setOnClickListener(itemClickListener);
				gContainer.setTag(options2.getPosition());
				containerSubMenuSection.addView(gContainer);
			}
		}
	}

	/**
	 * Returns the string resource whose name equals value, or value itself when no such resource
	 * exists. A name such as "menu_help" resolves to its text, while a literal label that is not a
	 * resource name is shown unchanged.
	 */
	private String resolveStringResource(String value) {
		String packageName = getPackageName();
		int resId = getResources().getIdentifier(value, "string", packageName);
		return resId != 0 ? getString(resId) : value;
	}

	/**
	 * Full-width divider exactly 2 raw pixels tall, not scaled by density.
	 */
	private View createDivider() {
		View v = new View(context);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
		v.setLayoutParams(p);
		v.setBackgroundResource(R.color.ActionBarColorMain);
		return v;
	}
	// [End] Menu managment

	/**** News managment */

	private void renderNewsItems() {

		// Appends a card per item without clearing. onNewsAndPollsResult empties the container
		// first, and newsItems must already be assigned.
		this.newsContainer = (LinearLayout) findViewById(R.id.news_container);

		if (!newsItems.isEmpty()) {// render news items
			for (int i = 0; i < newsItems.size(); i++) {
				// Each card's view id is its index in newsItems.
				newsContainer.addView(createNewsView(i, newsItems.get(i)));
			}
		}
	}

	/**
	 * Builds one news card. Front views show the content, while the matching back views get the
	 * same text and icons but stay invisible. A null item yields an empty card that is still
	 * clickable.
	 */
	@SuppressWarnings("deprecation")
	public RelativeLayout createNewsView(int id, Banner newsItem) {

		final RelativeLayout newsContainer = (RelativeLayout) inflater.inflate(R.layout.news_item, null);
		newsContainer.setId(id);
		newsContainer.setOnClickListener(newsItemClickListener);

		// customize view
		if (newsItem != null) {
			String summaryText = null;
			// Items titled "banner" get no summary text, so a banner without an image shows no
			// title.
			if(!newsItem.getTitle().equalsIgnoreCase("banner")) {
				// Tags are stripped before entities are decoded. That way, encoded markup such as
				// "&lt;b&gt;" survives as visible "<b>" text instead of being removed.
				summaryText = newsItem.getSummary().replace("%20", " ").replace("\n", "");
				summaryText = Utils.stripHtmlTags(summaryText);
				summaryText = Utils.decodeHtmlEntities(summaryText);
			}

			TextViewCustom newsPollTitle = (TextViewCustom) newsContainer.findViewById(R.id.listViewTextViewBodyTitle);
			TextViewCustom newsPollSpecifics = (TextViewCustom) newsContainer.findViewById(R.id.listViewTextViewBodyDetail);
			LinearLayout newsPollInfos = (LinearLayout) newsContainer.findViewById(R.id.layoutHeading);
			ImageView image = (ImageView) newsContainer.findViewById(R.id.popupCollectiveImage);
			RelativeLayout imageContainer = (RelativeLayout) newsContainer.findViewById(R.id.imageContainer);
			ImageView popupCollectiveIcon =	(ImageView) newsContainer.findViewById(R.id.popupCollectiveIcon);
			
			TextViewCustom newsPollTitleBack = (TextViewCustom) newsContainer.findViewById(R.id.listViewTextViewBodyTitleBack);
			TextViewCustom newsPollSpecificsBack = (TextViewCustom) newsContainer.findViewById(R.id.listViewTextViewBodyDetailBack);
			LinearLayout newsPollInfosBack = (LinearLayout) newsContainer.findViewById(R.id.layoutHeadingBack);
			ImageView imageBack = (ImageView) newsContainer.findViewById(R.id.popupCollectiveImageBack);
			ImageView popupCollectiveIconBack =	(ImageView) newsContainer.findViewById(R.id.popupCollectiveIconBack);
			
			// The more-URL code, compared without case, picks the same icon for both faces. Any
			// other code keeps the layout's default icon.
			if(newsItem.getMoreUrl()!=null) {
				if(newsItem.getMoreUrl().equalsIgnoreCase("CARE")) {
					popupCollectiveIcon.setImageResource(R.drawable.icon_ip);
					popupCollectiveIconBack.setImageResource(R.drawable.icon_ip);
				}
				else if (newsItem.getMoreUrl().equalsIgnoreCase("PROBLEMATICHE")) {
					popupCollectiveIcon.setImageResource(R.drawable.icon_gestione_route);
					popupCollectiveIconBack.setImageResource(R.drawable.icon_gestione_route);
				}
				else if (newsItem.getMoreUrl().equalsIgnoreCase("PROMOZIONI")) {
					popupCollectiveIcon.setImageResource(R.drawable.icon_promozioni_attive);
					popupCollectiveIconBack.setImageResource(R.drawable.icon_promozioni_attive);
				}
				else if (newsItem.getMoreUrl().equalsIgnoreCase("BANNER")) {
					popupCollectiveIcon.setImageResource(R.drawable.icon_offerte);
					popupCollectiveIconBack.setImageResource(R.drawable.icon_offerte);
				}
				
			}
			if (newsItem.hasImage()) {
				newsPollInfos.setVisibility(View.GONE);
				newsPollInfosBack.setVisibility(View.GONE);
				
				// Kind 1 carries its image inside the item and is decoded at once. Any other kind
				// is downloaded asynchronously from appsBaseUrl plus the item's path, and the task
				// receives both image views and their container.
				if (newsItem.getKind() == 1){
					image.setVisibility(View.VISIBLE);
					image.setImageBitmap(newsItem.decodeImage(context));
					imageBack.setVisibility(View.INVISIBLE);
				}
				else {
					final String imageUrl = appsBaseUrl + newsItem.getImageUrl();
					BannerImageLoadTask task = new BannerImageLoadTask(PagerActivity.this, image, imageBack, imageContainer);
					task.execute(imageUrl);
				}
			} else {
				// The summary is shown only when it is non-empty. The detail line comes from
				// getDetail() for "news" and from getDescription() for "poll".
				if (summaryText != null && summaryText.length() > 0) {
					newsPollTitle.setText(summaryText);
					newsPollInfos.setVisibility(View.VISIBLE);
					newsPollInfos.setBackgroundColor(Color.WHITE);
					newsPollTitleBack.setText(summaryText);
					newsPollInfosBack.setVisibility(View.INVISIBLE);
				}
				if (newsItem.getTitle().equalsIgnoreCase("news")) {
					newsPollSpecifics.setText(Utils.decodeHtmlEntities(newsItem.getDetail()));
					newsPollSpecificsBack.setText(Utils.decodeHtmlEntities(newsItem.getDetail()));
				} else if (newsItem.getTitle().equalsIgnoreCase("poll")) {
					newsPollSpecifics.setText(Utils.decodeHtmlEntities(newsItem.getDescription()));
					newsPollSpecificsBack.setText(Utils.decodeHtmlEntities(newsItem.getDescription()));
				}
			}
			
			RelativeLayout layoutOverlay = (RelativeLayout) newsContainer.findViewById(R.id.layoutOverlay);
			// Expandable items always get the minus overlay. Otherwise the more-URL code selects
			// the overlay background, the same way it selected the icon.
			if (newsItem.isExpandable()){
				layoutOverlay.setBackgroundResource(R.drawable.bg_not_selectable_minus);
			}
			else if (newsItem.getMoreUrl()!=null && !newsItem.isExpandable()) {
				if (newsItem.getMoreUrl().equalsIgnoreCase("CARE")) {
					layoutOverlay.setBackgroundResource(R.drawable.bg_ip);
				}
				else if (newsItem.getMoreUrl().equalsIgnoreCase("PROBLEMATICHE")) {
					layoutOverlay.setBackgroundResource(R.drawable.bg_gestione_rotte);
				}
				else if (newsItem.getMoreUrl().equalsIgnoreCase("PROMOZIONI")) {
					layoutOverlay.setBackgroundResource(R.drawable.bg_promozioni_attive);
				}
				else if (newsItem.getMoreUrl().equalsIgnoreCase("BANNER")) {
					layoutOverlay.setBackgroundResource(R.drawable.bg_offerte);
				}
			}		
		}
		return newsContainer;
	}

	/**
	 * Clears the drawer and marks loading before asking the service. The reply comes back through
	 * handleMessage to onNewsAndPollsResult and finishNewsLoad. A RemoteException is only logged,
	 * so contentState stays 1.
	 */
	final void requestNewsAndPolls() {
		try {

			prepareNewsLoad();
			// A detail fragment on screen decides the section. Otherwise the page at
			// lastFragmentIndex does.
			BaseFragment currentMainFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.containerContentDetail);
			
			Utils.logInfo(TAG, "startAction GET_MY_NEWS_AND_POLLS");
			Bundle params = new Bundle();
			if (currentMainFragment != null) {
				params.putInt("sectionId", currentMainFragment.getSectionId());
			}
			else {
				params.putInt("sectionId", getPageFragment(lastFragmentIndex).getSectionId());
			}

			service.sendCommand("getMyNewsAndPollsAction", params);
		} catch (RemoteException e) {
			Utils.logDebugError(TAG, "Exception startAction GET_MY_NEWS_AND_POLLS", e);
		}
	}

	/**
	 * Applies the same section rule as requestNewsAndPolls without sending anything.
	 */
	final int getCurrentSectionId() {
		BaseFragment currentMainFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.containerContentDetail);
		int currentSectionId;
		
		Utils.logInfo(TAG, "startAction GET_MY_NEWS_AND_POLLS");
			
		if (currentMainFragment != null) {
			currentSectionId = currentMainFragment.getSectionId();
		}
		else {
			currentSectionId = getPageFragment(lastFragmentIndex).getSectionId();
		}
		
		return currentSectionId;
	}

	/*** News Notification Managment */

	private void registerPush() {
		// Runs after every profile result in handleMessage.
		ServerUtilities.startRegistration(getApplicationContext());
	}

	private void setupButtons() {
		ImageButton btDismiss = (ImageButton) findViewById(R.id.ImageButtonCloseNewsMenu);
		btDismiss.setOnClickListener(new PagerDismissClickListener(this));

		ImageButton btToggleNews = (ImageButton) findViewById(R.id.ImageButtonToggleNewsMenu);
		btToggleNews.setOnClickListener(new PagerToggleClickListener(this));

	}

	/**
	 * Fills the label with the default USIM when it is empty, then enables the selector only when
	 * the session bundle holds a non-empty "usims" list.
	 */
	private void updateUsimSelector() {

		if (usimLabel.getText().toString() == null || usimLabel.getText().toString().equals("")) {
			usimLabel.setText(preferences.getDefaultUsim());
		}

		if (ServiceUrls.sessionBundle.containsKey("usims") && ServiceUrls.sessionBundle.getStringArrayList("usims").size() > 0) {
			usimList = ServiceUrls.sessionBundle.getStringArrayList("usims");
			usimLabel.setClickable(true);
			usimArrow.setVisibility(View.VISIBLE);
			usimNames = new String[usimList.size()];
			for (int i = 0; i < usimList.size(); i++) {
				// Display names drop the first two characters of entries longer than 10
				// characters. A 12-character number shows its last 10, while a 10-character one is
				// kept whole.
				usimNames[i] = (usimList.get(i).length() > 10) ? usimList.get(i).substring(2) : usimList.get(i);
			}
		} else {// hide arrow and stop interaction on usim label
			usimLabel.setClickable(false);
			usimArrow.setVisibility(View.GONE);
		}
	}

	/**
	 * The label always drops the first two characters, so newUsim must have at least two. The full
	 * number goes to changeUsimAction, whose result reaches onChangeUsimResult.
	 */
	void switchUsim(String newUsim) {
		usimLabel.setText(newUsim.substring(2));
		Bundle params = new Bundle();
		params.putString("newMsisdn", newUsim);
		String sMessage = "Start CHANGE USIM ACTION WITH secondaryUsim = " + newUsim;

		Utils.logInfo(TAG, sMessage);
		startAction("changeUsimAction", params, true);
	}

	private void onChangeUsimResult(Bundle b) {

		// On error the label returns to the default USIM, undoing the optimistic change made in
		// switchUsim.
		if (b.containsKey("error")) {// show error message
			showTextMessage("MENU", context.getString(R.string.usim_selection_fail), context.getString(R.string.usim_not_changed));
			usimLabel.setText(preferences.getDefaultUsim());

		} else {
			if (b.containsKey("result")) {// process result and update cache
				Bundle result = b.getBundle("result");
				String newUsim = result.getString("newMsisdn");
				// A number missing from usimList only logs, and the switch is abandoned.
				int position = usimList.indexOf(newUsim);
				if (position == -1) {
					Utils.logDebug(TAG, "error on change Usim");
				} else {
					try {
						if (service != null) {
							service.connect();
						}
					} catch (RemoteException e) {
						Utils.logDebug(TAG, "Remote exception ");
					}
					contentCache.clearAll();

					// The chosen slot now holds the number that was active before. With usimList
					// [A, B] and active M, switching to B leaves [A, M]. The list is saved before
					// the restart so the new instance reads it.
					usimList.set(position, preferences.getMsisdn());
					ServiceUrls.sessionBundle = new Bundle();
					ServiceUrls.sessionBundle.putStringArrayList("usims", usimList);
					preferences.saveUsims(usimList);
					preferences.setActiveUsim(newUsim.substring(2));
					preferences.setSelectedUsim(newUsim);
					// finish and then restart this activity, so every pane and menu is rebuilt for
					// the new number.
					Intent i = new Intent(context, PagerActivity.class);
					finish();
					startActivity(i);
					overridePendingTransition(R.animator.zoomin, R.animator.zoomout);
				}
			}
		}
	}

	/**
	 * On success, the service connection is reset and the cache cleared before the screen
	 * restarts. On error a popup is shown whose listener handles the logout.
	 */
	private void onLoginResult(Bundle b) {
		if (b.containsKey("error")) {// show error message
			showErrorPopup("LOGIN", "TIMEOUT_ERROR", it.h3g.areaclienti3.util.ServiceOption.translate("TIMEOUT_ERROR", "error", "title"), new PagerLogoutClickListener(this));
		} else
			if (b.containsKey("result")) {// process result and update cache
			try {
				if (service != null) {
					service.connect();
				}
			} catch (RemoteException e) {
				Utils.logDebug(TAG, "Remote exception ");
			}
			contentCache.clearAll();

			Intent i = new Intent(context, PagerActivity.class);
			finish();
			startActivity(i);
		}
	}

	/** Saves the billing account name when the account detail is valid */
	private void onBillingAccountResult(Bundle b) {
		Utils.logInfo(TAG, "onBillingAccountDetail");
		if (Utils.isSuccessBundle(b)) {
			Bundle result = b.getBundle("result");
			if (result != null && result.containsKey("account")) {
				ServiceInfo conto = (ServiceInfo) result.getSerializable("account");
				// The account name is saved only when a description is present and does not equal
				// "2104" once trimmed. A missing or null account changes nothing.
				boolean billingAccountFound = conto != null && conto.getDescription() != null && !conto.getDescription().trim().equals("2104");
				if (billingAccountFound) {
					preferences.saveBillingAccount(conto.getName());
				}
			}
		}
	}

	private void onLogoutResult(Bundle b) {
		Utils.logInfo(TAG, "logout action reived");
		// Relies on the exit fragment being last in createPageFragments. After the logout the exit page
		// leaves the app: the main screen closes.
		showFragmentAt(pageFragments.size() - 1);
		finish();

	}

	/**
	 * Rebuilds the drawer from a news result. A result that has neither "error" nor "result" only
	 * reconfigures the pull-to-refresh view.
	 */
	private void onNewsAndPollsResult(Bundle b) {

		this.newsContainer = (LinearLayout) findViewById(R.id.news_container);
		newsContainer.removeAllViews();

		TextViewCustom errorMsg = (TextViewCustom) findViewById(R.id.txtProgressError); // used (even shared) with No_mex in errors

		refreshView = (PullToRefreshScrollView) findViewById(R.id.pullRefreshScrollView);
		refreshView.setMinimumHeight(0);
		// The refresh view is configured again on every result, each time with a new listener.
		refreshView.setMode(PullMode.PULL_FROM_START);
		
		// Set a listener to be invoked when the list should be refreshed.
		refreshView.setOnRefreshListener(new PagerScrollCallback(this));
		
		//Update refresh time
		if (b != null) {
			if (b.containsKey("time")) {
				long timeMs = b.getLong("time");
				// Shows the service timestamp as the last-updated label. A time of 0 is replaced
				// by the current time.
				String updateLabel = formatUpdateTime(timeMs);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(updateLabel);
			}
		}
		
		if (b.containsKey("error")) {// show error message
			contentState = 3;
			stopPullRefresh();
			errorMsg.setText(it.h3g.areaclienti3.util.ServiceOption.translate("News_Non_Recuperate_P", "error", "title"));
			errorMsg.setVisibility(View.VISIBLE);
		} else
			if (b.containsKey("result")) {// process result and update cache
			contentState = 2;
			Bundle result = b.getBundle("result");
			errorMsg.setText(getString(R.string.no_news_to_read));
			newsItems = new ArrayList<Banner>();
			// Rows are read as "row0" to "row(n-1)", where n is the number of keys in the result.
			// With keys row0, row1 and row2 this gives three banners. Any extra key would add a
			// null, which createNewsView renders as an empty card.
			for (int i = 0; i < result.keySet().size(); i++) {
				newsItems.add((Banner) result.get("row" + i));
			}

			// add an optional account banner compatibly with current news and appTree state
			if (accountContainers != null) {
				// The account banner follows the page at lastFragmentIndex, not any open detail
				// fragment, and is inserted at index 0.
				BaseFragment actual = getPageFragment(lastFragmentIndex);
				int sectionId = actual.getSectionId();
				Banner account = accountContainers.buildBanner(sectionId);
				if (account != null) {
					newsItems.add(0, account);
				}
			}

			// The "no news" text is set every time but shown only when the list is empty.
			if (newsItems.isEmpty()) {
				errorMsg.setVisibility(View.VISIBLE);
			} else {
				errorMsg.setVisibility(View.GONE);
			}

			renderNewsItems();
		}
	}

	/**
	 * Pushes the unread count to launcher badges. Nothing is sent when no launcher activity of
	 * this package is found.
	 */
	public static void updateBadgeCount(Context context, int count) {
		String launcherActivityName = getLauncherActivityName(context);
		if (launcherActivityName != null) {
			String packageName = context.getPackageName();
			String className = context.getPackageManager().getLaunchIntentForPackage(packageName).getComponent().getClassName();
			// A generic badge-count broadcast, keyed by the launcher activity name.
			Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
			intent.putExtra("badge_count", count);
			intent.putExtra("badge_count_package_name", packageName);
			intent.putExtra("badge_count_class_name", launcherActivityName);
			context.sendBroadcast(intent);
			
			// A second, launcher-specific broadcast keyed by the launch intent's class. A count of
			// 0 sends SHOW_MESSAGE false, which hides the badge.
			final boolean remove = count == 0;
			Intent intent2 = new Intent();
			intent2.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
			intent2.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", className);
			intent2.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", !remove);
			intent2.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count));
			intent2.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", packageName);
			context.sendBroadcast(intent2);
		}
	}
	
	/**
	 * Returns the first MAIN/LAUNCHER activity whose package matches this app without regard to
	 * case, or null when none does.
	 */
	public static String getLauncherActivityName(Context context) {
		PackageManager pm = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(intent, 0);
		for (ResolveInfo info : resolvedActivityList) {
			if (info.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
				return info.activityInfo.name;
			}
		}
		return null;
	}

	/**
	 * The count comes back as "checkUnreadNewsAndPollsAction" and is handled by onBadgeResult.
	 */
	final void checkUnreadNewsAndPolls() {
		try {
			String sMessage = "Start CHECK_UNREAD_NEWS_AND_POLLS";
			Utils.logInfo(TAG, sMessage);

			Bundle params = new Bundle();

			service.sendCommand("checkUnreadNewsAndPollsAction", params);

		} catch (RemoteException e) {
			Utils.logDebugError(TAG, "Error CHECK_UNREAD_NEWS_AND_POLLS", e);

			e.printStackTrace();
		}
	}

	/**
	 * Parses the badge text. Empty or non-numeric text gives 0.
	 */
	final int getUnreadBadgeCount() {
		TextViewCustom uread = (TextViewCustom) findViewById(R.id.textUreadNotifications);
		int nMsg = 0;
		try {
			nMsg = Integer.parseInt(uread.getText().toString());
		} catch (Exception nfe) {
		}

		return nMsg;
	}

	final void onBadgeResult(Bundle b) {
		Utils.logWarning(TAG, "onBadgeResult start");
		ImageView bgBadge = (ImageView) findViewById(R.id.containerUread);
		TextViewCustom uread = (TextViewCustom) findViewById(R.id.textUreadNotifications);

		// A positive count updates the in-app and launcher badges. A missing or non-positive count
		// hides the in-app badge and sends 0 to the launcher.
		if (b.containsKey("result") && b.getInt("result") > 0) {
			int nMsg = b.getInt("result"); // updated number of unread notifications
			try {
				String currentNMsg = uread.getText().toString();
				Utils.logWarning(TAG, "Ho ricevuto delle notifiche, numero:" + nMsg);
				Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				Ringtone r = RingtoneManager.getRingtone(context, notification);
				// If already visible, check number of unread notifications
				if (bgBadge.getVisibility() == View.VISIBLE && !currentNMsg.equals("")) {
					int nCurrentMsg = Integer.parseInt(currentNMsg);
					if (nCurrentMsg < nMsg) {
						r.play();
					}
				} else {// appare la campanella
					r.play();
				}
				updateBadgeCount(context, nMsg);
				uread.setText(String.valueOf(nMsg));
				bgBadge.setVisibility(View.VISIBLE);

			} catch (Exception e) {
			}
		} else {
			Utils.logWarning(TAG, "onBadgeResult - zero news da leggere");
			try {
				updateBadgeCount(context, 0);
				bgBadge.setVisibility(View.GONE);
			} catch (Exception e) {
				Utils.logDebug(TAG, "Error while se GONE badge Container");
			}
		}
	}

	/**
	 * Toggles the news drawer and ignores the request while it is animating. Closing it also stops
	 * a news request that is still running.
	 */
	final void onNewsTabSelected() {
		if (!slidingMenu.isAnimating()) {
			if (slidingMenu.isOpen()) {
				slidingMenu.close();
				stopAction("getMyNewsAndPollsAction");
			} else {
				slidingMenu.open();
			}
		}
	}

	/**
	 * Methods to open and close Fragment
	 */
	@SuppressWarnings("deprecation")
	void openNewFragment(BaseFragment fragment) {

		try {
			FragmentManager fm = getSupportFragmentManager();
			FrameLayout pagerAreaFrame = (FrameLayout) findViewById(R.id.containerContentDetail);
			FragmentTransaction ft = fm.beginTransaction();

			// Detail screens are added, not replaced, so the screen below survives and can be
			// shown again when the back stack pops.
			ft.add(R.id.containerContentDetail, fragment);

			// On the first detail screen, the detail pane replaces the main pane. Later screens
			// hide the current top detail fragment instead.
			if (pagerAreaFrame.getVisibility() == View.GONE) {
				pagerAreaFrame.setVisibility(View.VISIBLE);
				mainPane.setVisibility(View.GONE);
			} else {
				BaseFragment oldFragment = (BaseFragment) fm.findFragmentById(R.id.containerContentDetail);
				ft.hide(oldFragment);
			}

			ft.addToBackStack((String) null);
			ft.commit();
			// Running the transaction at once lets findFragmentById and getCurrentFragment see the
			// new screen before this method returns. A commit after the state is saved throws, and
			// the exception is caught and logged.
			fm.executePendingTransactions();

		} catch (Exception e) {
			Utils.logDebugError(TAG, "openNewFragment(BaseFragment newFragment)", e);
		}
	}

	/**
	 * The TROUBLESHOOTING flag is merged only into existing arguments. A fragment without
	 * arguments opens without the flag.
	 */
	void openTroubleshooting(BaseFragment fragment) {
		Bundle params = new Bundle();
		params.putBoolean("TROUBLESHOOTING", true);
		if (fragment.getArguments() != null) {
			fragment.getArguments().putAll(params);
		}
		openNewFragment(fragment);
	}

	/*** [BEGIN] ACTION LISTENER Communication */

	@Override
	public void startAction(String actionLink, Bundle params, boolean showProgress, OnCancelListener l) {
		// A progress dialog is shown only if none is showing, so nested starts do not stack
		// dialogs. The flag is also written into the params, when they exist, for the running
		// action.
		if (showProgress && !progressShowing) {
			showProgress(getString(R.string.loading_data), l);
		}
		if (params != null)
			params.putBoolean("showProgress", showProgress);
		startAction(actionLink, params);
	}

	@Override
	public void startAction(String actionLink, Bundle params, boolean showProgress) {
		// The cancel listener is given this action's name, so cancelling the progress dialog stops
		// only this action.
		if (showProgress && !progressShowing) {
			String[] actionsToStop = new String[]{
				actionLink
			};
			showProgress(getString(R.string.loading_data), new ServiceCancelListener(this, this, actionsToStop));
		}
		if (params != null)
			params.putBoolean("showProgress", showProgress);
		startAction(actionLink, params);
	}

	@Override
	public void startAction(String actionLink, Bundle params, boolean showProgress, String stringProgress) {
		if (showProgress && !progressShowing) {
			String[] actionsToStop = new String[]{
				actionLink
			};
			showProgress(stringProgress, new ServiceCancelListener(this, this, actionsToStop));
		}
		if (params != null)
			params.putBoolean("showProgress", showProgress);
		startAction(actionLink, params);
	}

	/**
	 * Every overload ends here. The action runs on a ServiceActionThread, and its result later
	 * reaches handleMessage, tagged with the action name.
	 */
	@Override
	public void startAction(final String actionLink, final Bundle params) {
		startScraping(new ServiceActionThread(this, actionLink, params));
	}

	@Override
	public void stopAllActions() {
		Utils.logInfo(TAG, "stop all actions ");
		if (service != null) {
			try {
				service.connect();
			} catch (RemoteException e) {
				Utils.logDebug(TAG, "Error during stop action");
			}
		}
	}

	@Override
	public void stopAction(String actionLink) {

		// A null service is only logged.
		Utils.logInfo(TAG, "stop action " + actionLink);

		if (service != null) {
			try {
				service.startFlow(actionLink);
			} catch (RemoteException e) {
				Utils.logDebug(TAG, "Error during stop action");
			}
		} else {
			Utils.logInfo(TAG, "service is null during stop action " + actionLink);
		}

	}

	/**
	 * These overrides pass the BaseActivity implementations through unchanged to the
	 * fragment-facing interfaces. The three-argument popup always uses an icon without highlight.
	 */
	@Override
	public boolean isScrapingActive() {
		return super.isScrapingActive();
	}

	@Override
	public void showPopupDialog(String title, int popupCollectiveIconDrawable, OnClickListener listener) {
		super.showPopupDialog(title, popupCollectiveIconDrawable, listener, false);
	}

	@Override
	public void showPopupDialog(String title, int popupCollectiveIconDrawable, OnClickListener listener, boolean highlightIcon) {
		super.showPopupDialog(title, popupCollectiveIconDrawable, listener, highlightIcon);
	}

	@Override
	public void showIconMessage(String label, int drawable) {
		super.showIconMessage(label, drawable);
	}

	@Override
	public void showTextMessage(String title, String message, String label) {
		super.showTextMessage(title, message, label);
	}

	@Override
	public void showErrorPopup(String title, String errorTitle, String errorMessage, OnClickListener listener) {
		super.showErrorPopup(title, errorTitle, errorMessage, listener);
	}

	@Override
	public void showTwoButtonDialog(String header, String message, String stringBodyMessage, OnClickListener listenerCancel, OnClickListener listener) {
		super.showTwoButtonDialog(header, message, stringBodyMessage, listenerCancel, listener);
	}

	@Override
	public void showDialog(String stringLabel, OnClickListener listener) {
		super.showDialog(stringLabel, listener);
	}

	@Override
	public void showDialogWithButton(String stringLabel, String button, OnClickListener listener) {
		super.showDialogWithButton(stringLabel, button, listener);
	}

	@Override
	public void showCustomDialog(String layout, String title, String button, OnClickListener listener) {
		super.showCustomDialog(layout, title, button, listener);
	}

	@Override
	public void showDialogWithTwoListeners(String stringLabel, OnClickListener listenerCancel, OnClickListener listener) {
		super.showDialogWithTwoListeners(stringLabel, listenerCancel, listener);
	}

	@Override
	public void showInfoDialog() {
		super.showInfoDialog();
	}

	@Override
	public void showReminderDialog() {
		super.showReminderDialog();
	}

	@Override
	public void showListDialog(String title, String[] descriptions, OnItemClickListener listener) {
		super.showListDialog(title, descriptions, listener);
	}

	@Override
	public void showChoiceDialog(String stringLabel, OnClickListener listenerCancel, OnClickListener listener) {
		super.showChoiceDialog(stringLabel, listenerCancel, listener);
	}
	
	/**
	 * Normalizes and stores the URL. A null result does nothing. URLs that fail isH3gUrl only show
	 * the titled dialog, without the URL; the rest open directly through WidgetUtils.
	 */
	@Override
	public void showOrOpenUrl(String title, String url, OnClickListener listener) {
		internalUrl = Utils.ensureHttpPrefix(url);
		if (internalUrl != null) {			
			if (!Utils.isH3gUrl(internalUrl)) {
				super.showDialog(title, listener);
			}
			else {
				WidgetUtils.openUrl(context, internalUrl);
				Utils.logInfo(TAG, "Open Internal Url = " + internalUrl);
			}
		}
	}

	@Override
	public void dismissDialog() {
		super.dismissDialog();
	}
	// [END] ACTION LISTENER TO SERVICE

	// cache managment
	@Override
	public void refresh() {
		contentCache.clearAll();
	}

	@Override
	public void setContent(String url) {
		contentCache.remove(url);
	}

	// content callback
	@Override
	public void reloadCurrentSection() {
		startScraping(getPageFragment(lastFragmentIndex));
	}


	/**
	 * Sets the title from the fragment's menu string. A null fragment, an id of 0 or -1, or a
	 * failed lookup all give an empty title.
	 */
	public void startScraping(BaseFragment actual) {

		if (actual == null) {
			setTitleSection("");
			return;
		}

		String title = "";
		try {
			int titleId = actual.getNameMenuResId();
			if (titleId != -1 && titleId != 0) {
				title = getResources().getString(titleId);
			}
		} catch (Exception e) {
		}
		setTitleSection(title);

	}

	@Override
	public void setTitleSection(String label) {
		Utils.logInfo(TAG, "set Title Section with: " + label);
		// The loading placeholder string is never shown as a title and is replaced by an empty
		// string.
		if (getResources().getString(R.string.action_loading).equals(label)) {
			label = "";
		}

		if (titleView != null) {
			// Invalidating and requesting layout lets a title of a different length be measured
			// again.
			titleView.setText(label);
			titleView.invalidate();
			titleView.requestLayout();
		}
	}

	// slider controller
	BaseFragment getPageFragment(int pos) {
		BaseFragment actual = pageFragments.get(pos);

		String title = "";
		try {
			title = getResources().getString(actual.getNameMenuResId());
		} catch (Exception e) {
		}
		Utils.logInfo(TAG, "getPageFragment: " + title);

		return actual;
	}

	/**
	 * Acts on a stored notification. The drawer is toggled first, then the type picks the request:
	 * banner film, contact-us message, or news and polls details with progress.
	 */
	private void startNotificationDetails() {
		if (preferences.hasPendingNotification()) {
			onNewsTabSelected();
			if (preferences.getNotificationType().equals("banner")) {
				startBannerFilm(preferences.getNotificationId(), true);
			}
			else if (preferences.getNotificationType().equals("ticket")) {
				startContactUsNotification(preferences.getNotificationId(), true);
			}
			else {
				Bundle params = new Bundle();
				params.putString("id", preferences.getNotificationId());
				params.putString("type", preferences.getNotificationType());
				params.putString("update", "true");
				startAction("notificationNewsAndPollsDetails", params, true);
			}
		}
	}

	// HANDLER MESSAGE
	@Override
	public void handleMessage(Message msg) {
		BaseFragment currentMainFragment = getCurrentFragment();

		Bundle result;
		switch (msg.what) {

			case 1:
				Utils.logWarning(TAG, "APP VERSION: 6.1.8");
				Utils.logInfo(TAG, "On action finished handler!!");
				result = (Bundle) msg.obj;
	
				Utils.logInfo(TAG, "On action finished : " + result.getString("action"));
				try {
					// The progress dialog is hidden only when service.isConnected() returns false.
					if (!service.isConnected()) {
						hideProgress();
					}
				}catch (Exception e) {
					Utils.logDebugError(TAG, "isProgressDialogVisible", e);
				}
	
				// Expired sessions and CANVASS_IN_PROGRESS errors are checked before the action
				// name, so they take priority for every action.
				if (result.containsKey("error") && result.containsKey("expired_session")) {
					showLoginRequired();
				} else
					if (result.containsKey("error") && result.containsKey("errorCode") && result.getString("errorCode").equalsIgnoreCase("CANVASS_IN_PROGRESS")) {
					onCanvassInProgress(result);
				} else
					if (result.getString("action").equals("checkUnreadNewsAndPollsAction")) {
					onBadgeResult(result);
				} else
					if (result.getString("action").equals("getMyNewsAndPollsAction")) {
					onNewsAndPollsResult(result);
					finishNewsLoad();
				} else
					if (result.getString("action").equals("getMosaicoProfile")) {
					onMosaicoProfileResult(result);
					registerPush();
					if (preferences.hasMosaicoProfile() && (usimLabel.getText().toString() == null || usimLabel.getText().toString().equals(""))) {
						updateUsimSelector();
					}
					if (preferences.hasMosaicoProfile() && preferences.getProposition().length() != 0) {
						initMenu();
					}
				}
				else if (result.getString("action").equals("retrieveBillingAccountDetail")) {
					onBillingAccountResult(result);
				} else
				if (result.getString("action").equals("updateUsimSelectionAction")) {
					updateUsimSelector();
				} else
					if (result.getString("action").equals("changeUsimAction")) {
					onChangeUsimResult(result);
					// These branches break out of the switch, so USIM change, login, logout, push
					// message and banner film results are never forwarded to fragments.
					break;
				} else
					if (result.getString("action").equals("loginAction")) {
					onLoginResult(result);
					break;
				} else
					if (result.getString("action").equals("logoutAction")) {
					onLogoutResult(result);
					break;
				} else
					if (result.getString("action").equals("notificationNewsAndPollsDetails")) {
					onNotificationDetails(result);
				} else
					if (result.getString("action").equals("getMessageFromPushAMC")) {
					onPushMessage(result);
					break;
				} else
					if (result.getString("action").equals("bannerFilmAction")) {
					onBannerFilmResult(result);
					break;
				} else
					if (result.getString("action").equals("productsAction")) {
					// A product list that arrives while pendingOptionUri is set opens that option
					// at once.
					onOptionsResult(result);
					if (pendingOptionUri != null) {
						openPendingOption();
					}
				} else
					if (result.getString("action").equals("retrieveAllBillingData")) {
					onBillingResult(result);
				} else
					if (result.getString("action").equals("retrieveCustomerMsisdnsAction")) {
					onAssociatedMsisdns(result);
				} else
					if (result.getString("action").contains("getMosaicoOfferta")) {
					onOfferResult(result);
				} else
					if (result.getString("action").equals("portabilityAction")) {
					onPortabilityResult(result);
				} else
					if (result.getString("action").contains("getMosaicoCredito")) {
					onCreditResult(result);
				} else
				if (result.getString("action").contains("getMosaicoAutoricarica")) {
					onAutoRechargeResult(result);
				}

				// Results not consumed above go to the current fragment and then, if its child
				// back stack is not empty, to each of its BaseFragment children.
				if (currentMainFragment != null && currentMainFragment.isAdded() && result != null) {
					currentMainFragment.handlerFragment(result);
					// a screen that closed itself on its result has no child fragments left to tell
					if (currentMainFragment.isAdded() && currentMainFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
						List<Fragment> frags = currentMainFragment.getChildFragmentManager().getFragments();
						for (Fragment eachChild : frags) {
							if (eachChild instanceof BaseFragment) {
								((BaseFragment) eachChild).handlerFragment(result);
							}
						}
					}
				}
				break;

			case 2:
				Utils.logInfo(TAG, "Service connected");
				// On connect, any stored notification is handled and a banner film is requested
				// when the push status is "noPush".
				startNotificationDetails();

				if (preferences.getPushStatus()!=null && preferences.getPushStatus().equals("noPush")) {
					startBannerFilm(null, true);
				}

				// A non-parent number whose session has no USIM list gets its saved list back,
				// then a selector update action runs.
				if (preferences.hasParentMsisdn() 
						&& !preferences.isParentMsisdn(preferences.getMsisdn()) 
						&& (!ServiceUrls.sessionBundle.containsKey("usims") 
							|| ServiceUrls.sessionBundle.getStringArrayList("usims").size() == 0)) {
					Utils.logInfo(TAG, "RESTORE all saved switched usim after background");
					ArrayList<String> usims = preferences.getSavedUsims();
					ServiceUrls.sessionBundle.putStringArrayList("usims", usims);
					startAction("updateUsimSelectionAction", new Bundle());
				}
				
				if (!pagerSelecting && currentMainFragment != null && service != null) { // If pager has been not restored from the status
					startScraping(currentMainFragment);
					openMainFragment(currentMainFragment);
				}
				if (preferences.hasPendingNotification()) {
					Bundle params = new Bundle();
					params.putString("id", preferences.getNotificationId());
					params.putString("type", preferences.getNotificationType());
					params.putString("update", "true");
			
					try {
						// Banner and ticket notifications are skipped here; every other type sends
						// the details command straight to the service.
						if(!preferences.getNotificationType().equals("banner")
								&& !preferences.getNotificationType().equals("ticket")){
							service.sendCommand("notificationNewsAndPollsDetails", params);
						}
					} catch (RemoteException e) {
						Utils.logDebug(TAG, "handleMessageCallback() "+e.getMessage());
					}
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Success continues with the SIM association lookup. BLOCK_UPDATE_ANDROID_VERSION stops the
	 * service work, opens the block screen by class name and closes this one.
	 */
	private void onMosaicoProfileResult(Bundle b) {
		if (Utils.isSuccessBundle(b)) {
			fetchSimAssociations();
		} else {
			if (b.containsKey("errorCode") && b.getString("errorCode").equals("BLOCK_UPDATE_ANDROID_VERSION")) {
				// arrestare tutte le possibili chiamate e sporcare la storia app
				try {
					service.connect();
				} catch (Exception e) {
				}
				Intent i = new Intent();
				i.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.BlockVersionViewActivity");
				startActivity(i);
				finish();
			} else {
				pendingResponse = null;
			}

		}
	}

	private void onOfferResult(Bundle b) {
		if (Utils.isSuccessBundle(b)) {
			offerResponse = (OfferResponse) b.getSerializable("result");
		}
	}
	
	private void onCreditResult(Bundle b) {
		if (Utils.isSuccessBundle(b)) {
			creditResponse = (CreditResponse) b.getSerializable("result");
		}
	}
	
	private void onAutoRechargeResult(Bundle b) {
		if (Utils.isSuccessBundle(b)) {
			autoRechargeResponse = (AutoRechargeResponse) b.getSerializable("result");
		}
	}
	
	/**
	 * Shows the login required error
	 */
	private void showLoginRequired() {
		// The key with "_P" appended is passed as the error title, and its translation as the
		// message. The listener handles the logout.
		String message = "MIDDLEWARE_LOGIN_REQUIRED";
		OnClickListener logoutClickListener = new AutoLogoutClickListener(this);
		String errorTitle = it.h3g.areaclienti3.util.ServiceOption.translate(message + "_P", "error", "title");
		showErrorPopup(null, message + "_P", errorTitle, logoutClickListener);
	}

	/**
	 * Stops all actions before showing the popup. Actions whose names contain "Mosaico" show the
	 * remote error or a generic server error; the rest show the translated canvass message.
	 */
	private void onCanvassInProgress(Bundle b) {
		String message = "CANVASS_IN_PROGRESS";
		String errorMessage;

		stopAllActions();

		if (b.getString("action").contains("Mosaico")) {
			if (b.containsKey("remoteError")) {
				errorMessage = b.getString("remoteError");
			} else {
				errorMessage = getString(R.string.serverError);
			}
		} else {
			errorMessage = it.h3g.areaclienti3.util.ServiceOption.translate(message, "error", "title");
		}
		OnClickListener logoutClickListener = new CanvassLogoutClickListener(this);
		showErrorPopup(null, message, errorMessage, logoutClickListener);
	}

	/**
	 * Retrieve the list of Usims
	 */
	private void fetchSimAssociations() {
		Utils.logInfo(TAG, "SIM Associated msisdns start");
		
		Utils.logInfo(TAG, "SIM Associated - hasParentMsisdn(): " + preferences.hasParentMsisdn());
		Utils.logInfo(TAG, "SIM Associated - isParentMsisdn: " + preferences.isParentMsisdn(preferences.getMsisdn()));
		Utils.logInfo(TAG, "SIM Associated - containsKey(usims): " + ServiceUrls.sessionBundle.containsKey("usims"));
		
		// Only a parent number with the consumer proposition asks for associated numbers. The
		// empty label makes the later profile handling refill it.
		if (preferences.isParentMsisdn(preferences.getMsisdn()) && preferences.getProposition().equalsIgnoreCase("consumer")) {

			Bundle params = new Bundle();
			
			if (usimLabel != null)
				usimLabel.setText("");
			
			params.putString("parentMsisdn", preferences.getMsisdn());
			startAction("retrieveCustomerMsisdnsAction", params);
			
		} else { // restore switched usims after background
			// Applies the same restore rule as the service-connected case in handleMessage and
			// onResume.
			if (preferences.hasParentMsisdn() && !preferences.isParentMsisdn(preferences.getMsisdn())
					&& (!ServiceUrls.sessionBundle.containsKey("usims") || ServiceUrls.sessionBundle.getStringArrayList("usims").size() == 0)) {
				Utils.logInfo(TAG, "RESTORE all saved switched usim after background");
				ArrayList<String> usims = preferences.getSavedUsims();
				ServiceUrls.sessionBundle.putStringArrayList("usims", usims);
				startAction("updateUsimSelectionAction", new Bundle());
			}
		}
	}


	private void onAssociatedMsisdns(Bundle b) {
		Utils.logInfo(TAG, "onAssociated Msisdns Result");
		if (Utils.isSuccessBundle(b)) {
			Bundle result = b.getBundle("result");
			// The numbers are kept in both the session bundle and preferences. The update action's
			// result then refreshes the selector through updateUsimSelector.
			ArrayList<String> targetMsisdns = result.getStringArrayList("targetMsisdns");
			ServiceUrls.sessionBundle.putStringArrayList("usims", targetMsisdns);
			preferences.saveUsims(targetMsisdns);
			startAction("updateUsimSelectionAction", new Bundle());
		} else {
			Utils.logDebug(TAG, "Error found in associated Usim results");
			String errorMessage;
			if (b.containsKey("remoteError")) {
				errorMessage = b.getString("remoteError");
			} else {
				// When missing, the message falls back to a translated text and the code falls
				// back to the same key.
				errorMessage = it.h3g.areaclienti3.util.ServiceOption.translate("MY_SIM_API_ERROR_2", "error", "title");
			}
			String errorCode;
			if (b.containsKey("errorCode")) {
				errorCode = b.getString("errorCode");
			} else {
				errorCode = "MY_SIM_API_ERROR_2";
			}

			showTextMessage("Il mio 3", errorCode, errorMessage);
		}
	}

	// ON OPTIONS callback
	final void openPendingOption() {

		try {
			openOptionDetail(optionsData.getCatalog(), pendingOptionUri);
			pendingOptionUri = null;
		} catch (Exception e) {
			Utils.logDebugError(TAG, "openOptionDetailByUriObject", e);
			showTextMessage(null, getString(R.string.lbl_error_header), getString(R.string.serverError));
		}

	}

	/**
	 * Looks the URI up in the catalog. A non-empty effective value is shown as a message with its
	 * HTML reduced to text; otherwise the option detail screen opens. A missing product shows a
	 * server error.
	 */
	private void openOptionDetail(ProductMap catalog, String uri) {

		Product product = null;

		if (catalog != null && uri != null) {
			product = catalog.findProduct(uri);
		}

		if (product != null) {
			String textDetail = product.getEffectiveValue();
			if (textDetail != null && !textDetail.equals("")) {
				showTextMessage("Opzioni e Servizi", getString(R.string.lbl_error_header), Html.fromHtml(textDetail).toString());
			} else {
				BaseFragment fragment = new OptionDetailFragment();
				Bundle params = new Bundle();
				params.putSerializable("optionsData", product);

				Object r = appConfig.getWidgetByPrefix("getMosaicoOfferta");
				if (r != null) {
					BaseResponse resp = (BaseResponse) r;
					if (resp.isSuccess() && resp instanceof OfferResponse) {
						OfferResponse o = (OfferResponse) resp;
						// The offer widget is attached only when its option code equals the
						// product key.
						if (o.getResponse().getOffer().getOptionCode() != null && product.getKey().equals(o.getResponse().getOffer().getOptionCode())) {
							params.putSerializable("offer", (OfferResponse) resp);
						}
					}
				}
				Object rTs = appConfig.getWidgetByPrefix("getMosaicoOption");
				if (rTs != null) {
					BaseResponse tsResp = (BaseResponse) rTs;
					if (tsResp.isSuccess() && tsResp instanceof TroubleShootingResponse) {
						TroubleShootingResponse resp = (TroubleShootingResponse) tsResp;
						params.putSerializable("troubleShooting", (Serializable) resp.getResponse().getTroubleShooting());
						List<ServiceOption> o = resp.getResponse().getOptions();
						// The loop stops at the first troubleshooting option whose code equals the
						// product key.
						for (int i = 0; i < o.size(); i++) {
							ServiceOption s = o.get(i);
							if (product.getKey().equals(s.getOptionCode())) {
								params.putSerializable("option", s);
								break;
							}
						}
					}
				}

				fragment.setArguments(params);
				openNewFragment(fragment);
			}
		} else {
			showTextMessage("Opzioni e Servizi", getString(R.string.lbl_error_header), getString(R.string.serverError));
		}

	}

	private void onNotificationDetails(Bundle result) {
		// The stored notification is cleared first, so onResume and the service-connected case do
		// not handle it again.
		preferences.clearNotification();
			
		BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.containerContentDetail);
			
		if (result.containsKey("error")) {// show error message
			// Only errors that carry remoteError cancel the system notifications and show a
			// message. Other errors are silent.
			if (result.containsKey("remoteError")) {
				try {
					NotificationManager nc = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
					nc.cancelAll();
				} catch (Exception e) {
				}
				String errorMessage = result.getString("remoteError");
				showIconMessage(errorMessage, 2);
			}
			
		} else {
			if (result.getBoolean("update")) {
				checkUnreadNewsAndPolls();
			}
		
			// The condition reduces to: no detail fragment, or one that is not already a
			// NewsDetailsFragment. This keeps two detail screens from stacking.
			if (fragment != null && !(fragment instanceof NewsDetailsFragment) || fragment == null) {
				fragment = new NewsDetailsFragment();
				Bundle params = new Bundle();
				params.putSerializable("notificationObject", result.getSerializable("result"));
				fragment.setArguments(params);
		
				openNewFragment(fragment);
			}
		}
	}

	void startContactUsNotification(String id, boolean showError) {
		Utils.logInfo(TAG,"Start NOTIFICA CONTATTACI");
		Bundle params = new Bundle();
		try {
			params.putString("id", id);
			params.putString("socialClientId", preferences.getSocialClientId());
			// Goes straight to the service without progress. The reply is handled by
			// onPushMessage.
			service.sendCommand("getMessageFromPushAMC", params);
		} catch (RemoteException e) {
			Utils.logDebug(TAG, "Error during start action");
		}
	}

	private void onPushMessage(Bundle result) {
		preferences.clearNotification();
		if (result.containsKey("error")) {
			Utils.logDebug(TAG, "Errore apertura push contattaci");
			showIconMessage(it.h3g.areaclienti3.util.ServiceOption.translate("BANNER_NOT_ASSOCIATED", "error", "title"), 2);
		} else {
			if (result.containsKey("result")) {
				Bundle resultApp = new Bundle();
			
				// The reply screen receives a copy of the result with flow "A" and reply true,
				// plus the message id and social client id.
				Bundle params = new Bundle(result.getBundle("result"));
				params.putString("flow", "A");
				params.putBoolean("reply", true);
				resultApp.putBundle("params", params);
				resultApp.putString("id", result.getString("id"));
				resultApp.putString("socialClientId", result.getString("socialClientId"));
			
				BaseFragment fragment = new MessageDetailFragment();
				fragment.setArguments(resultApp);
		
				openNewFragment(fragment);
			}
		}
	}

	/**
	 * bannerId may be null, as on the "noPush" path. The result is handled in onBannerFilmResult.
	 */
	final void startBannerFilm(String id, boolean showError) {
		Bundle params = new Bundle();
		try {
			params.putString("bannerId", id);
			params.putBoolean("showError", showError);
			service.sendCommand("bannerFilmAction", params);
		} catch (RemoteException e) {
			Utils.logDebug(TAG, "Error during start action");
		}
	}

	private void onBannerFilmResult(Bundle result) {
		preferences.clearNotification();

		if (result.containsKey("error")) {// show error message
			Utils.logDebug(TAG, "Errore apertura banner film");
		} else {
			if (result.containsKey("result")) {
				FilmBanner banner = (FilmBanner) result.getSerializable("result");
				// A banner without error opens the film screen with the whole result bundle and
				// clears the stored film. A banner with error shows a message only when the owner
				// is wrong and the code is not NO_BANNERS.
				if(!banner.hasError()){
					Intent i = new Intent(context, BannerFilmActivity.class);
					i.putExtra("bannerFilm", result);
					startActivity(i);
					preferences.clearBannerFilm();
				} else {
					Utils.logVerbose(TAG, "Errore apertura banner film: "+ banner.getErrorCode());
					if(banner.isOwnerNotCorrect() && !banner.getErrorCode().equalsIgnoreCase("NO_BANNERS")){
						showIconMessage(it.h3g.areaclienti3.util.ServiceOption.translate("BANNER_NOT_ASSOCIATED", "error", "title"), 2);
					}
				}
			}
		}
	}


	private void onOptionsResult(Bundle c) {
		if (Utils.isSuccessBundle(c)) {
			Utils.logInfo(TAG, "On options callback");

			// A missing list is logged, and the earlier optionsData is kept.
			ProductList productList = (ProductList) c.getSerializable("result");
			if (productList == null) {
				Utils.logDebug(TAG, "Result not found!");
			} else {
				this.optionsData = productList;
			}
		}
	}

	/**
	 * News managment
	 */
	private void finishNewsLoad() {
		// The refresh spinner stops and the state returns to 0 unless FlagChecker.containsOne
		// accepts the current state value.
		if (!FlagChecker.containsOne(new int[]{contentState})) {
			stopPullRefresh();
			contentState = 0;
		}
		
		if (initialLoad) {
			findViewById(R.id.pullRefreshProgress).setVisibility(View.GONE);
		} else {
			initialLoad = true;
		}
	}
	/**
	 * Marks the start of a news load: it empties the drawer, sets contentState to 1 and hides the
	 * error text until a result arrives.
	 */
	private void prepareNewsLoad() {
		if (initialLoad) {
			findViewById(R.id.pullRefreshProgress).setVisibility(View.VISIBLE);
		}

		this.newsContainer = (LinearLayout) findViewById(R.id.news_container);
		newsContainer.removeAllViews();

		contentState = 1;
		TextViewCustom errorMsg = (TextViewCustom) findViewById(R.id.txtProgressError); // used (even shared) with No_mex in errors
		errorMsg.setVisibility(View.GONE);
	}

	
	/**
	 * Completes the pull-refresh only when one is running.
	 */
	private void stopPullRefresh() {
		if (refreshView != null && refreshView.isRefreshing()) {
			refreshView.onRefreshComplete();
		}
	}

	@Override
	public void onBackPressed() {
		// With the news drawer open, Back closes it; while it moves, Back does nothing (open() only
		// starts from closed). Fragment navigation runs only with the drawer closed.
		if (!slidingMenu.isClosed()) {
			if (slidingMenu.isOpen()) {
				slidingMenu.close();
				stopAction("getMyNewsAndPollsAction");
			} else {
				slidingMenu.open();
			}
		} else {
			// With nothing on the back stack and the home page not showing, Back returns to page 0
			// instead of leaving.
			if (getSupportFragmentManager().getBackStackEntryCount() == 0 && !isOnHomeFragment()) {
				showFragmentAt(0);
			} else {
				super.onBackPressed();

				// The screen under the popped entry was hidden by openNewFragment, so it is shown
				// again explicitly and its title restored.
				BaseFragment fragment = getCurrentFragment();
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

				// Once the stack is empty the content is shown again. Home is reloaded at page 0;
				// any other page fragment is just shown.
				if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
					showContent();

					if (isOnHomeFragment()) {
						showFragmentAt(0);
					} else {
						ft.show(fragment);
						ft.commit();
					}
				} else {
					ft.show(fragment);
					ft.commit();
				}

				startScraping(fragment);
			}

		}
	} 

	@Override
	protected void onPause() {
		// Stops the refresh, the progress dialog and all actions before marking the app as in the
		// background.
		stopPullRefresh();
		hideProgress();
		stopAllActions();
		preferences.setInBackground(true);
		super.onPause();
		Utils.logInfo(TAG, "on Pause");
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The analytics manager is set up lazily on the first start. Pending click-to-call reports
		// are then flushed.
		if (!CountlyManager.getInstance().isReady()) {
			CountlyManager.getInstance().init(context);
		}
		CountlyManager.getInstance().onStart();
		
		Utils.logInfo(TAG, "on Start");
		preferences.setForeground(true);
		ClickToCallReportManager reportMan = new ClickToCallReportManager(context);
		reportMan.flushReports();
	}

	@Override
	protected void onStop() {
		if (CountlyManager.getInstance().isReady()) {
			CountlyManager.getInstance().onStop();
		}
		super.onStop();
		Utils.logInfo(TAG, "on Stop");
		preferences.setForeground(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the background flag and asks HtmlActions to check the session, ignoring any
		// failure.
		preferences.setInBackground(false);
		Utils.logInfo(TAG, "on Resume");
		
		try {
			HtmlActions.getInstance().checkSessionBackground();
		}
		catch (Exception e) {
		}

		// A stored notification restores the USIM list when needed, returns to page 0, and opens
		// its details if the service is bound. Without one, either the switched USIMs are restored
		// or, for "noPush", a banner film is requested.
		if (preferences.hasPendingNotification()) {

			if (!ServiceUrls.sessionBundle.containsKey("usims") || ServiceUrls.sessionBundle.getStringArrayList("usims").size() == 0 ) {

				ArrayList<String> usims = preferences.getSavedUsims();
				if (usims != null && !usims.isEmpty()) {
					Utils.logInfo(TAG, "RESTORE all saved switched usim after background");
					ServiceUrls.sessionBundle.putStringArrayList("usims", usims);
					startAction("updateUsimSelectionAction", new Bundle());
				}
			}
			Utils.logInfo(TAG, "News da background");
			showFragmentAt(0);
			
			if (service != null) {
				startNotificationDetails();
			}
		} 
		else if (preferences.hasParentMsisdn() && !preferences.isParentMsisdn(preferences.getMsisdn()) 
						&& (!ServiceUrls.sessionBundle.containsKey("usims") 
						|| ServiceUrls.sessionBundle.getStringArrayList("usims").size() == 0)) {
				// restore switched usims after background
				Utils.logInfo(TAG, "RESTORE all saved switched usim after background");
				ArrayList<String> usims = preferences.getSavedUsims();
				ServiceUrls.sessionBundle.putStringArrayList("usims", usims);
				startAction("updateUsimSelectionAction", new Bundle());
		} else if(preferences.getPushStatus()!=null && preferences.getPushStatus().equalsIgnoreCase("noPush") && service != null) {
				startBannerFilm(null, true);
		}
		// The push status defaults to "noPush" only after the checks above, so a first resume with
		// no status requests no banner film.
		if(preferences.getPushStatus()==null){
			preferences.setPushStatus("noPush");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		BaseFragment fragment = getCurrentFragment();
		
		Utils.logWarning(TAG, "onSaveInstanceState: " + fragment); 
		
		// Only the billing containers are written here. onCreate rebuilds them from this key.
		outState.putSerializable("accountContainers", accountContainers);
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Restores which pane is visible. When a detail fragment exists but its pane is hidden, every
	 * other fragment that is not a page is hidden and the detail pane shown. Otherwise the page at
	 * pos takes the title and the main pane is shown.
	 */
	private void selectPagerFragment(int pos) {
		Utils.logWarning(TAG, "selectPagerFragment: " + pos); 
		pagerSelecting = true;
		
		FragmentManager fm = getSupportFragmentManager();
		BaseFragment lastDetailFragment = (BaseFragment) fm.findFragmentById(R.id.containerContentDetail);
		
		if (lastDetailFragment != null && detailPane.getVisibility() == View.GONE) {
			
			Utils.logWarning(TAG, "frameLayout visible"); 
			
			FragmentTransaction ft = fm.beginTransaction();
			
			for (Fragment actFragment : fm.getFragments()) {
				if (actFragment != null && actFragment != lastDetailFragment && !containsPageFragment((BaseFragment) actFragment))
					ft.hide(actFragment);
			}
			
			ft.commit();
			
			startScraping(lastDetailFragment);
			
			detailPane.setVisibility(View.VISIBLE);
			mainPane.setVisibility(View.GONE);
		}
		else {
			// Retrieve correct pager fragment
			
			BaseFragment currentPageFragment = getPageFragment(pos);
			
			if (currentPageFragment != null) {
				startScraping(currentPageFragment);
			}
			
			Utils.logWarning(TAG, "pagerCustom visible"); 
			
			detailPane.setVisibility(View.GONE);
			mainPane.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageSelected(int pos) {
		showFragmentAt(pos);
	}

	/**
	 * The title is reloaded for lastFragmentIndex, not for pos. The TROUBLESHOOTING flag reaches
	 * the page only if it already has arguments.
	 */
	@Override
	public void openFragmentAt(int pos) {
		hideLoadingOverlay();
		reloadCurrentSection();

		Bundle params = new Bundle();
		params.putBoolean("TROUBLESHOOTING", true);				
		if (pageFragments.get(pos).getArguments() != null) {
			pageFragments.get(pos).getArguments().putAll(params);
		}
		
		showFragmentAt(pos);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result is stored in FlowStore before super dispatches it.
		FlowResult r= new FlowResult();
		r.setResult(resultCode);
		r.setCode(requestCode);
		r.setIntent(data);
		
		FlowStore.setCurrent(r);
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**** Actions callbacks ********/
	@Override
	public void requestBillingData(Bundle params) {
		// The mere presence of "showProgress", whatever its value, picks the progress overload,
		// which then sets it to true.
		if (params.containsKey("showProgress")) {
			startAction("retrieveAllBillingData", params, true);
		} else {
			startAction("retrieveAllBillingData", params);
		}
	}

	/**
	 * Replaces the billing containers. The outer bundle's "section" opens normalization or
	 * invoices; any other section opens nothing.
	 */
	public void onBillingResult(Bundle c) {
		if (Utils.isSuccessBundle(c)) {
			Bundle result = c.getBundle("result");
			accountContainers = (ServiceSectionList) result.getSerializable("accountContainers");
			final String sessionSection = c.getString("section");
			
			if (sessionSection != null) {
				if (sessionSection.equals("conto3Normalizzazione")) {
					NormalizationFragment newFragment = new NormalizationFragment();
					openNewFragment(newFragment);
				}
				else if (sessionSection.equals("conto3Fatture")) {
					InvoicesFragment newFragment = new InvoicesFragment();
					openNewFragment(newFragment);
				}
			}
		}
	}

	@Override
	public ServiceSectionList getAccountContainers() {
		return accountContainers;
	}

	@Override
	public void clearAccountContainers() {
		accountContainers = null;
	}

	/******* Fragment structure and behavior *****************/
	private List<BaseFragment> createPageFragments() {
		List<BaseFragment> fragments = new ArrayList<BaseFragment>();
		fragments.add(new MosaicoFragment()); // 0 - mosaico
		fragments.add(new OffersFragment()); // 1 - offers
		fragments.add(createOptionsFragment(true)); // 2 - options active
		fragments.add(new ActionableFragment()); // 3 - actionable
		fragments.add(new ContactUsFragment()); // 4 - contact us
		fragments.add(new ParentalControlFragment()); // 5 - parental control  
		fragments.add(new StoreFragment()); // 6 - store
		fragments.add(new Gd3Fragment()); // 7 - GD3 
		fragments.add(new PaybackFragment()); // 8 - payback
		fragments.add(new CardsFragment()); // 9 - cards
		fragments.add(new HelpFragment()); // 10 - help
		fragments.add(new ProfileFragment()); // 11 - profile
		fragments.add(new HomeFragment()); // 12 - billing home
		fragments.add(new TrafficTabsFragment()); // 13 - traffic
		fragments.add(new ServiceListFragment()); // 14 - service list
		fragments.add(new it.h3g.areaclienti3.fragments.store.StoreFragment()); // 15 - store
		fragments.add(new RoamingFragment()); // 16 - roaming
		fragments.add(new SettingsFragment()); // 17 - settings
		fragments.add(new SharlockFragment()); // 18 - sharlock
		fragments.add(new RechargeFragment()); // 19 - recharge
		fragments.add(new ValoreFragment()); // 20 - valore
		fragments.add(createOptionsFragment(false)); // 21 - options other
		
		fragments.add(new ExitFragment()); // 22 - exit
		return fragments;
	}

	private BaseFragment createOptionsFragment(boolean sectionApp) {
		Bundle params = new Bundle();
		if (sectionApp) {
			params.putString("sectionApp", "ACTIVE");
		}
		else {
			params.putString("sectionApp", "OTHER");
		}
		OptionsFragment fragment = new OptionsFragment();
		fragment.setArguments(params);
		return fragment;
	}
	
	/**
	 * Replaces the main pane with the stored page instance. The commit is asynchronous, and
	 * failures such as a commit after the state is saved are logged.
	 */
	public void showFragmentAt(int pos) {
		try {
			hideLoadingOverlay();
			
			getSupportFragmentManager().beginTransaction().replace(R.id.containerContentMain, pageFragments.get(pos)).commit();
		} catch (Exception e) {
			Utils.logDebugError(TAG, "openMainFragment(int pos)", e);
		}
	}

	public void openMainFragment(BaseFragment fragment) {
		try {
			hideLoadingOverlay();
			
			getSupportFragmentManager().beginTransaction().replace(R.id.containerContentMain, fragment).commit();
		} catch (Exception e) {
			Utils.logDebugError(TAG, "openMainFragment(BaseFragment fragment)", e);
		}
	}

	/**
	 * Clearing the arguments removes flags merged earlier, such as TROUBLESHOOTING, before the
	 * reused page is shown again.
	 */
	public void reopenFragmentAt(int pos, boolean cleanArgs) {
		if (cleanArgs && getPageFragment(pos).getArguments() != null) {
			getPageFragment(pos).getArguments().clear();
		}
		showFragmentAt(pos);
	}

	/**
	 * Home means that the main pane holds a MosaicoFragment.
	 */
	public boolean isOnHomeFragment() {
		BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.containerContentMain);

		return ((fragment instanceof MosaicoFragment));
	}

	@Override
	public BaseFragment getCurrentFragment() {
		// A screen a fragment opened (BaseFragment.openNewFragment) sits in content_frame_master.
		BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame_master);
		if (fragment == null || !fragment.isVisible()) {
			fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.containerContentDetail);
		}
		// Precedence runs: a visible master screen, then the detail pane, then the main pane, with
		// a visible billing screen overriding them all. Page 0 is the final fallback, so a
		// non-empty list never yields null.
		if (fragment == null) {
			fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.containerContentMain);
		}
		// A billing screen (BillingFragment.openNewFragment) sits in the billing home's secondary_view.
		Fragment billingScreen = getSupportFragmentManager().findFragmentById(R.id.secondary_view);
		if (billingScreen instanceof BaseFragment && billingScreen.isVisible()) {
			fragment = (BaseFragment) billingScreen;
		}

		if (fragment == null) {
			fragment = pageFragments.get(0);
		}
		return fragment;
	}

	/**
	 * List.contains uses equals, which for fragments is identity, so only the stored instances
	 * match.
	 */
	public boolean containsPageFragment(BaseFragment fragment) {
		return pageFragments.contains(fragment);
	}

	final void startPortabilityCheck() {
		Bundle params = new Bundle();
		params.putString("msisdn", preferences.getMsisdn());
		params.putString("proposition", preferences.getProposition());
		startAction("portabilityAction", params, true);
	}

	/**
	 * The landing page URL is Base64 encoded into the app's webview scheme and opened through
	 * WidgetUtils.
	 */
	private void openPortabilityInfo() {
		String portabilityUrl = "http://downloads.example/mosaico/publish/pages/landing-mnp-user.shtml?title=Dettaglio_Senza_Portabilita";
		WidgetUtils.openUrl(context, "h3g://webview/" + WidgetUtils.encodeBase64Url(portabilityUrl));
	}

	protected void onPortabilityResult(Bundle c) {
		Utils.logInfo(TAG, "onPortabilitity Result");
		if (Utils.isSuccessBundle(c)) {

			Bundle result = c.getBundle("result");
			// The numeric requestStatus becomes a lookup key. A status of 3, for example, is
			// looked up as "3", and only a translation of "SI", compared after upper-casing, opens
			// the detail screen with the whole bundle.
			final String status = it.h3g.areaclienti3.util.ServiceOption.translate("" + result.getInt("requestStatus"), "portability", "visibile").toUpperCase();

			if (status.equals("SI")) {
				BaseFragment fragment = new PortabilityDetailFragment();
				fragment.setArguments(c);

				openNewFragment(fragment);
			} else {
				openPortabilityInfo();
			}
		} else {
			// Missing error parts fall back to the generic server error and error header strings.
			Utils.logDebug(TAG, "Error found in onPortability results ");
			String errorMessage;
			if (c.containsKey("remoteError")) {
				errorMessage = c.getString("remoteError");
			} else {
				errorMessage = getString(R.string.serverError);
			}
			String errorCode;
			if (c.containsKey("errorCode")) {
				errorCode = c.getString("errorCode");
			} else {
				errorCode = getString(R.string.lbl_error_header);
			}

			showTextMessage("Profilo", errorCode, errorMessage);
		}
	}

	/**
	 * Builds the last-updated label with the default locale and time zone as first label, date
	 * "dd/MM/yy", second label, time "HH:mm". A zero time uses the current time.
	 */
	private String formatUpdateTime(long timeMs) {
		if (timeMs == 0) {
			timeMs = Utils.now().getTime();
		}
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
		
		Date date = new Date(timeMs);
		
		return context.getString(R.string.news_last_update_1) + " " + dateFormat.format(date) + " " + context.getString(R.string.news_last_update_2) + " " + timeFormat.format(date);
	}
}
