/*
 * Base for the app's screens. It binds the scraping service in onCreate and unbinds it in
 * onDestroy, and relays service callbacks to handlers whose messages subclasses receive through
 * handleMessage. It also runs the analytics start and stop hooks and builds the app's popups and
 * the progress dialog. Popup and progress state is static, so it is shared by every activity
 * instance. The show methods consult popupOpen, and every dismissal path resets it.
 */
package it.h3g.areaclienti3;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.h3g.areaclienti3.adapters.TextListAdapter;
import it.h3g.areaclienti3.customview.ExpandableHeightListView;
import it.h3g.areaclienti3.analytics.AnalyticsTracker;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.MaterialProgressBar;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.remoteservice.CancellableThread;
import it.h3g.areaclienti3.remoteservice.IService;
import it.h3g.areaclienti3.remoteservice.IServiceCallback;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.ServiceUrls;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.util.WidgetOrder;
import it.h3g.areaclienti3.action.CountlyManager;
import it.h3g.areaclienti3.permissions.PermissionHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Subclasses must implement handleMessage; it is the hook for messages the service callbacks
 * deliver.
 */
public abstract class BaseActivity extends android.support.v4.app.FragmentActivity {

	public abstract void handleMessage(Message msg);

	/**
	 * Static, so one open popup blocks the next one in any activity. A blocked call clears the
	 * flag instead of showing, so the call after it goes through.
	 */
	public static boolean popupOpen = false;
	protected boolean popupPending = false;
	/**
	 * The progress dialog and its label and cancel listener are static, so reshowProgress can
	 * rebuild the last dialog. onDestroy only dismisses the dialog when the activity being
	 * destroyed owns it.
	 */
	private static AlertDialog progressDialog;
	protected static Boolean progressShowing = false;
	protected static String progressMessage = "";
	protected static DialogInterface.OnCancelListener progressCancelListener = null;
	/**
	 * Static map of message timestamps seen by recordTimestamp. It is only added to and never
	 * cleared, and every access is synchronized on the map itself.
	 */
	private static HashMap<Long,Boolean> processedTimestamps = new HashMap<Long, Boolean>();
	protected Utils tracker;
	protected UserSession preferences;
	protected WidgetOrder appConfig;
	protected ServiceOption labelProvider;
	protected AlertDialog alertDialog;
	public View.OnClickListener retryListener = new BaseCloseClickListener(this);

	/**
	 * Volatile so that other threads see the latest thread or null; startScraping and stopScraping
	 * write it under the activity's lock.
	 */
	protected volatile CancellableThread scrapingThread;

	protected boolean flag = false;

	protected IService service = null;
	/**
	 * Field initializers run in order, so this handler exists before the callback below refers to
	 * it. onScrapingComplete posts message 4 here.
	 */
	Handler handler = new Handler(new BaseLogMessageCallback(this));
	/**
	 * createHandler returns a new handler on each call, so the callback and the service connection
	 * each get a separate handler.
	 */
	protected IServiceCallback serviceCallback = new BaseActivity$ScrapingServiceCallback(this,this.createHandler());
	protected ServiceConnection serviceConnection = new RemoteServiceConnection(this, createHandler(), serviceCallback);
	/**
	 * Set after bindService is requested, whatever that call returns. It guards
	 * unbindScrapingService so that unbinding happens at most once per bind.
	 */
	protected boolean bound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helpers are built only when still null, so values a subclass assigned before this
		// point are kept.
		if (tracker == null) {
			tracker = new Utils(this);
		}
		if (labelProvider == null) {
			labelProvider = new ServiceOption(this);
		}
		if (preferences == null) {
			preferences = UserSession.getInstance(this);
		}
		if (appConfig == null) {
			appConfig = WidgetOrder.getInstance();
		}
		// Binding happens on every creation; onDestroy undoes it.
		bindScrapingService(serviceConnection);
	}

	@Override
	protected void onStart() {
		Bundle extras = getIntent().getExtras();
		// The activity is tracked unless the launching intent carries an "imageC" extra.
		if(extras == null || !(extras.containsKey("imageC"))) {
			AnalyticsTracker.trackActivity(this);
		}
		// Countly is initialised lazily with the application context, so its onStart below always
		// runs on a ready instance.
		if(!CountlyManager.getInstance().isReady()) {
			CountlyManager.getInstance().init(this.getApplicationContext());
		}
		CountlyManager.getInstance().onStart();
		super.onStart();
	}

	@Override
	protected void onStop() {
		AnalyticsTracker.sendActivityHit(this);

		// Countly's onStop is skipped when it was never initialised.
		if (CountlyManager.getInstance().isReady()) {
			CountlyManager.getInstance().onStop();
		}
				
		super.onStop();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result to PermissionHelper after the framework has handled it.
		PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any open popup is dismissed and the shared flag reset, so the next activity is not
		// blocked by a stale flag.
		if (alertDialog != null) {
			alertDialog.dismiss();
			popupOpen = false;
		}
		// The progress dialog is dismissed only if this activity owns it, because another live
		// activity may be showing it.
		if (progressDialog != null && progressDialog.getOwnerActivity() == this) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		Utils.logWarning("BaseActivity", "Destroying activity... Unbinding service connection");
		unbindScrapingService(serviceConnection, serviceCallback);
	}

	/**
	 * The new thread replaces the field and starts at once; a thread already stored there is not
	 * stopped first.
	 */
	public synchronized void startScraping(CancellableThread scrapingThread) {
		this.scrapingThread = scrapingThread;
		this.scrapingThread.start();
	}

	public synchronized void stopScraping() {
		// The field is cleared before cancelling, so callers never see a thread that is being torn
		// down. interrupt wakes the thread if it is blocked in sleep or wait.
		if (scrapingThread != null) {
			CancellableThread scrapingThread = this.scrapingThread;
			this.scrapingThread = null;
			scrapingThread.cancel();
			scrapingThread.interrupt();
		}
	}


	/**
	 * Builds the single-button popup that showPopupDialog and showErrorPopup share. The second
	 * button is hidden, an icon of -1 hides the image, and a null listener becomes a
	 * dismiss-and-reset listener.
	 */
	private void showErrorDialog(String label, String button, String title, int icon, View.OnClickListener listener) {
		// The placeholder "GENERIC_ERROR" is matched case-insensitively after trimming, so "
		// generic_error " is also replaced by the generic string resource.
		if( label != null && label.trim().equalsIgnoreCase("GENERIC_ERROR")) {
			label = getString(2131231260);
		}

		dismissDialog();
		AlertDialog.Builder dialog;

		dialog = new AlertDialog.Builder(this);
		dialog.setCancelable(false);
		alertDialog = dialog.create();

		LayoutInflater inflater = getLayoutInflater();
		View getView = inflater.inflate(2130968606, null);

		TextViewCustom textDialog = (TextViewCustom) getView.findViewById(2131755152);
		TextViewCustom messageDialog = (TextViewCustom) getView.findViewById(2131755163);
		ButtonCustom firstButton = (ButtonCustom) getView.findViewById(2131755164);
		ButtonCustom secondButton = (ButtonCustom) getView.findViewById(2131755165);
		secondButton.setVisibility(View.GONE);
		ImageView icon_alert = (ImageView) getView.findViewById(2131755162);
		if( icon == -1) {
			icon_alert.setVisibility(View.GONE);
		}else{
			icon_alert.setVisibility(View.VISIBLE);
			icon_alert.setImageResource(icon);
		}
		
		textDialog.setText(title);
		messageDialog.setText(label);
		firstButton.setText(button);
		alertDialog.setView(getView, 0, 0, 0, 0);
		
		
		if( listener == null) {
			listener = new BaseDismissResetClickListener(this);
		}
		alertDialog.setOnDismissListener(new BaseDismissResetListener(this));
		firstButton.setOnClickListener(listener);

		// The popup is shown only while the activity is not finishing, and popupOpen is set only
		// when it is actually shown.
		if (!isFinishing()) {
			alertDialog.show();
			popupOpen = true;
		}
	}


	/**
	 * override bypasses the open-popup check. Type 0, 2 or 1 selects the icon, title and button
	 * text; any other type leaves them empty with drawable -1, so showErrorDialog hides the icon.
	 * For example, type 5 gives no icon and an empty title.
	 */
	protected void showPopupDialog(String label, int type, View.OnClickListener listener, boolean override) {

		// A popup is already open: skip this one and clear the flag
		if (popupOpen && !override) {
			popupOpen = false;
			Utils.logVerbose("BaseActivity", "popup non mostrato poiché un altro è aperto");
		}else{
			dismissDialog();
			String title = "";
			String button = "";
			int drawable = -1;
			switch (type) {
			case 0:
				drawable = getResources().getIdentifier("icon_ok", "drawable", getPackageName());
				title = getString(2131232289);
				button = getString(2131231136);
				break;

			case 2:
				drawable = getResources().getIdentifier("icon_alert", "drawable", getPackageName());
				title = getString(2131232288);
				button = getString(2131231136);
				break;

			case 1:
				drawable = getResources().getIdentifier("icon_error", "drawable", getPackageName());
				title = getString(2131232287);
				button = getString(2131231122);
				// Only the error type replaces a null or blank label with the generic string.
				if( label == null || label.trim().equals("")) {
					label = getString(2131231260);
				}
				break;
			}
			showErrorDialog(label, button, title, drawable, listener);
		}
	}
	/**
	 * Apre un popup di errore
	 */
	public void showErrorPopup(String errCode, String errDescr, String cause, View.OnClickListener listener){


		// Unlike showPopupDialog, this path has no override, so an open popup always blocks it.
		if (popupOpen) {
			popupOpen = false;
			Utils.logVerbose("BaseActivity", "popup non mostrato poiché un altro è aperto");
		}else{
			int drawable = getResources().getIdentifier("icon_error", "drawable", getPackageName());
			String title = getString(2131232287);
			String label = null;
			String button = getString(2131231122);
			if (cause == null || cause.trim().equals("")) {
				cause = getString(2131231260);
			}

			label = cause;

			// The error is reported through the tracker before the popup is built, using the cause
			// after blank-to-generic substitution.
			tracker.reportError(errCode, errDescr, cause);

			showErrorDialog(label, button, title, drawable, listener);
		}

	}

	protected void showIconMessage(String label, int type) {
		showPopupDialog(label, type, null, false);
	}

	protected void showTextMessage(String errCode, String errDescr, String cause) {
		showErrorPopup(errCode, errDescr, cause, null);
	}

	/**
	 * Shares the layout used by showErrorDialog but keeps both buttons. A null secondListener
	 * becomes a dismiss-and-reset listener; the first listener is used as given.
	 */
	public void showTwoButtonDialog(String message, String firstButtonText,
			String secondButtonText, View.OnClickListener firstListener,
			View.OnClickListener secondListener) {
		
		
		if (popupOpen) {
			popupOpen = false;
			Utils.logVerbose("BaseActivity", "popup non mostrato poiché un altro è aperto");
		}else{

			dismissDialog();
			String contentText=message;
			if (contentText != null
					&& "GENERIC_ERROR".equalsIgnoreCase(contentText.trim())) {
				contentText = getString(2131231260);
			}
			
			AlertDialog.Builder dialog;
	
			dialog = new AlertDialog.Builder(this);
			dialog.setCancelable(false);
			alertDialog = dialog.create();
	
			LayoutInflater inflater = getLayoutInflater();
			View getView = inflater.inflate(2130968606, null);
	
			TextView messageDialog = (TextView) getView.findViewById(2131755163);
			// Scrolling lets long messages fit in the fixed dialog area.
			messageDialog.setMovementMethod(new ScrollingMovementMethod());
			Button firstButton = (Button) getView.findViewById(2131755164);
			Button secondButton = (Button) getView.findViewById(2131755165);
			alertDialog.setView(getView, 0, 0, 0, 0);
			
			if( secondListener == null) {
				secondListener = new BaseDismissResetClickListener(this);
			}
			secondButton.setOnClickListener(secondListener);
			secondButton.setText(secondButtonText);
	
			firstButton.setOnClickListener(firstListener);
	
			firstButton.setText(firstButtonText);
			// The text is parsed as HTML and converted back to plain text, so markup is stripped
			// and entities are decoded; for example, "a &amp; <b>b</b>" shows as "a & b".
			messageDialog.setText(Html.fromHtml(contentText).toString());
	
			// The dismiss listener is attached here, before show, so it also runs when the dialog
			// is dismissed from code.
			alertDialog.setOnDismissListener(new BaseDismissFlagListener(this));

			if (!isFinishing()) {
				alertDialog.show();
				popupOpen=true;
			}
		}
	}

	/**
	 * Confirmation dialog with the two standard button labels; the second button just dismisses.
	 */
	protected void showDialog(String message, View.OnClickListener firstListener) {
		showTwoButtonDialog(message, getString(2131231150), getString(2131231134), firstListener,null);
	}

	protected void showDialogWithButton(String message, String buttonTitle,
			View.OnClickListener firstListener) {
		showTwoButtonDialog(message, buttonTitle, getString(2131231134),
				firstListener, null);
	}
	protected void showCustomDialog(String message, String buttonM, String buttonR,
			View.OnClickListener firstListener) {
		showTwoButtonDialog(message, buttonM, buttonR,
				firstListener, null);
	}

	protected void showDialogWithTwoListeners(String message,
			View.OnClickListener firstListener, View.OnClickListener secondListener) {
		showTwoButtonDialog(message, getString(2131231150), getString(2131231134), firstListener,
				secondListener);
	}


	/**
	 * Cancelable dialog that shows the version string, formatted from the tracker's app version.
	 * It leaves popupOpen false after dismissDialog, so later popups are not blocked.
	 */
	protected void showInfoDialog() {
		dismissDialog();
		AlertDialog.Builder dialog;

		dialog = new AlertDialog.Builder(this);
		dialog.setCancelable(true);
		alertDialog = dialog.create();

		LayoutInflater inflater = getLayoutInflater();
		View getView = inflater.inflate(2130968604, null);
		alertDialog.setView(getView, 0, 0, 0, 0);

		View.OnClickListener listener = new BaseDismissClickListener(this);

		TextViewCustom version = (TextViewCustom) getView.findViewById(2131755153);
		String versionText = getString(2131231203, tracker.getAppVersion());
		version.setText(versionText + "");

		ButtonCustom closeButton = (ButtonCustom) getView.findViewById(2131755156);
		closeButton.setOnClickListener(listener);
		if (!isFinishing()) {
			alertDialog.show();
		}

	}

	/**
	 * Non-cancelable reminder with three choices. It records "reminder_shown" in the shared
	 * session bundle as soon as it is built, before the user picks anything.
	 */
	protected void showReminderDialog() {
		dismissDialog();
		AlertDialog.Builder dialog;

		dialog = new AlertDialog.Builder(this);
		dialog.setCancelable(false);
		alertDialog = dialog.create();

		LayoutInflater inflater = getLayoutInflater();
		View getView = inflater.inflate(2130968608, null);
		ButtonCustom firstButton = (ButtonCustom) getView.findViewById(2131755172);
		ButtonCustom secondButton = (ButtonCustom) getView.findViewById(2131755173);
		ButtonCustom thirdButton = (ButtonCustom) getView.findViewById(2131755174);
		alertDialog.setView(getView, 0, 0, 0, 0);
		
		secondButton.setOnClickListener(new RemindLaterClickListener(this));
		firstButton.setOnClickListener(new MarketClickListener(this));
		thirdButton.setOnClickListener(new SkipClickListener(this));
		
		ServiceUrls.sessionBundle.putBoolean("reminder_shown", true);		

		// Unlike the other builders, this dialog is shown even while the activity is finishing.
		alertDialog.show();
	}

	protected void showListDialog(String title, String[] items, AdapterView.OnItemClickListener onItemClickListener) {
		dismissDialog();
		AlertDialog.Builder dialog;

		dialog = new AlertDialog.Builder(this);
		dialog.setCancelable(true);
		alertDialog = dialog.create();	

		LayoutInflater inflater = getLayoutInflater();
		View getView = inflater.inflate(2130968609, null);
		TextViewCustom titleText = (TextViewCustom) getView.findViewById(2131755176);
		ExpandableHeightListView listView = (ExpandableHeightListView) getView.findViewById(2131755177);
		listView.setExpanded(true);
		listView.setAdapter(new TextListAdapter(this, items));
		listView.setOnItemClickListener(onItemClickListener);
		ButtonCustom closeButton = (ButtonCustom) getView.findViewById(2131755178);
		// A null title hides the title view; an empty string shows it empty.
		if (title == null) {
			titleText.setVisibility(View.GONE);
		}else{
			titleText.setText(title);
		}
		alertDialog.setView(getView);
		
		// The window attributes are copied and set to full width and height before show.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(alertDialog.getWindow().getAttributes());		
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;		
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;		
		alertDialog.getWindow().setAttributes(lp);
		closeButton.setOnClickListener(new DismissClickListener(this));
		if (!isFinishing()) {
			alertDialog.show();
		}

	}

	/**
	 * buttonTitle is used as the dialog's message text; the two clickable layouts carry the
	 * listeners.
	 */
	public void showChoiceDialog(String buttonTitle, View.OnClickListener firstListener, View.OnClickListener secondListener) {

		dismissDialog();
		AlertDialog.Builder dialog;

		dialog = new AlertDialog.Builder(this);
		dialog.setCancelable(true);
		alertDialog = dialog.create();
		alertDialog.setMessage(buttonTitle);
		LayoutInflater inflater = getLayoutInflater();
		View getView = inflater.inflate(2130968605, null);
		alertDialog.setView(getView);
		RelativeLayout firstButton = (RelativeLayout) getView.findViewById(2131755157);

		RelativeLayout secondButton = (RelativeLayout) getView.findViewById(2131755160);

		firstButton.setOnClickListener(firstListener);
		secondButton.setOnClickListener(secondListener);
		if (!isFinishing()) {
			alertDialog.show();
		}
	}

	/**
	 * popupOpen is cleared even when no dialog was ever created, so this also resets the shared
	 * flag on its own.
	 */
	public void dismissDialog() {
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		popupOpen = false;

	}

	/**
	 * Non-cancelable dialog whose checkbox changes go straight to the caller's listener; the
	 * button listener is responsible for dismissing it.
	 */
	protected void showCheckboxDialog(View.OnClickListener firstListener,CompoundButton.OnCheckedChangeListener checkedChangeListener ) {
		dismissDialog();
		AlertDialog.Builder dialog;

		dialog = new AlertDialog.Builder(this);
		dialog.setCancelable(false);
		alertDialog = dialog.create();

		LayoutInflater inflater = getLayoutInflater();
		View getView = inflater.inflate(2130968612, null);

		ButtonCustom firstButton = (ButtonCustom) getView.findViewById(2131755182);
		CheckBox checkBoxMessage = (CheckBox) getView.findViewById(2131755181);
		alertDialog.setView(getView, 0, 0, 0, 0);

		firstButton.setOnClickListener(firstListener);
		checkBoxMessage.setOnCheckedChangeListener(checkedChangeListener);


		if (!isFinishing()) {
			alertDialog.show();
		}

	}
	/**
	 * label must not be null, because equals is called on it; an empty label is replaced by the
	 * default string. A null cancel listener becomes BaseCancelListener. Label and listener are
	 * saved statically before the dialog is built.
	 */
	public void showProgress(String label, DialogInterface.OnCancelListener l) {
		progressShowing = true;
		if (label.equals("")) {
			label = getString(2131232218);
		}
		progressMessage = label;

		if (l == null) {
			l = new BaseCancelListener(this);
		}
		progressCancelListener = l;
		

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View getView = inflater.inflate(2130968644, (ViewGroup) findViewById(2131755373));
		MaterialProgressBar materialProgressBar = (MaterialProgressBar) getView.findViewById(2131755374);
		TextViewCustom textView = (TextViewCustom) getView.findViewById(2131755375);
		textView.setText(label);
		AlertDialog.Builder dialog;
		dialog = new AlertDialog.Builder(this);
		dialog.setView(getView);


		// The old dialog's dismiss listener is removed before dismissing, so replacing the dialog
		// does not fire its dismiss handling.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.setOnDismissListener(null);
			progressDialog.dismiss();
		}
		progressDialog = dialog.create();
		// The owner is recorded so that onDestroy can tell whether this activity's dialog is the
		// shared one.
		progressDialog.setOwnerActivity(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnDismissListener(new BaseDismissFlagListener(this));
		progressDialog.setOnCancelListener(l);
		progressDialog.show();
	}

	public void showProgressMessage(String msg) {
		showProgress(msg, null);
	}

	/**
	 * Rebuilds the progress dialog with the last saved label and cancel listener, for example
	 * after a new activity takes over.
	 */
	public void reshowProgress() {
		showProgress(progressMessage, progressCancelListener);
	}

	public void hideProgress() {
		// progressShowing is cleared only when a dialog exists. Any exception from dismiss is
		// logged rather than thrown.
		if (progressDialog != null) {
			progressShowing = false;
			if (progressDialog.isShowing()) {
				try {
					progressDialog.dismiss();
				}catch(Exception e) {
					Utils.logDebug("BaseActivity", "Exception on dismiss the progress Dialog");
					Utils.logDebug("BaseActivity", "Error: " + e.getMessage());
				}
			}
		}
	}



	/**
	 * Each call creates a new handler tied to the looper of the thread that builds the activity.
	 */
	private Handler createHandler() {
		return new Handler(new BaseMessageCallback(this));
	}

	/** Lets the handler callbacks of this package record a timestamp. */
	static void recordTimestamp(BaseActivity activity, Bundle event) {
		activity.recordTimestamp(event);
	}

	private void recordTimestamp(final Bundle input_message_content) {
		// Bundles without a "timestamp" key are ignored. A timestamp already in the map is left as
		// it is, so repeats add nothing.
		if(input_message_content.containsKey("timestamp")) {
			long timestamp = input_message_content.getLong("timestamp");
			synchronized(processedTimestamps) {
				if (!processedTimestamps.containsKey(timestamp))
					processedTimestamps.put(timestamp, true);
			}
		}
	}


	protected void bindScrapingService(ServiceConnection serviceConnection) {
		// The implicit intent, named after the IService interface, is made explicit before
		// binding.
		Intent serviceIntent = new Intent(IService.class.getName());
		Intent remoteIntent = resolveServiceIntent(getApplicationContext(), serviceIntent);
		// Binding goes through the application context, and unbindScrapingService unbinds through
		// the same context.
		getApplicationContext().bindService(remoteIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		bound = true;
	}


	// Makes the implicit service intent explicit when exactly one service matches; null otherwise
	public static Intent resolveServiceIntent(Context context, Intent intent) {
		// With exactly one match, the intent is copied and given that service's package and class;
		// zero matches or several matches return null.
		PackageManager packMan = context.getPackageManager();
		List<ResolveInfo> resInfos = packMan.queryIntentServices(intent , 0);
		Intent resIntent = null;
		if(resInfos != null && resInfos.size() == 1) {
			ResolveInfo serviceInfo = resInfos.get(0);
			String packageName = serviceInfo.serviceInfo.packageName;
			String className = serviceInfo.serviceInfo.name;
			ComponentName serviceComponent = new ComponentName(packageName, className);
			resIntent = new Intent(intent);
			resIntent.setComponent(serviceComponent);
		}
		return resIntent;
	}

	void unbindScrapingService(ServiceConnection serviceConnection, IServiceCallback serviceCallback) {
		// The connection is unbound first, and the callback is then unregistered only if
		// setService has supplied a service. A RemoteException is logged, and bound is still
		// cleared.
		if (bound) {
			getApplicationContext().unbindService(serviceConnection);
			try {
				if(service != null) {
					service.unregisterCallback(serviceCallback);
				}
			}catch(RemoteException e) {
				Utils.logDebug("BaseActivity", "Service has crashed while unregistering as a callback");
			}
			bound = false;
		}
	}

	public void setService(IService service){
		this.service = service;
	}
	
	/**
	 * Recursively detaches background drawable callbacks, then empties each container. AdapterView
	 * is skipped because its removeAllViews throws UnsupportedOperationException.
	 */
	public void unbindDrawables(View view) {
	    if (view.getBackground() != null) {
	        view.getBackground().setCallback(null);
	    }
	    if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
	        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
	            unbindDrawables(((ViewGroup) view).getChildAt(i));
	        }
	        ((ViewGroup) view).removeAllViews();
	    }
	}

	/**
	 * Scraping counts as active only when the service reports status 1; a missing service or a
	 * RemoteException gives false.
	 */
	protected boolean isScrapingActive() {
		boolean result = false;
		if(service != null) {
			try {
				result = (service.getStatus() == 1);
			}catch(RemoteException e) {
				Utils.logDebug("BaseActivity", "Error connecting with scraping service");
				result = false;
			}
		} else {
			result = false;
		}
		return result;
	}
	
	public void hideLoadingOverlay() {
		FrameLayout content = (FrameLayout)findViewById(2131755186);
		FrameLayout overlay = (FrameLayout)findViewById(2131755185);

		// Pending fragment transactions run first, then the whole back stack is popped until
		// popping returns false. Any exception is ignored.
		try {
			getSupportFragmentManager().executePendingTransactions();
			while(getSupportFragmentManager().popBackStackImmediate()){}
		} catch(Exception e) { }

		// The overlay is swapped for the content only while the overlay is visible, so repeat
		// calls leave the views unchanged.
		if(overlay.getVisibility()== View.VISIBLE) {
			overlay.setVisibility(View.GONE);
			content.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Does the same swap as hideLoadingOverlay but leaves the fragment back stack alone.
	 */
	public void showContent() {
		FrameLayout content = (FrameLayout)findViewById(2131755186);
		FrameLayout overlay = (FrameLayout)findViewById(2131755185);
		
		if(overlay.getVisibility()== View.VISIBLE) {
			overlay.setVisibility(View.GONE);
			content.setVisibility(View.VISIBLE);
		}
	}

}
