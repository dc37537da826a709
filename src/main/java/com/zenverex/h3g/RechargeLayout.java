/*
 * Hosts a Cordova web view inside a LinearLayout and serves as its CordovaInterface in place of an
 * activity. initialize stores the activity, fragment, config and callback, then inflates the
 * layout, wraps the SystemWebView in a CordovaWebViewImpl and loads the configured start page. The
 * plain view constructors skip this, so initialize must run before any web view call. Plugin
 * activity requests go through the fragment, and handleActivityResult stores each outcome in
 * shared fields and queues its delivery on the thread pool. Callbacks to the page and to
 * RechargeCallback are posted to the Handler.
 */
package com.zenverex.h3g;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.contacts.ContactAccessor;
import org.apache.cordova.contacts.ContactAccessorSdk5;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class RechargeLayout extends LinearLayout implements CordovaInterface {
	private String title;
	private Integer baseYear;
	private Context activity;
	private Fragment fragment;
	private RechargeConfig config;
	private RechargeCallback communicator;
	/**
	 * Built with the no-argument constructor, so it posts to the looper of the thread that creates
	 * the layout.
	 */
	private Handler mainHandler = new Handler();
	/**
	 * Returned by getThreadPool; activity results are delivered on it, off the calling thread.
	 */
	private ExecutorService threadPool = Executors.newCachedThreadPool();
	private CordovaPlugin pendingPlugin;
	private ContactAccessor contactAccessor;
	private Object pendingFlag;
	private Object savedFlag;
	private SystemWebView systemWebView;
	CordovaWebView cordovaWebView;
	Intent resultData;
	int requestCode;
	int resultCode;

	/**
	 * Initialize the layout with configurations and launch the WebView
	 */
	public RechargeLayout(Activity activity, Fragment fragment, RechargeConfig config, RechargeCallback communicator) {
		super(activity);
		// Only this constructor calls initialize; the others leave every Cordova field null.
		initialize(activity, fragment, config, communicator);
	}

	public RechargeLayout(Context context) {
		super(context);
	}

	public RechargeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RechargeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public RechargeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public void initialize(Activity activity, Fragment fragment, RechargeConfig config, RechargeCallback communicator) {
		this.activity = activity;
		this.fragment = fragment;
		this.config = config;
		this.communicator = communicator;
		this.title = config.getTitle();
		this.baseYear = config.getBaseYear();
		setupWebView();
	}

	/**
	 * Setup and attach WebView
	 */
	private void setupWebView() {

		LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.recharge_layout, this, true);
		systemWebView = ((SystemWebView) findViewById(R.id.myWebView));
		// Passing true also clears cached files on disk, so each setup fetches the page fresh.
		systemWebView.clearCache(true);

		systemWebView.setOnTouchListener(new WebViewTouchListener(this));

		// Initialize cordova properties
		Config.init(getActivity());
		// Config.init above loads the Cordova configuration that supplies the plugin entries,
		// preferences and start URL used here.
		cordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(systemWebView));
		cordovaWebView.init(this, Config.getPluginEntries(), Config.getPreferences());
		cordovaWebView.loadUrl(Config.getStartUrl()); // Load page from URL

		// Initialize contact accessor
		if (contactAccessor == null) {
			contactAccessor = new ContactAccessorSdk5(this);
		}
	}

	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {
		this.pendingPlugin = plugin;
	}

	@Override
	public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
		this.pendingPlugin = command;
		// The previous pendingFlag is kept in savedFlag before a plugin request sets it to false.
		savedFlag = pendingFlag;
		if (command != null)
			pendingFlag = false;
		// The request starts from the fragment, so its result arrives at the fragment's
		// onActivityResult rather than the activity's.
		getFragment().startActivityForResult(intent, requestCode);
	}

	@Override
	public Activity getActivity() {
		return (Activity) activity;
	}

	public Fragment getFragment() {
		return fragment;
	}

	@Override
	public Object onMessage(String id, Object data) {
		// Only "exit" acts: it posts BackButtonTask, which runs javascript:backButton() on the
		// page; every message returns null.
		if (id.equals("exit"))
			mainHandler.post(new BackButtonTask(this));
		return null;
	}

	@Override
	public ExecutorService getThreadPool() {
		return threadPool;
	}

	public RechargeCallback getCommunicator() {
		return communicator;
	}

	public void notifyStarted() {
		// Posted rather than called directly, so the callback runs on the handler's thread
		// whatever thread calls this.
		mainHandler.post(new CommunicatorStartTask(this));
	}

	public void notifyFinished() {
		mainHandler.post(new CommunicatorStopTask(this));
	}

	/**
	 * Delivers activity result to cordova
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
		// The result is kept on the layout, so deliverPendingResult can still hand it over when no
		// plugin waits for it. A task takes resultData when it is queued and clears it.
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.resultData = intent;
		CordovaPlugin plugin = pendingPlugin;
		if (plugin != null) {
			// With no pending plugin nothing is queued and the result waits for
			// deliverPendingResult. pendingPlugin is not reset here, so a later result goes to the
			// same plugin.
			getThreadPool().execute(new ActivityResultTask(this, plugin, requestCode, resultCode));
		}
	}

	public void deliverPendingResult(CordovaPlugin plugin) {
		// resultData is cleared once a task takes it, so after that a later call does nothing.
		if (plugin != null && resultData != null) {
			getThreadPool().execute(new PendingResultTask(this, plugin));
		}
	}

	/**
	 * Allow to update layout url
	 */
	public void loadUrl(String url) {
		this.cordovaWebView.loadUrl(url);
	}

	public void reloadStartUrl(String url) {
		// Re-runs Config.init and loads its start URL, so this always returns to the configured
		// start page.
		Config.init(getActivity());
		this.cordovaWebView.loadUrl(Config.getStartUrl());
	}

	public RechargeConfig getConf() {
		return config;
	}

}
