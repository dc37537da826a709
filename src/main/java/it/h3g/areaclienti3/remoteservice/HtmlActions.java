/*
 * Acts as one shared entry point for remote requests. Each public method takes a request Bundle,
 * often refreshes the remote session through checkSession, builds a new action object bound to the
 * application context and returns that object's result Bundle. Session freshness is kept in the
 * static ServiceUrls.lastUpdate timestamp, which is stamped after successful logins and session
 * checks. Once it is 20 minutes old, checkSession logs in again, choosing autologin or stored
 * credentials from the manual-logout flag and the network state. Several reads are memoized
 * through ActionCache under a resolved URL or a method name plus instanceId, and only results
 * without an "error" key are stored. getMosaicoOption also fills the option mapping that every
 * OptionAction receives.
 */
package it.h3g.areaclienti3.remoteservice;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.cache.ActionCache;
import it.h3g.areaclienti3.data.Banner;
import it.h3g.areaclienti3.data.BillData;
import it.h3g.areaclienti3.remoteservice.action.AddMsisdnAction;
import it.h3g.areaclienti3.remoteservice.action.BannerAction;
import it.h3g.areaclienti3.remoteservice.action.BillingAccountAction;
import it.h3g.areaclienti3.remoteservice.action.ContactAction;
import it.h3g.areaclienti3.remoteservice.action.LoginAction;
import it.h3g.areaclienti3.remoteservice.action.NewsAndPollsAction;
import it.h3g.areaclienti3.remoteservice.action.OperatorNumberAction;
import it.h3g.areaclienti3.remoteservice.action.OptionAction;
import it.h3g.areaclienti3.remoteservice.action.PortabilityAction;
import it.h3g.areaclienti3.remoteservice.action.ProfileAction;
import it.h3g.areaclienti3.remoteservice.action.RegistrationAction;
import it.h3g.areaclienti3.remoteservice.action.RoamingAction;
import it.h3g.areaclienti3.remoteservice.action.PushActions;
import it.h3g.areaclienti3.remoteservice.action.ServiceActions;
import it.h3g.areaclienti3.remoteservice.action.SmsPremiumActions;
import it.h3g.areaclienti3.remoteservice.action.StoreService;
import it.h3g.areaclienti3.remoteservice.action.SuspendOptionAction;
import it.h3g.areaclienti3.remoteservice.action.TopupAction;
import it.h3g.areaclienti3.remoteservice.action.TrafficDetailAction;
import it.h3g.areaclienti3.remoteservice.action.UserInfoService;
import it.h3g.areaclienti3.remoteservice.action.AccountDataAction;
import it.h3g.areaclienti3.remoteservice.action.ServiceAction;
import it.h3g.areaclienti3.remoteservice.bnl.BnlServiceAction;
import it.h3g.areaclienti3.remoteservice.loader.BillingDataLoader;
import it.h3g.areaclienti3.remoteservice.pushoption.PushOptionProcessor;
import it.h3g.areaclienti3.remoteservice.pushoption.PushOptionRequest;
import it.h3g.areaclienti3.remoteservice.pushoption.PushOptionResult;
import it.h3g.areaclienti3.remoteservice.usim.CompatibilityResponse;
import it.h3g.areaclienti3.remoteservice.usim.UsimChangeTariffPlanParams;
import it.h3g.areaclienti3.remoteservice.usim.UsimChangeTariffPlanRequest;
import it.h3g.areaclienti3.remoteservice.usim.UsimChangeTariffPlanResponse;
import it.h3g.areaclienti3.remoteservice.usim.UsimCheckTariffPlanCompatibilityParams;
import it.h3g.areaclienti3.remoteservice.usim.UsimCheckTariffPlanCompatibilityRequest;
import it.h3g.areaclienti3.util.ServiceUrls;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.xml.XmlParser;
import it.h3g.areaclienti3.widget.model.BaseResponse;
import it.h3g.areaclienti3.widget.troubleshooting.ServiceOption;
import it.h3g.areaclienti3.widget.troubleshooting.TroubleShootingResponse;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HtmlActions {

	// -- FIELDS --
	private static HtmlActions instance;
	private static final String TAG = "HtmlActions";
	public static boolean DEBUG_FILE = false;
	
	protected String mCharset = "utf-8";

	/**
	 * Login flag kept only in memory. setContext restores it from saved UserSession state, and
	 * resetClient and logoutAction clear it. loginAction and the session checks never change it.
	 */
	private boolean mLogged = false;
	/**
	 * These three are set together by setContext and are null until it runs. Every delegate
	 * receives mAppContext, and the session checks read mUtils and myPreferences.
	 */
	private Context mAppContext = null;
	private Utils mUtils = null;
	private UserSession myPreferences = null;

	/**
	 * Option mapping handed to every OptionAction built here. It stays null until getMosaicoOption
	 * gets a successful response, either from the cache or from the remote call, and each later
	 * success replaces it.
	 */
	protected List<ServiceOption> freeUnitsOptionMapping;

	// -- METHODS --
	// CONTEXT AND INITIALIZATION
	private HtmlActions() {
		Utils.logInfo(TAG, "HTML_ACTION is created");
	}

	/**
	 * May be called more than once; each call replaces the context, the helper and the session
	 * store. The constructor is private and only reached through getInstance, so instance is this
	 * object. If no saved state exists, mLogged keeps whatever value it already had.
	 */
	public void setContext(Context context) {
		mAppContext = context;
		mUtils = new Utils(mAppContext);
		myPreferences = UserSession.getInstance(mAppContext);

		if (myPreferences.hasSavedState())
			instance.setLogged(
					myPreferences.isLoggedSaved());
	}

	/**
	 * Creates the single object on the first call and returns that same object afterwards. The
	 * constructor only logs, so setContext must still be called before any action is used.
	 */
	public static HtmlActions getInstance() {
		if (instance == null)
			instance = new HtmlActions();
		return instance;
	}

	// LOGIN MANAGEMENT
	public boolean hasLogged() {
		return mLogged;
	}

	/**
	 * Only the in-memory flag is cleared. The stored session, the shared session bundle and
	 * lastUpdate are left unchanged, unlike in logoutAction.
	 */
	public void resetClient() {
		Utils.logInfo(TAG, "Resetting HTML Client");
		setLogged(false);
	}

	/**
	 * Sets the logged-in state.
	 */
	public void setLogged(boolean mLogged) {
		Utils.logVerbose(TAG, "setLogged with: " + mLogged);
		this.mLogged = mLogged;
	}

	/**
	 * Delegates straight to LoginAction without a session check.
	 */
	public Bundle loadProposition(final Bundle result) {
		LoginAction loginAction = new LoginAction(mAppContext);
		return loginAction.loadProposition(result);
	}

	/**
	 * Ends the session on this device: the manual logout is marked, the stored session and the shared
	 * session bundle are dropped (the stored credentials stay) and the logged state is reset. No remote
	 * call is made.
	 */
	public Bundle logoutAction(final Bundle result) {
		myPreferences.markManualLogout();
		myPreferences.clearSession();
		ServiceUrls.sessionBundle = new Bundle();
		setLogged(false);
		return new Bundle();
	}

	/**
	 * The caller's bundle goes to LoginAction unchanged. A success bundle stamps
	 * ServiceUrls.lastUpdate, so both session checks treat the session as fresh for the next 20
	 * minutes. A failed login leaves the previous timestamp in place.
	 */
	public Bundle loginAction(Bundle result) {
		LoginAction loginAction = new LoginAction(mAppContext);
		result = loginAction.login(result);

		if (Utils.isSuccessBundle(result)) {
			HtmlActions.setLastSessionDate();
		}

		return result;
	}

	/**
	 * Background form of checkSession with a single path: autologin only, and only when mobile
	 * data can be used. It returns nothing, and a login error just leaves the timestamp unchanged
	 * so that a later call retries.
	 */
	public synchronized void checkSessionBackground() {
		Utils.logInfo(TAG, "checkSessionBackground start");

		// A null myPreferences means setContext has not run yet. In that case, after a manual
		// logout, or while the session is still fresh, nothing but logging happens.
		if (myPreferences != null && !myPreferences.isManualLogout()
				&& !isValidSession()) {
			// Without mobile data no login is tried, yet the timestamp below is still stamped. The
			// next check within 20 minutes therefore does nothing.
			if (mUtils.canUseMobileData()) {
				Utils.logError(TAG, "checkSessionBackground REFRESH");

				Utils.logError(TAG, "Autologin Start");
				// The shared session bundle and the stored session are both dropped before the
				// autologin, so the login starts with no old session data.
				ServiceUrls.sessionBundle = new Bundle();
				myPreferences.clearSession();
				LoginAction loginAction = new LoginAction(mAppContext);

				Bundle resultout = new Bundle();
				resultout.putBoolean("autoLogin", true);

				resultout = loginAction.login(resultout);

				// Returning here skips setLastSessionDate, so a failed autologin is retried on the
				// next call.
				if (Utils.isErrorBundle(resultout)) {
					return;
				}
			}
			HtmlActions.setLastSessionDate();
		}

		Utils.logInfo(TAG, "checkSessionBackground end");
	}

	/**
	 * A null lastUpdate counts as valid, so no refresh happens before the first stamp. Otherwise
	 * the session is valid while fewer than 20 minutes have passed. For example, if lastUpdate is
	 * 10:00, a minutesBetween result of 19 at 10:19 keeps it valid, and 20 at 10:20 forces a
	 * refresh.
	 */
	private boolean isValidSession() {
		Date now = Calendar.getInstance().getTime();
		return (ServiceUrls.lastUpdate == null
				|| Utils.minutesBetween(now, ServiceUrls.lastUpdate) < 20
				);
	}

	/**
	 * Refreshes a stale session before a remote call. It returns false only when a login attempt
	 * yields an error bundle, and then lastUpdate is not stamped. Every other path stamps
	 * lastUpdate and returns true, including the paths where no login was attempted.
	 */
	private synchronized boolean checkSession() {
		Utils.logInfo(TAG, "checkSession start");
		boolean retval = false;

		if (!isValidSession()) {

			Utils.logError(TAG, "checkSession - REFRESH Session");

			LoginAction loginAction = new LoginAction(mAppContext);
			Bundle resultout = new Bundle();
			// There are three login paths. Without a manual logout it uses autologin over mobile
			// data, or failing that a standard login with stored credentials on a restricted
			// network. After a manual logout it uses autologin only when mobile data is available.
			if (!myPreferences.isManualLogout()) {
				// Session is expired. Check for network.
				if (mUtils.canUseMobileData()) {
					// Before the autologin, the shared session bundle and the stored session are
					// both cleared, the same as in checkSessionBackground.
					Utils.logError(TAG, "Autologin Start");
					// Autologin
					ServiceUrls.sessionBundle = new Bundle();
					myPreferences.clearSession();

					resultout.putBoolean("autoLogin", true);

					resultout = loginAction.login(resultout);

					if (Utils.isErrorBundle(resultout)) {
						return retval;
					}
				} else {
					// Used only when mobile data is not available, the network is restricted and
					// credentials are stored. The shared session bundle is reset, but the stored
					// session is not cleared. The saved username and password are sent with
					// autoLogin false.
					if (mUtils.isNetworkRestricted()
							&& myPreferences.hasCredentials()) {
						// Standard Login
						Utils.logError(TAG, "Standard Login Start with: "
								+ myPreferences.getUsername());
						ServiceUrls.sessionBundle = new Bundle();

						resultout.putString("username",
								myPreferences.getUsername());
						resultout.putString("password",
								myPreferences.getPassword());
						resultout.putBoolean("autoLogin", false);

						resultout = loginAction.login(resultout);

						if (Utils.isErrorBundle(resultout)) {
							return retval;
						}
					}
				}
			} else {
				// Autologin
				if (mUtils.canUseMobileData()) {
					// After a manual logout, autologin is attempted without clearing the shared
					// session bundle or the stored session. Without mobile data no login happens
					// on this branch.
					Utils.logError(TAG, "Autologin Start");

					resultout.putBoolean("autoLogin", true);

					resultout = loginAction.login(resultout);

					if (Utils.isErrorBundle(resultout)) {
						return retval;
					}
				}
			}
		}

		// Reached when the session was still fresh, when a login succeeded, or when no login was
		// tried because the network or the credentials did not allow one. Each of these cases
		// starts a new 20-minute window.
		HtmlActions.setLastSessionDate();
		retval = true;

		Utils.logInfo(TAG, "checkSession end");
		return retval;
	}

	/**
	 * Writes the static timestamp that isValidSession reads. It is shared by every caller of this
	 * class and by loginAction, checkSession and checkSessionBackground.
	 */
	public static void setLastSessionDate() {
		ServiceUrls.lastUpdate = Calendar.getInstance().getTime();
	}

	/**
	 * My News and polls
	 */
	public Bundle getMyNewsAndPollsAction(Bundle bundle) {
		// No session check is made. A missing "sectionId" is read as 0 by Bundle.getInt.
		Utils.logInfo(TAG, "GET MY NEWS AND POLLS ACTION");
		NewsAndPollsAction newsAndPollsAction = new NewsAndPollsAction(
				mAppContext);

		return newsAndPollsAction.loadNewsAndPolls(bundle
				.getInt("sectionId"));
	}

	/**
	 * The input bundle is not read; the unread count comes from NewsAndPollsAction alone.
	 */
	public Bundle checkUnreadNewsAndPollsAction(Bundle bundle) {
		NewsAndPollsAction newsAndPollsAction = new NewsAndPollsAction(
				mAppContext);

		return newsAndPollsAction.getUnreadCount();

	}

	/**
	 * My News and Polls Detail Action
	 */
	public Bundle getMyNewsAndPollsDetailAction(Bundle bundle) {
		// No remote call is made; the "detail" value is returned under "result". A missing value
		// is stored as null. A value that is not a Banner throws ClassCastException, which
		// handleException turns into the returned bundle.
		Bundle result = new Bundle();
		try {
			result.putSerializable("result",
					((Banner) bundle.get("detail")));
		} catch (Exception e) {
			result = mUtils.handleException(e, result);
		}

		return result;
	}

	/**
	 * The news-and-polls detail, next-page and view calls below delegate directly, without a
	 * session check.
	 */
	public Bundle notificationNewsAndPollsDetails(Bundle bundle) {
		NewsAndPollsAction newsAndPollsAction = new NewsAndPollsAction(
				mAppContext);

		return newsAndPollsAction.getNewsAndPollDetails(bundle);
	}

	public Bundle getPollNextPageDetailAction(Bundle bundle) {

		NewsAndPollsAction newsAndPollsAction = new NewsAndPollsAction(
				mAppContext);

		return newsAndPollsAction.getPollNextPage(bundle);
	}

	public Bundle notificationNewsAndPoolViewAction(Bundle bundle) {
		NewsAndPollsAction newsAndPollsAction = new NewsAndPollsAction(
				mAppContext);

		return newsAndPollsAction.viewNewsAndPoll(bundle);
	}

	/**
	 * Roaming zone, country and info lookups first call checkSession, so a stale session is
	 * refreshed before the request.
	 */
	public Bundle getRoamingZonesAction(Bundle bundle) {
		checkSession();
		RoamingAction roamingAction = new RoamingAction(mAppContext);
		return roamingAction.getRoamingZones(bundle);

	}

	public Bundle getRoamingCountriesForZoneAction(Bundle bundle) {
		checkSession();
		RoamingAction roamingAction = new RoamingAction(mAppContext);

		return roamingAction.getRoamingCountries(bundle);

	}

	public Bundle getRoamingInfoAction(Bundle bundle) {
		checkSession();
		RoamingAction roamingAction = new RoamingAction(mAppContext);

		return roamingAction.getRoamingInfo(bundle);
	}

	/**
	 * Unlike the other roaming calls, this one skips checkSession.
	 */
	public Bundle getRoamingFlag(Bundle bundle) {

		RoamingAction roamingAction = new RoamingAction(mAppContext);

		return roamingAction.getRoamingFlag(bundle);

	}

	/**
	 * Each option call refreshes the session and then builds an OptionAction with the current
	 * freeUnitsOptionMapping. That mapping is null if getMosaicoOption has not yet succeeded.
	 */
	public Bundle productsAction(Bundle bundle) {
		checkSession();
		OptionAction opzioni = new OptionAction(mAppContext,
				freeUnitsOptionMapping);
		return opzioni.getProducts(bundle);
	}

	public Bundle confirmOptionAction(Bundle bundle) {
		checkSession();
		OptionAction opzioni = new OptionAction(mAppContext,
				freeUnitsOptionMapping);
		return opzioni.confirmOption(bundle);
	}

	public Bundle deactivateOptionAction(Bundle bundle) {
		checkSession();
		OptionAction opzioni = new OptionAction(mAppContext,
				freeUnitsOptionMapping);
		return opzioni.deactivatePackageOption(bundle);
	}

	public Bundle updateOptionAction(Bundle bundle) {
		checkSession();
		OptionAction opzioni = new OptionAction(mAppContext,
				freeUnitsOptionMapping);
		return opzioni.updateAutoRefill(bundle);
	}

	public Bundle activateOptionAction(Bundle bundle) {
		checkSession();
		OptionAction opzioni = new OptionAction(mAppContext,
				freeUnitsOptionMapping);
		return opzioni.changeOptionPackage(bundle);
	}

	public Bundle traceResultAction(Bundle bundle) {
		checkSession();
		OptionAction opzioni = new OptionAction(mAppContext,
				freeUnitsOptionMapping);
		return opzioni.traceResult(bundle);
	}

	/**
	 * The SMS premium check and deactivation calls do not refresh the session first.
	 */
	public Bundle deactiveSmsPremiumAction(Bundle result) {
		SmsPremiumActions smsPremium = new SmsPremiumActions(mAppContext);
		return smsPremium.deactivateSmsPremium(result);
	}

	public Bundle smsPremiumAction(Bundle result) {
		SmsPremiumActions smsPremium = new SmsPremiumActions(mAppContext);
		return smsPremium.checkSmsPremium(result);
	}

	public Bundle deactiveAllSmsPremiumAction(Bundle result) {
		SmsPremiumActions smsPremium = new SmsPremiumActions(mAppContext);
		return smsPremium.deactivateAllSmsPremium(result);
	}

	/**
	 * Each store lookup refreshes the session and then uses a new StoreService instance. No state
	 * is kept between these calls.
	 */
	public Bundle getRegionsAction(Bundle bundle) {
		checkSession();
		StoreService storeService = new StoreService(mAppContext);
		return storeService.getRegions(bundle);
	}

	public Bundle getProvincesAction(Bundle bundle) {
		checkSession();
		StoreService storeService = new StoreService(mAppContext);
		return storeService.getProvinces(bundle);
	}

	public Bundle getCitiesAction(Bundle bundle) {
		checkSession();
		StoreService storeService = new StoreService(mAppContext);
		return storeService.getCities(bundle);
	}

	public Bundle searchCitiesAction(Bundle bundle) {
		checkSession();
		StoreService storeService = new StoreService(mAppContext);
		return storeService.searchCity(bundle);
	}

	public Bundle getShopsInCityAction(Bundle bundle) {
		checkSession();
		StoreService storeService = new StoreService(mAppContext);
		return storeService.getShopsInCity(bundle);
	}

	/**
	 * Delegates to the same getShopsInCity call as getShopsInCityAction.
	 */
	public Bundle getStoreShopsInCityAction(Bundle bundle) {
		checkSession();
		StoreService storeService = new StoreService(mAppContext);
		return storeService.getShopsInCity(bundle);
	}

	public Bundle getServicesInCityAction(Bundle bundle) {
		checkSession();
		StoreService storeService = new StoreService(mAppContext);
		return storeService.getServicesInCity(bundle);
	}

	/**
	 * Delegates to the same getServicesInCity call as getServicesInCityAction.
	 */
	public Bundle getStoreServicesInCityAction(Bundle bundle) {
		checkSession();
		StoreService storeService = new StoreService(mAppContext);
		return storeService.getServicesInCity(bundle);
	}

	/**
	 * Geocodes a locality through StoreService after the session check. reverseGeocode below does
	 * the opposite lookup.
	 */
	public Bundle getLocationCoordinates(Bundle bundle) {
		checkSession();
		StoreService storeService = new StoreService(mAppContext);
		return storeService.geocodeLocality(bundle);
	}

	public Bundle getCityNameUsingGoogleMap(Bundle bundle) {
		checkSession();
		StoreService storeService = new StoreService(mAppContext);
		return storeService.reverseGeocode(bundle);
	}

	/**
	 * The contact and message calls here refresh the session before delegating to a new
	 * ContactAction.
	 */
	public Bundle getFaqAnswers(Bundle bundle) {
		checkSession();
		ContactAction contactAction = new ContactAction(mAppContext);
		return contactAction.loadDefaultMailList(bundle);
	}

	public Bundle faqHelpAction(Bundle bundle) {
		checkSession();
		ContactAction contactAction = new ContactAction(mAppContext);
		return contactAction.sendFaqHelpAnswer(bundle);
	}

	public Bundle getMyMessageAtUrlAction(Bundle bundle) {
		checkSession();
		ContactAction contactAction = new ContactAction(mAppContext);
		return contactAction.openMessage(bundle);
	}

	public Bundle getMyMessageAtAMCUrlAction(Bundle bundle) {
		checkSession();
		ContactAction contactAction = new ContactAction(mAppContext);
		return contactAction.openTicket(bundle);
	}

	public Bundle sendMessageAction(Bundle bundle) {
		checkSession();
		ContactAction contactAction = new ContactAction(mAppContext);
		return contactAction.sendMessage(bundle);
	}

	public Bundle getMessageAttachment(Bundle bundle) {
		checkSession();
		ContactAction contactAction = new ContactAction(mAppContext);
		return contactAction.downloadAttachment(bundle);
	}

	public Bundle getAllowToSendMessage(Bundle bundle) {
		checkSession();
		ContactAction contactAction = new ContactAction(mAppContext);
		return contactAction.loadSubscriberInfo(bundle);
	}

	/**
	 * Returns the traffic summary unchanged. The two methods below add the caller's tab position
	 * to their results.
	 */
	public Bundle trafficAggregationAction(Bundle result) {
		checkSession();
		TrafficDetailAction trafficDetailAction = new TrafficDetailAction(
				mAppContext);

		return trafficDetailAction.getTrafficSummary(result);
	}

	/**
	 * The caller's "tabPosition" is copied onto the summary, overwriting any value the summary
	 * already had. For example, a request with tabPosition 2 returns 2, and a request without the
	 * key returns -1.
	 */
	public Bundle trafficAggregationCustomAction(Bundle result) {
		checkSession();
		TrafficDetailAction trafficDetailAction = new TrafficDetailAction(
				mAppContext);

		Bundle result1 = trafficDetailAction.getTrafficSummary(result);
		result1.putInt("tabPosition",
				result.getInt("tabPosition", -1));
		return result1;
	}

	/**
	 * Same echo as above, applied to the traffic rows. A missing tabPosition again becomes -1.
	 */
	public Bundle trafficDetailItemAction(Bundle result) {
		checkSession();
		TrafficDetailAction trafficDetailAction = new TrafficDetailAction(
				mAppContext);

		Bundle result1 = trafficDetailAction.getTrafficRows(result);
		result1.putInt("tabPosition",
				result.getInt("tabPosition", -1));

		return result1;
	}

	public Bundle extraTresholdAction(Bundle result) {
		checkSession();
		TrafficDetailAction trafficDetailAction = new TrafficDetailAction(
				mAppContext);

		return trafficDetailAction.getExtraThreshold(result);
	}

	/**
	 * Top-up and top-up history calls refresh the session before delegating to TopupAction.
	 */
	public Bundle performTopupAction(Bundle bundle) {
		checkSession();
		TopupAction topup = new TopupAction(mAppContext);

		return topup.performTopup(bundle);
	}

	public Bundle topupsHistoryAction(Bundle bundle) {
		checkSession();
		TopupAction topup = new TopupAction(mAppContext);

		return topup.getTopupsHistory(bundle);
	}

	/**
	 * Adding, removing and listing customer MSISDNs each refresh the session first.
	 */
	public Bundle addCustomerMsisdnAction(Bundle bundle) {
		checkSession();
		AddMsisdnAction msisdnAction = new AddMsisdnAction(mAppContext);
		return msisdnAction.addCustomerMsisdn(bundle);
	}

	public Bundle removeCustomerMsisdnAction(Bundle bundle) {
		checkSession();
		AddMsisdnAction msisdnAction = new AddMsisdnAction(mAppContext);
		return msisdnAction.removeCustomerMsisdn(bundle);
	}

	public Bundle retrieveCustomerMsisdnsAction(Bundle bundle) {
		checkSession();
		AddMsisdnAction msisdnAction = new AddMsisdnAction(mAppContext);
		return msisdnAction.retrieveCustomerMsisdns(bundle);
	}

	/**
	 * None of the registration, PIN, sign-up or password calls in this group call checkSession.
	 */
	public Bundle registrationStatusAction(Bundle bundle) {
		RegistrationAction registration = new RegistrationAction(mAppContext);

		return registration.checkRegistrationStatus(bundle);
	}

	public Bundle pinRecoveryAction(Bundle bundle) {
		RegistrationAction registration = new RegistrationAction(mAppContext);
		return registration.recoverPin(bundle);
	}

	public Bundle signupAction(Bundle bundle) {
		RegistrationAction registration = new RegistrationAction(mAppContext);
		return registration.signUpConsumer(bundle);
	}

	public Bundle resetPasswordFormAction(Bundle bundle) {
		RegistrationAction registration = new RegistrationAction(mAppContext);
		return registration.resetPassword(bundle);
	}

	public Bundle sendSecretAnswerAction(Bundle bundle) {
		RegistrationAction registration = new RegistrationAction(mAppContext);
		return registration.verifySecretAnswer(bundle);
	}

	public Bundle setPasswordAction(Bundle bundle) {
		RegistrationAction registration = new RegistrationAction(mAppContext);
		return registration.setPassword(bundle);
	}

	public Bundle changePasswordAction(Bundle bundle) {
		RegistrationAction registration = new RegistrationAction(mAppContext);
		return registration.changePassword(bundle);
	}

	/**
	 * Refreshes the session, then returns the portability data from PortabilityAction.
	 */
	public Bundle portabilityAction(Bundle result) {
		checkSession();
		PortabilityAction portability = new PortabilityAction(mAppContext);
		return portability.getPortability(result);
	}

	// BillingAccount Methods
	public Bundle retrieveBillingAccountDetail(Bundle result) {
		// Every billing-account method here refreshes the session and then delegates to a new
		// BillingAccountAction with the bundle unchanged.
		checkSession();
		BillingAccountAction billingData = new BillingAccountAction(
				mAppContext);

		return billingData.getBillingAccount(result);
	}

	public Bundle retrieveListInvoices(Bundle result) {
		checkSession();
		BillingAccountAction billingData = new BillingAccountAction(
				mAppContext);

		return billingData.getInvoices(result);
	}

	public Bundle billingRegistrationStatus(Bundle result) {
		checkSession();
		BillingAccountAction billingData = new BillingAccountAction(
				mAppContext);

		return billingData.hasPendingRegistration(result);
	}

	public Bundle disableBillingsAction(Bundle result) {
		checkSession();
		BillingAccountAction billingData = new BillingAccountAction(
				mAppContext);

		return billingData.disableBillings(result);
	}

	public Bundle setBillingsPinAction(Bundle result) {
		checkSession();
		BillingAccountAction billingData = new BillingAccountAction(
				mAppContext);

		return billingData.setBillingsPin(result);
	}

	public Bundle setBillingsEmailAction(Bundle result) {
		checkSession();
		BillingAccountAction billingData = new BillingAccountAction(
				mAppContext);

		return billingData.setBillingsEmail(result);
	}

	public Bundle downloadPdfAction(Bundle result) {
		checkSession();
		BillingAccountAction billingData = new BillingAccountAction(
				mAppContext);

		return billingData.getPdfInvoice(result);
	}

	public Bundle registerElectronicInvoice(Bundle result) {
		checkSession();
		BillingAccountAction billingData = new BillingAccountAction(
				mAppContext);

		return billingData.createAccount(result);
	}

	public Bundle getAccountListDetails(Bundle result) {
		checkSession();
		BillingAccountAction billingData = new BillingAccountAction(
				mAppContext);

		return billingData.getAccountList(result);
	}

	public Bundle getScheduleList(Bundle result) {
		checkSession();
		BillingAccountAction billingData = new BillingAccountAction(
				mAppContext);

		return billingData.getSchedules(result);
	}

	public Bundle getPaymentMethods(Bundle result) {
		checkSession();
		BillingAccountAction billingData = new BillingAccountAction(
				mAppContext);

		return billingData.getPaymentMethods(result);
	}

	public Bundle checkInvoicePayment(Bundle result) {
		checkSession();
		BillingAccountAction billingData = new BillingAccountAction(
				mAppContext);

		return billingData.checkInvoicePayment(result);
	}

	public Bundle setInvoicePaymentData(Bundle result) {
		checkSession();
		BillingAccountAction billingData = new BillingAccountAction(
				mAppContext);

		return billingData.sendPaymentResult(result);
	}

	public Bundle modifyPaymentMethod(Bundle result) {
		checkSession();
		BillingAccountAction billingData = new BillingAccountAction(
				mAppContext);

		return billingData.modifyPaymentMethod(result);
	}

	/**
	 * No session check is made. The request bundle is given to BnlServiceAction's constructor, and
	 * purchase produces the result.
	 */
	public Bundle payByBnlService(Bundle result) {
		return new BnlServiceAction(mAppContext, result).purchase();
	}

	/**
	 * No session check is made. The context is passed as an argument to loadAccountData rather
	 * than to a constructor.
	 */
	public Bundle retrieveAllBillingData(Bundle result) {
		return new BillingDataLoader().loadAccountData(result, mAppContext);

	}

	// Common Methods //
	public Bundle bannerFilmAction(Bundle result) {
		// Reads "bannerId" as a string and "showError" as a boolean, which defaults to false when
		// missing. No session check is made.
		return new BannerAction(mAppContext).getBannerByKey(result
				.getString("bannerId"), result
				.getBoolean("showError"));

	}

	/**
	 * A missing "sectionId" is read as 0.
	 */
	public Bundle callBannerPiccoloAction(Bundle result) {
		return new BannerAction(mAppContext).getBannerById(result
				.getInt("sectionId"));

	}

	/**
	 * Both push calls delegate to a new PushActions instance without a session check.
	 */
	public Bundle pushTopUpAction(Bundle result) {
		return new PushActions(mAppContext).pushTopUp(result);
	}

	public Bundle pushOptionAction(Bundle result) {
		return new PushActions(mAppContext).pushOption(result);
	}

	/**
	 * Refreshes the session, then asks OperatorNumberAction whether the number in the request is
	 * an operator number.
	 */
	public Bundle isA3Action(Bundle result) {
		checkSession();
		return new OperatorNumberAction(mAppContext)
				.isOperatorNumber(result);

	}

	public Bundle updateUsimSelectionAction(Bundle result) {
		return new Bundle();

	}

	/**
	 * No remote call is made. The input is nested under "result" in a new bundle, and
	 * Utils.initialize is run with the application context before returning.
	 */
	public Bundle changeUsimAction(Bundle result) {
		checkSession();
		Bundle result1 = new Bundle();
		result1.putBundle("result", result);
		Utils.initialize(mAppContext);
		return result1;
	}

	/**
	 * Sends the profile update after a session check. The entry cached by profileAction is not
	 * touched here.
	 */
	public Bundle savePersonalDataAction(Bundle result) {
		checkSession();
		ProfileAction profileAction = new ProfileAction(mAppContext);
		return profileAction.updateProfile(result);

	}

	/**
	 * Cached read keyed by the URL that ServiceUrls resolves for "profileAction". A null from the
	 * cache counts as a miss.
	 */
	public Bundle profileAction(Bundle bundle) {
		checkSession();
		ActionCache cache = new ActionCache(mAppContext);
		String cacheKey = ServiceUrls.resolveUrl("profileAction", "");

		// Check for the presence of a saved result.
		Bundle result = cache.getBundle(cacheKey);

		// On a miss the profile is fetched. It is stored only when the result is non-null and has
		// no "error" key, so failures are fetched again on the next call.
		if (result == null) {
			ProfileAction proaction = new ProfileAction(mAppContext);
			result = proaction.getProfile(bundle);

			// Save the result
			if (result != null && !result.containsKey("error"))
				cache.saveBundle(cacheKey, result);
		} else {
			// Only a cache hit gets the "url" key added here.
			result.putString("url", cacheKey);
		}

		return result;
	}

	/**
	 * Downloads the file through ProfileAction without a session check.
	 */
	public Bundle downloadPdfDocumentAction(Bundle result) {
		ProfileAction proaction = new ProfileAction(mAppContext);
		return proaction.downloadFile(result);

	}

	/**
	 * Caches one entry per plan by appending "#" and the plan code to the resolved URL. For
	 * example, plan "P1" uses key cacheKey + "#P1". A missing plan gives the suffix "#null".
	 */
	public Bundle planPriceDetailAction(Bundle bundle) {
		checkSession();
		Utils.logInfo(TAG, "PLAN PRICE DETAILS");

		ActionCache cache = new ActionCache(mAppContext);
		String cacheKey = ServiceUrls.resolveUrl("planPriceDetailAction", "");
		String planCacheKey = cacheKey + "#" + bundle.getString("plan");

		// Check for the presence of a saved result.
		Bundle result = cache.getBundle(planCacheKey);

		if (result == null) {
			result = getPlanPriceDetail(bundle);

			// Save the result
			if (result != null && !result.containsKey("error"))
				cache.saveBundle(planCacheKey, result);
		}

		// Unlike profileAction, "url" is set on both hits and misses. It holds the base key
		// without the plan suffix.
		if (result != null)
			result.putString("url", cacheKey);

		return result;
	}

	/**
	 * Parses the tariff locally instead of calling an action class. The plan code and the stored
	 * unlimited flag are passed to loadTariff, and the parsed tariff document goes under "result".
	 * Any exception becomes the returned bundle through handleException.
	 */
	private Bundle getPlanPriceDetail(Bundle result) {
		Bundle result1 = new Bundle();

		try {
			XmlParser parser = XmlParser.resetInstance();
			parser.loadTariff(result.getString("plan"), myPreferences
					.isUnlimited(), mAppContext);

			result1.putSerializable("result", parser
					.getTariffDocument());
		} catch (Exception e) {
			result1 = mUtils.handleException(e, result1);
		}

		return result1;
	}

	/**
	 * The input bundle is not read. The request is built from the stored MSISDN and proposition,
	 * and the response message becomes "title" while the BillData built from it becomes "result".
	 * A failure gives a handleException bundle.
	 */
	public Bundle planDetailMyBusinessAction(Bundle result) {
		Bundle result1 = new Bundle();

		PushOptionRequest request = new PushOptionRequest();
		request.setMsisdn(myPreferences.getMsisdn());
		request.setProposition(myPreferences.getProposition());

		PushOptionProcessor processor = new PushOptionProcessor(mAppContext);

		try {
			PushOptionResult poResult = (PushOptionResult) processor
					.parseResponse(request);
			BillData mybusiness = new BillData(poResult);

			result1.putString("title", poResult.getMessage());
			result1.putSerializable("result", mybusiness);
		} catch (Exception e) {
			result1 = mUtils.handleException(e, result1);
		}

		return result1;
	}

	/**
	 * Takes "msisdn" and the target plan code from "destination". The result always has
	 * "isCompatible" unless an exception is handled.
	 */
	public Bundle checkCompatibilityTariffPlanAction(Bundle result) {
		Bundle resultBundle = new Bundle();

		UsimCheckTariffPlanCompatibilityRequest request = new UsimCheckTariffPlanCompatibilityRequest(
				mAppContext);
		UsimCheckTariffPlanCompatibilityParams params = new UsimCheckTariffPlanCompatibilityParams();
		params.setMsisdn(result.getString("msisdn"));
		params.setNewTariffPlanCode(result
				.getString("destination"));

		try {
			CompatibilityResponse response = (CompatibilityResponse) request
					.execute(params);

			resultBundle.putBoolean("isCompatible", response
					.getCompatible());

			// The incompatible product codes are added only when the plan is not compatible.
			if (!response.getCompatible()) {
				resultBundle
						.putSerializable("incompatibleProductCodes",
								response.getIncompatibleCodes());
			}
		} catch (Exception e) {
			resultBundle = mUtils.handleException(e, resultBundle);
		}

		return resultBundle;
	}

	/**
	 * Takes the same "msisdn" and "destination" keys as the compatibility check. The response
	 * decides between a "result" key and an "error" key.
	 */
	public Bundle changeTariffPlanAction(Bundle result) {
		Bundle resultBundle = new Bundle();

		UsimChangeTariffPlanRequest request = new UsimChangeTariffPlanRequest(
				mAppContext);
		UsimChangeTariffPlanParams params = new UsimChangeTariffPlanParams();
		params.setMsisdn(result.getString("msisdn"));
		params.setNewTariffPlanCode(result
				.getString("destination"));

		try {
			UsimChangeTariffPlanResponse response = (UsimChangeTariffPlanResponse) request
					.execute(params);
			// A change reported as done stores true under "result". Otherwise the integer 3 is
			// stored under "error", and the bundle has no "result" key.
			boolean isChanged = response.getChanged();
			if (isChanged)
				resultBundle.putBoolean("result", isChanged);
			else
				resultBundle.putInt("error", 3);
		} catch (Exception e) {
			resultBundle = mUtils.handleException(e, resultBundle);
		}

		return resultBundle;
	}

	/**
	 * Loads the mail list without a session check.
	 */
	public Bundle getMessageListAction(Bundle result) {
		new Bundle();
		ContactAction contact = new ContactAction(mAppContext);

		return contact.loadMailList(result);
	}

	/**
	 * Opens a ticket the same way as getMyMessageAtAMCUrlAction, but without calling checkSession.
	 */
	public Bundle getMessageFromPushAMC(Bundle result) {
		ContactAction contactAction = new ContactAction(mAppContext);
		return contactAction.openTicket(result);
	}

	public Bundle getAmcTypeAction(Bundle result) {
		ContactAction contactAction = new ContactAction(mAppContext);
		return contactAction.sendFeedback(result);
	}

	/**
	 * Takes a group id string instead of a bundle and passes it to increaseAmcCounter.
	 */
	public Bundle increaseAMCAction(String groupId) {
		ContactAction contactAction = new ContactAction(mAppContext);
		return contactAction.increaseAmcCounter(groupId);
	}

	/**
	 * Delegates to SuspendOptionAction.suspendOption without a session check.
	 */
	public Bundle getClickToCallAction(Bundle result) {
		SuspendOptionAction suspendOption = new SuspendOptionAction(
				mAppContext);
		return suspendOption.suspendOption(result);
	}

	/**
	 * The auto-refill calls build OptionAction with the current mapping but do not refresh the
	 * session.
	 */
	public Bundle getRetrieveAutoRefillDetailsAction(Bundle result) {
		OptionAction opzioni = new OptionAction(mAppContext,
				freeUnitsOptionMapping);
		return opzioni.checkMdp(result);
	}

	public Bundle getOptionAutoRefillActivateAction(Bundle result) {
		OptionAction opzioni = new OptionAction(mAppContext,
				freeUnitsOptionMapping);

		return opzioni.cutAutoRefill(result);
	}

	/**
	 * The input bundle is not read; getToken takes no arguments.
	 */
	public Bundle getTopupToken(Bundle result) {
		TopupAction topup = new TopupAction(mAppContext);
		return topup.getToken();
	}

	/**
	 * Sends the scenario callback through SuspendOptionAction without a session check.
	 */
	public Bundle getReserveCall(Bundle result) {
		SuspendOptionAction suspendOption = new SuspendOptionAction(
				mAppContext);
		return suspendOption.sendScenarioCallback(result);
	}

	/**
	 * Cached user-info read keyed by the URL resolved for "getTariffPlan". Only non-null results
	 * without an "error" key are stored, and "url" is added only on a hit.
	 */
	public Bundle getTariffPlan(Bundle bundle) {
		checkSession();
		ActionCache cache = new ActionCache(mAppContext);
		String cacheKey = ServiceUrls.resolveUrl("getTariffPlan", "");

		// Check for the presence of a saved result.
		Bundle result = cache.getBundle(cacheKey);

		if (result == null) {
			UserInfoService tariff = new UserInfoService(mAppContext);

			result = tariff.fetchUserInfo(bundle);

			// Save the result
			if (result != null && !result.containsKey("error"))
				cache.saveBundle(cacheKey, result);
		} else {
			result.putString("url", cacheKey);
		}

		return result;
	}

	/**
	 * Same cache pattern as getTariffPlan, keyed by the URL resolved for "getMobilePhoneInfo". The
	 * account data comes from AccountDataAction.
	 */
	public Bundle getMobilePhoneInfo(Bundle bundle) {
		checkSession();
		ActionCache cache = new ActionCache(mAppContext);
		String cacheKey = ServiceUrls.resolveUrl("getMobilePhoneInfo", "");

		// Check for the presence of a saved result.
		Bundle result = cache.getBundle(cacheKey);

		if (result == null) {
			AccountDataAction accountDataAction = new AccountDataAction(
					mAppContext);

			result = accountDataAction.loadAccountData(bundle);

			// Save the result
			if (result != null && !result.containsKey("error"))
				cache.saveBundle(cacheKey, result);
		} else {
			result.putString("url", cacheKey);
		}

		return result;
	}

	/* Service Store Methods */

	public Bundle getPartnershipAction(Bundle bundle) {
		// Each service-store call refreshes the session and then delegates to a new ServiceActions
		// instance.
		checkSession();
		ServiceActions serviceAction = new ServiceActions(mAppContext);
		return serviceAction.getPartnership(bundle);
	}

	public Bundle getProductsAction(Bundle bundle) {
		checkSession();
		ServiceActions serviceAction = new ServiceActions(mAppContext);
		return serviceAction.getProducts(bundle);
	}

	public Bundle getValueNewsDetails(Bundle bundle) {
		checkSession();
		ServiceActions serviceAction = new ServiceActions(mAppContext);

		return serviceAction.getSection(bundle);
	}

	/**
	 * The poll result is returned with three request keys copied back onto it. Each key is copied
	 * only when the request contains it.
	 */
	public Bundle getValuePollDetails(Bundle request) {
		checkSession();
		ServiceActions serviceAction = new ServiceActions(mAppContext);
		Bundle bundle = serviceAction.getPollResult(request);

		if (request.containsKey("productId"))
			bundle.putString("productId", request
					.getString("productId"));
		if (request.containsKey("type"))
			bundle.putString("type", request
					.getString("type"));
		if (request.containsKey("removeTag"))
			bundle.putString("removeTag", request
					.getString("removeTag"));

		return bundle;
	}

	public Bundle getValuePollNextPageDetailAction(Bundle bundle) {
		checkSession();
		ServiceActions serviceAction = new ServiceActions(mAppContext);
		return serviceAction.submitPoll(bundle);
	}

	public Bundle pollSave(Bundle bundle) {
		checkSession();
		ServiceActions serviceAction = new ServiceActions(mAppContext);
		return serviceAction.savePoll(bundle);
	}

	// Mosaico Service
	public Bundle getMosaicoProfile(Bundle bundle) {
		// Mosaico cache entries use plain method-name keys, not resolved URLs. This one has no
		// instanceId suffix, so all calls share a single entry.
		checkSession();
		ActionCache cache = new ActionCache(mAppContext);
		String cacheKey = "getMosaicoProfile";

		// Check for the presence of a saved result.
		Bundle result = cache.getBundle(cacheKey);
		// A miss is stored only when the result is non-null, has no "error" key and holds a
		// successful BaseResponse under "result". A result without an "error" key must therefore
		// carry a BaseResponse there.
		if (result == null) {
			ServiceAction serviceAction = new ServiceAction(mAppContext);
			result = serviceAction.refreshUserData(bundle);

			// Save the result
			if (result != null && !result.containsKey("error")
					&& ((BaseResponse) result.getSerializable("result")).isSuccess())
				cache.saveBundle(cacheKey, result);
		} else {
			result.putString("url", cacheKey);
		}
		return result;
	}

	/**
	 * Keyed per instance. For example, instanceId "42" uses "getMosaicoCredito#42", and a missing
	 * instanceId concatenates to "getMosaicoCredito#null", an entry shared by all such calls.
	 */
	public Bundle getMosaicoCredito(Bundle bundle) {
		checkSession();
		ActionCache cache = new ActionCache(mAppContext);
		String cacheKey = "getMosaicoCredito#"
				+ bundle.getString("instanceId");

		// Check for the presence of a saved result.
		Bundle result = cache.getBundle(cacheKey);
		if (result == null) {
			ServiceAction serviceAction = new ServiceAction(mAppContext);
			result = serviceAction.fetchInstance(bundle);

			// Save the result
			if (result != null && !result.containsKey("error")
					&& ((BaseResponse) result.getSerializable("result")).isSuccess())
				cache.saveBundle(cacheKey, result);
		} else {
			result.putString("url", cacheKey);
		}
		return result;
	}

	/**
	 * Instance status is always fetched fresh, with no cache.
	 */
	public Bundle getMosaicoBannerEventi(Bundle bundle) {
		checkSession();
		ServiceAction serviceAction = new ServiceAction(mAppContext);
		return serviceAction.fetchInstanceStatus(bundle);
	}

	// Mosaico Trouble Shooting
	public Bundle getMosaicoOption(Bundle bundle) {
		// Besides caching per instanceId, this call sets freeUnitsOptionMapping from the
		// TroubleShootingResponse options. This happens on cache hits as well as on fresh fetches,
		// so later OptionAction calls see the mapping even when no remote call is made.
		checkSession();
		ActionCache cache = new ActionCache(mAppContext);
		String cacheKey = "getMosaicoOption#"
				+ bundle.getString("instanceId");

		// Check for the presence of a saved result.
		Bundle result = cache.getBundle(cacheKey);
		// A cached result whose BaseResponse reports success restores the mapping without a remote
		// call.
		if (result != null && !result.containsKey("error")
				&& ((BaseResponse) result.getSerializable("result"))
						.isSuccess()) {
			TroubleShootingResponse shoot = (TroubleShootingResponse) result
					.getSerializable("result");
			freeUnitsOptionMapping = shoot.getResponse().getOptions();
		}

		// On a miss, the mapping is replaced and the result is cached only for a successful
		// response. A failed fetch keeps the earlier mapping.
		if (result == null) {

			ServiceAction serviceAction = new ServiceAction(mAppContext);
			result = serviceAction.fetchOptions(bundle);

			if (result != null && !result.containsKey("error") && ((BaseResponse) result
					.getSerializable("result")).isSuccess()) {
				TroubleShootingResponse shoot = (TroubleShootingResponse) result
						.getSerializable("result");
				freeUnitsOptionMapping = shoot.getResponse().getOptions();
				cache.saveBundle(cacheKey, result);
			}
		} else {
			// Only a cache hit gets "url", as in the other Mosaico reads.
			result.putString("url", cacheKey);
		}
		return result;
	}

	/* Common Service Calls */
	public Bundle getMosaicoLoyalty(Bundle bundle) {
		// Loyalty details are cached per instanceId, and only successful BaseResponse results are
		// stored.
		checkSession();
		ActionCache cache = new ActionCache(mAppContext);
		String cacheKey = "getMosaicoLoyalty#"
				+ bundle.getString("instanceId");

		// Check for the presence of a saved result.
		Bundle result = cache.getBundle(cacheKey);
		if (result == null) {
			ServiceAction serviceAction = new ServiceAction(mAppContext);
			result = serviceAction.fetchServiceDetails(bundle);
			// Save the result
			if (result != null && !result.containsKey("error")
					&& ((BaseResponse) result.getSerializable("result")).isSuccess())
				cache.saveBundle(cacheKey, result);
		} else {
			result.putString("url", cacheKey);
		}
		return result;
	}

	public Bundle getMosaicoOfferta(Bundle bundle) {
		// Service costs use the same per-instance cache and success rule.
		checkSession();
		ActionCache cache = new ActionCache(mAppContext);
		String cacheKey = "getMosaicoOfferta#"
				+ bundle.getString("instanceId");

		// Check for the presence of a saved result.
		Bundle result = cache.getBundle(cacheKey);
		if (result == null) {
			ServiceAction serviceAction = new ServiceAction(mAppContext);
			result = serviceAction.fetchServiceCosts(bundle);
			// Save the result
			if (result != null && !result.containsKey("error")
					&& ((BaseResponse) result.getSerializable("result")).isSuccess())
				cache.saveBundle(cacheKey, result);
		} else {
			result.putString("url", cacheKey);
		}
		return result;
	}

	public Bundle getMosaicoPushOpzione(Bundle bundle) {
		// The updateService result is cached per instanceId like the reads. While an entry exists,
		// a repeated call returns it and does not call updateService again.
		checkSession();
		ActionCache cache = new ActionCache(mAppContext);
		String cacheKey = "getMosaicoPushOpzione#"
				+ bundle.getString("instanceId");

		// Check for the presence of a saved result.
		Bundle result = cache.getBundle(cacheKey);
		if (result == null) {
			ServiceAction serviceAction = new ServiceAction(mAppContext);
			result = serviceAction.updateService(bundle);
			// Save the result
			if (result != null && !result.containsKey("error")
					&& ((BaseResponse) result.getSerializable("result")).isSuccess())
				cache.saveBundle(cacheKey, result);
		} else {
			result.putString("url", cacheKey);
		}
		return result;
	}

	public Bundle getMosaicoPushPrevention(Bundle bundle) {
		// The updateOption result is cached the same way, so repeated calls with one instanceId
		// return the stored bundle while it exists.
		checkSession();
		ActionCache cache = new ActionCache(mAppContext);
		String cacheKey = "getMosaicoPushPrevention#"
				+ bundle.getString("instanceId");

		// Check for the presence of a saved result.
		Bundle result = cache.getBundle(cacheKey);
		if (result == null) {
			ServiceAction serviceAction = new ServiceAction(mAppContext);
			result = serviceAction.updateOption(bundle);

			// Save the result
			if (result != null && !result.containsKey("error")
					&& ((BaseResponse) result.getSerializable("result")).isSuccess())
				cache.saveBundle(cacheKey, result);
		} else {
			result.putString("url", cacheKey);
		}
		return result;
	}

	public Bundle getMosaicoTreBrands(Bundle bundle) {
		// Consumption data is cached per instanceId under the "getMosaicoTreBrands" prefix.
		checkSession();
		ActionCache cache = new ActionCache(mAppContext);
		String cacheKey = "getMosaicoTreBrands#"
				+ bundle.getString("instanceId");

		// Check for the presence of a saved result.
		Bundle result = cache.getBundle(cacheKey);
		if (result == null) {
			ServiceAction serviceAction = new ServiceAction(mAppContext);
			result = serviceAction.fetchConsumption(bundle);

			// Save the result
			if (result != null && !result.containsKey("error")
					&& ((BaseResponse) result.getSerializable("result")).isSuccess())
				cache.saveBundle(cacheKey, result);
		} else {
			result.putString("url", cacheKey);
		}
		return result;
	}

	public Bundle getMosaicoAutoricarica(Bundle bundle) {
		// Balance data is cached per instanceId under the "getMosaicoAutoricarica" prefix.
		checkSession();
		ActionCache cache = new ActionCache(mAppContext);
		String cacheKey = "getMosaicoAutoricarica#"
				+ bundle.getString("instanceId");

		// Check for the presence of a saved result.
		Bundle result = cache.getBundle(cacheKey);
		if (result == null) {
			ServiceAction serviceAction = new ServiceAction(mAppContext);
			result = serviceAction.fetchBalance(bundle);

			// Save the result
			if (result != null && !result.containsKey("error")
					&& ((BaseResponse) result.getSerializable("result")).isSuccess())
				cache.saveBundle(cacheKey, result);
		} else {
			result.putString("url", cacheKey);
		}
		return result;
	}

	/**
	 * The result of removeBanner is discarded, and the caller always gets a new empty bundle.
	 */
	public Bundle reportBannerEventiIsClosed(Bundle bundle) {
		checkSession();
		ServiceAction serviceAction = new ServiceAction(mAppContext);
		serviceAction.removeBanner(bundle);

		return new Bundle();
	}

	public Bundle getMosaicoLibero(Bundle bundle) {
		// Promotions are cached per instanceId, and only successful BaseResponse results are
		// stored.
		checkSession();
		ActionCache cache = new ActionCache(mAppContext);
		String cacheKey = "getMosaicoLibero#"
				+ bundle.getString("instanceId");

		// Check for the presence of a saved result.
		Bundle result = cache.getBundle(cacheKey);
		if (result == null) {
			ServiceAction serviceAction = new ServiceAction(mAppContext);
			result = serviceAction.fetchPromotions(bundle);

			// Save the result
			if (result != null && !result.containsKey("error")
					&& ((BaseResponse) result.getSerializable("result")).isSuccess())
				cache.saveBundle(cacheKey, result);
		} else {
			result.putString("url", cacheKey);
		}
		return result;
	}
}
