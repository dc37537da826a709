/*
 * Dispatches broadcast extras for the pager activity by key. A gcm bundle drives the unread check
 * and a news, poll, banner or ticket prompt. A customUri bundle becomes a DeepLinkUri that is
 * routed to an action, fragment or activity, and a network bundle may raise a wifi-switch popup.
 * The receiver keeps no state of its own; it reads and writes activity fields such as
 * pendingBundle, deepLink and pendingOptionUri. Keys are checked in that order, so a bundle
 * holding several of them is handled only for the first one found.
 */
package it.h3g.areaclienti3;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import it.h3g.areaclienti3.data.DeepLinkUri;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.fragments.CreditDetailFragment;
import it.h3g.areaclienti3.fragments.autothreshold.AutoThresholdDetailsFragment;
import it.h3g.areaclienti3.fragments.detail.OfferDetailFragment;
import it.h3g.areaclienti3.fragments.mosaico.MosaicoWebViewFragment;
import it.h3g.areaclienti3.fragments.sellingdetail.ValoreFragment;
import it.h3g.areaclienti3.fragments.store.StoreFragment;
import it.h3g.areaclienti3.fragments.store.StoreResultsFragment;
import it.h3g.areaclienti3.fragments.traffic.TrafficTabsFragment;
import it.h3g.areaclienti3.grandecinema3.VirtualCardActivity;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.action.CountlyManager;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Handles the broadcasts sent to the pager activity: push notifications,
 * deep links and connection changes.
 */
class PushNotificationReceiver extends
			BroadcastReceiver {

		/**
		 * Package-visible so that WifiSwitchClickListener can reach the activity through the
		 * receiver.
		 */
		final PagerActivity activity;

		PushNotificationReceiver(final PagerActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(final Context con,
				final Intent intent) {
			final Bundle bundle = intent.getExtras();

			// Intents without extras are ignored entirely. Any intent with extras marks the
			// broadcast as received in preferences, even when no key matches.
			if (bundle != null) {

				this.activity.preferences.markBroadcastReceived();

				// Push notification received through GCM
				if (bundle.containsKey("gcm")) {
					// check for unread news and polls
					this.activity.checkUnreadNewsAndPolls();

					// Cancel all notifications
					final NotificationManager mNotificationManager = (NotificationManager) this.activity
							.getSystemService(Context.NOTIFICATION_SERVICE);
					// Cancels every notification the app has posted, not only the one for this
					// push.
					mNotificationManager.cancelAll();

					// Check if Dialog is available for user
					this.activity.pendingBundle = intent.getBundleExtra("gcm");
					// News, poll and ticket types show the same two-listener prompt, and only news
					// and poll dismiss any open dialog first. A banner type starts the banner film
					// for its id with false.
					if (this.activity.pendingBundle.getString("type") != null
							&& (this.activity.pendingBundle.getString("type")
									.equals("news") || this.activity.pendingBundle
									.getString("type").equals("poll")))
					{
						// Show dialog
						this.activity.dismissDialog();
						this.activity.showDialogWithTwoListeners(
								"C'\u00E8 una comunicazione per te. Vuoi leggerla?",
								this.activity.unreadBadgeClickListener,
								this.activity.pagerClickListener);

					} else if (this.activity.pendingBundle.getString("type") != null
							&& this.activity.pendingBundle.getString("type")
									.equals("banner"))
					{
						// Show only banner
						this.activity.startBannerFilm(
								this.activity.pendingBundle.getString("id"),
								false);

					} else if (this.activity.pendingBundle.getString("type") != null
							&& this.activity.pendingBundle.getString("type")
									.equals("ticket"))
					{
						// Show Trouble Ticket dialog
						this.activity.showDialogWithTwoListeners(
								"C'\u00E8 una comunicazione per te. Vuoi leggerla?",
								this.activity.unreadBadgeClickListener,
								this.activity.pagerClickListener);
					}
				} else if (bundle.containsKey("customUri")) {
					// Open a deep link
					final Bundle extras = intent.getBundleExtra("customUri");
					Utils.logInfo(PagerActivity.TAG,
							"Open Section with Custom Uri: "
									+ extras.getString("host"));

					final Uri parsedUri;
					// A serialized DeepLinkUri is used as is; otherwise uriObject is read as a
					// string and parsed into a new DeepLinkUri.
					if (extras.getSerializable("uriObject") instanceof DeepLinkUri) {
						// Extract deep link from intent bundle
						this.activity.deepLink = (DeepLinkUri) extras
																.getSerializable("uriObject");
					} else {
						// Extract deep link parsing the uri String
						parsedUri = Uri.parse(extras
																.getString("uriObject"));
						this.activity.deepLink = new DeepLinkUri(parsedUri);
					}

					// The trace is Base64-URL decoded, then parsed from JSON into a map, then
					// cleared from the link before the map is recorded as a Countly app event.
					if (this.activity.deepLink
							.hasCountlyTrace()) {

						final HashMap<String, String> countlyEvent = WidgetUtils
								.parseJsonToMap(WidgetUtils
										.decodeBase64Url(this.activity.deepLink
												.getCountlyTrace()));
						this.activity.deepLink.clearCountlyTrace();

						CountlyManager.getInstance().recordAppEvent(
								countlyEvent);
					}

					// Branches are tried in order and only the first match runs, so a link that is
					// both an offer and a webview is handled as an offer. An offer link opens the
					// activity's current offerResponse only when its path is null or empty.
					if (this.activity.deepLink
							.isOffer()) {
						// Load offer
						if (this.activity.deepLink
								.getPath() == null
								|| this.activity.deepLink
										.getPath().isEmpty())
						{
							// No offer path: open the pending offer
							final OfferDetailFragment offerFragment = new OfferDetailFragment();
							final Bundle args = new Bundle();
							args.putSerializable("offer",
									this.activity.offerResponse);
							offerFragment.setArguments(args);
							this.activity.openNewFragment(offerFragment);
						}

					} else if (this.activity.deepLink
							.isNewsValueLink())
					{
						// Load news value page
						final Bundle args = new Bundle();
						args.putString("id", this.activity.deepLink
								.getNewsId());
						args.putString("type",
								this.activity.deepLink
										.getNewsType());
						args.putString("section", "1");

						this.activity.startAction("getValueNewsDetails",
								args, true);

					} else if (this.activity.deepLink
							.isPollValueLink())
					{
						// Load poll value page
						final Bundle args = new Bundle();
						args.putString("id", this.activity.deepLink
								.getNewsId());
						args.putString("type",
								this.activity.deepLink
										.getNewsType());
						args.putString("section", "1");

						this.activity.startAction("getValuePollDetails", args,
								true);

					} else if (this.activity.deepLink
							.isNewsOrPoll())
					{
						// Load news and poll page
						final Bundle args = new Bundle();
						args.putString("id", this.activity.deepLink
								.getNewsId());
						args.putString("type",
								this.activity.deepLink
										.getNewsType());
						args.putString("update", "true");

						this.activity.startAction(
								"notificationNewsAndPollsDetails", args,
								true);

					} else if (this.activity.deepLink
							.isOption())
					{
						// Load options
						this.activity.pendingOptionUri = this.activity.deepLink
								.getPath();
						// The option path is saved as pendingOptionUri first. If options are
						// already loaded it opens now; otherwise productsAction is started and the
						// option stays pending.
						if (this.activity.optionsData != null
								&& !this.activity.optionsData.getOptions()
										.isEmpty())
						{
							this.activity.openPendingOption();
						} else {
							this.activity.startAction("productsAction", new Bundle(),
									true);
						}

					} else if (this.activity.deepLink
							.isBannerEvent())
					{
						// Send banner event
						final Bundle args = new Bundle();
						// A banner event only reports the banner id from the path through the
						// two-argument startAction; nothing is opened.
						args.putString("idBanner", this.activity.deepLink
								.getPath());
						this.activity.startAction("reportBannerEventiIsClosed",
								args);

					} else if (this.activity.deepLink
							.isWebview()
							|| this.activity.deepLink
									.isCadeauxGo())
					{
						// Open webview Fragment
						final Bundle webArguments = new Bundle();
						// Webview and CadeauxGo links both open a MosaicoWebViewFragment with the
						// link path.
						webArguments.putString("path", this.activity.deepLink
								.getPath());
						final MosaicoWebViewFragment fragmentWeb = new MosaicoWebViewFragment();
						fragmentWeb.setArguments(webArguments);
						this.activity.openNewFragment(fragmentWeb);

					} else if (this.activity.deepLink
							.isPortability()) {
						this.activity.startPortabilityCheck();

					} else if (this.activity.deepLink
							.isTrafficDetails())
					{
						// Open traffic detail Fragment or troubleshooting
						final Bundle webArguments = new Bundle();
						// The path is passed as numTabUrl, and the TROUBLESHOOTING flag is added
						// only for troubleshooting links.
						webArguments.putString("numTabUrl", this.activity.deepLink
								.getPath());
						if (this.activity.deepLink.isTroubleshooting()) {
							webArguments.putBoolean("TROUBLESHOOTING",
									true);
						}

						final TrafficTabsFragment fragmenttraffic = new TrafficTabsFragment();
						fragmenttraffic.setArguments(webArguments);
						this.activity.openNewFragment(fragmenttraffic);

					} else {
						// Open fragment at indicated section
						if (this.activity.deepLink
								.getSection() != -1)
						{
							// A section other than -1 is an index into pageFragments. For the
							// valore host the path is merged into that fragment's existing
							// arguments as value_section. For the recharge host it goes in as
							// quote, and an arguments bundle is created when the fragment has
							// none.
							if (this.activity.deepLink
									.getHost().equalsIgnoreCase(
											this.activity.valoreSection))
							{
								final Bundle args = new Bundle();
								args.putString("value_section",
										this.activity.deepLink
												.getPath());
								this.activity.pageFragments.get(
										this.activity.deepLink
												.getSection())
										.getArguments().putAll(args);

							} else if (this.activity.deepLink
									.getHost().equalsIgnoreCase(
											this.activity.rechargeSection))
							{
								final Bundle args = new Bundle();
								args.putString("quote", this.activity.deepLink
										.getPath());
								if (this.activity.pageFragments.get(
										this.activity.deepLink
												.getSection())
										.getArguments() != null)
								{
									this.activity.pageFragments.get(
											this.activity.deepLink
													.getSection())
											.getArguments().putAll(args);
								} else {
									this.activity.pageFragments.get(
											this.activity.deepLink
													.getSection())
											.setArguments(args);
								}

							}

							// Troubleshooting links reopen the section with openFragmentAt. Others
							// hide the loading overlay, reload the current section, then show the
							// target one. Either way the deep link is marked handled.
							if (this.activity.deepLink
									.isTroubleshooting()) {
								// If is troubleshooting tag, use reload instead
								this.activity.openFragmentAt(this.activity.deepLink
										.getSection());
							} else {
								this.activity.hideLoadingOverlay();
								this.activity.reloadCurrentSection();
								this.activity.showFragmentAt(this.activity.deepLink
										.getSection());
							}
							this.activity.preferences.markDeepLinkHandled();

						} else if (this.activity.deepLink
								.getSection() == -1)
						{
							// Open fragment not in navigation panel

							if (this.activity.deepLink
									.isVirtualCard()) {
								// Open native virtual card view
								String url = "http://www.movie-card.example?"
										+ this.activity.deepLink
												.getPath();
								// Each plus in the path is replaced by URLEncoder's encoding of a
								// plus before parsing. UTF-8 is a charset Java always supports, so
								// the catch only prints a trace.
								try {
									url = url.replace("+",
											URLEncoder.encode("+", "UTF-8"));
								} catch (final UnsupportedEncodingException e1) {
									e1.printStackTrace();
								}
								final Uri uri = Uri.parse(url);
								// The six query parameters are copied as string extras for
								// VirtualCardActivity, and absent ones become null.
								if (uri != null) {
									final Intent cardIntent = new Intent(
											this.activity.context,
											VirtualCardActivity.class);
									final Bundle args = new Bundle();
									args.putString("cardNumber",
											uri.getQueryParameter("cardNumber"));
									args.putString("cardName",
											uri.getQueryParameter("cardName"));
									args.putString("cardType",
											uri.getQueryParameter("cardType"));
									args.putString("inTarget",
											uri.getQueryParameter("inTarget"));
									args.putString("cardIngressi",
											uri.getQueryParameter("cardIngressi"));
									args.putString("msisdn",
											uri.getQueryParameter("msisdn"));
									cardIntent.putExtras(args);
									this.activity.startActivity(cardIntent);
								}
							}

							// A virtual card link also continues here, so createFragment may still
							// open a fragment after the card activity starts.
							final BaseFragment fragment = this.activity.deepLink
									.createFragment();
							// A null fragment means nothing more opens. Conto3 links do not open
							// the created fragment here; instead they start retrieveAllBillingData
							// with proposition, plan type and msisdn from preferences and the host
							// as section.
							if (fragment != null) {
								if (this.activity.deepLink
										.isConto3())
								{
									// Request billing data
									final Bundle args = new Bundle();
									args.putString("proposition",
											this.activity.preferences
													.getProposition());
									args.putString("planType",
											this.activity.preferences
													.getPlanType());
									args.putString("msisdn",
											this.activity.preferences
													.getMsisdn());
									args.putString("section",
											this.activity.deepLink
													.getHost());
									this.activity.startAction(
											"retrieveAllBillingData", args,
											true);
								} else if (fragment instanceof AutoThresholdDetailsFragment) {
									// Request auto threshold fragment
									final Bundle args = new Bundle();
									// Auto threshold and credit detail fragments open only when
									// the activity already holds a successful response, passed as
									// the auto or credito argument. Otherwise the link is dropped
									// silently.
									if (this.activity.autoRechargeResponse != null
											&& this.activity.autoRechargeResponse
													.isSuccess())
									{
										args.putSerializable("auto",
												this.activity.autoRechargeResponse);
										fragment.setArguments(args);
										this.activity.openNewFragment(fragment);
									}
								} else if (fragment instanceof StoreResultsFragment) {
									// Request a specific shop list
									if (this.activity.deepLink
											.getPath() != null) {

										// With a path, a new StoreResultsFragment gets the path as
										// city_id, the host as both storeType and type, and a
										// fixed cityName. The created fragment itself is not
										// opened.
										final Bundle args = new Bundle();
										args.putString("city_id",
												this.activity.deepLink
														.getPath());
										args.putString("storeType",
												this.activity.deepLink
														.getHost());
										args.putString("cityName", "city");
										args.putString("type",
												this.activity.deepLink.getHost());
										final StoreResultsFragment fragmentStoreResults = new StoreResultsFragment();
										fragmentStoreResults.setArguments(args);

										this.activity.openNewFragment(fragmentStoreResults);
									} else {
										// Without a path, a StoreFragment lists stores for the
										// host type.
										final Bundle list = new Bundle();
										list.putString("storeType",
												this.activity.deepLink
														.getHost());
										final StoreFragment fragmentStore = new StoreFragment();
										fragmentStore.setArguments(list);
										this.activity.openNewFragment(fragmentStore);
									}
								} else if (fragment instanceof ValoreFragment) {
									final Bundle args = new Bundle();
									args.putString("value_section",
											this.activity.deepLink
													.getPath());
									fragment.setArguments(args);

									this.activity.openNewFragment(fragment);
								} else if (fragment instanceof CreditDetailFragment) {
									// Load credit detail Fragment
									if (this.activity.creditResponse != null
											&& this.activity.creditResponse.isSuccess())
									{
										final Bundle args = new Bundle();
										args.putSerializable("credito",
												this.activity.creditResponse);
										fragment.setArguments(args);
										this.activity.openNewFragment(fragment);
									}
								} else {
									// If is troubleshooting tag, use a customized
									// method
									if (this.activity.deepLink
											.isTroubleshooting())
									{
										this.activity.openTroubleshooting(fragment);
									} else {
										this.activity.openNewFragment(fragment);
									}
									// Only this general branch marks the deep link handled; the
									// specialised fragment branches above do not.
									this.activity.preferences.markDeepLinkHandled();
								}
							}
						}
					}

					// The deep link is cleared after every customUri broadcast, so later code
					// finds no leftover link.
					this.activity.deepLink = null;

				} else if (bundle
						.containsKey("network"))
				{
					// Connection changed
					final boolean switchWifi = bundle.getBundle(
							"network").getBoolean("switchWifi");

					// On a wifi switch the popup is shown only when the service status is 1,
					// mobile data cannot be used and auto-login is enabled in preferences.
					if (switchWifi) {
						// Retrieve ENABLE_AUTOLOGIN parameter
						final boolean ENABLE_AUTOLOGIN = this.activity.tracker
								.canUseMobileData();

						Utils.logVerbose(PagerActivity.TAG, "ENABLE_AUTOLOGIN: "
								+ ENABLE_AUTOLOGIN);
						try {
							if (this.activity.service != null) {
								Utils.logVerbose(
										PagerActivity.TAG,
										"mService.loggingStatus(): "
												+ this.activity.service
														.getStatus());
								if (this.activity.service
										.getStatus() == 1
										&& !ENABLE_AUTOLOGIN)
								{
									if (this.activity.preferences
											.isAutoLogin())
									{
										Utils.logVerbose(
												PagerActivity.TAG,
												"Connection changed: user will be logged with your credential!");
										Utils.logVerbose(PagerActivity.TAG,
												"You are in autoLogin but you aren't in 3G");
										// The popup's confirm listener receives this receiver and
										// reaches the activity through it.
										this.activity
												.showPopupDialog(
														ServiceOption
																.translate("SWTCH_WIFI_P",
																		"error",
																		"title"),
														2,
														new WifiSwitchClickListener(
																PushNotificationReceiver.this),
														true);
									}
								}
							} else {
								Utils.logVerbose(PagerActivity.TAG,
										"mService is null! ");
							}
						} catch (final RemoteException e) {
							// A RemoteException is logged with its message and full stack trace
							// between marker lines and is otherwise ignored.
							Utils.logDebug(PagerActivity.TAG,
									"Error: " + e.getMessage());
							Utils.logDebug(PagerActivity.TAG,
									">>>>>>>>>>>>>>>>>>>>>");
							for (final StackTraceElement ste : e
									.getStackTrace())
							{
								Utils.logDebug(PagerActivity.TAG, ste.toString());
							}
							Utils.logDebug(PagerActivity.TAG,
									"<<<<<<<<<<<<<<<<<<<<<");
						}

					}
				}
			}
		}
	}
