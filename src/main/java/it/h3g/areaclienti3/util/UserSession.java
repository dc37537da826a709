/*
 * Holds a single process-wide instance whose getters each read one preference key with a fixed
 * default, and whose setters write through apply(), so a value is visible at once and reaches disk
 * later. Many public methods are aliases over the same key (setLanguage and saveLanguage;
 * isLogged, isLoggedIn and isLoggedSaved), and several save methods write the shared "username"
 * and "proposition" keys, so the last one called wins. clear, clearCredentials, clearSession and
 * resetData each remove a different set of keys.
 */
package it.h3g.areaclienti3.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import it.h3g.areaclienti3.widget.dashboard.EditableLink;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The user's stored state: language, launch counters, credentials (current, saved, pending and
 * those of a registration in progress), the logged line and its profile, the pending push
 * notification and the small flags the screens keep between runs. Everything lives in one
 * SharedPreferences file, so the state survives a restart of the application.
 */
public class UserSession {

	private static final String PREFS_NAME = "UserSession";

	/**
	 * Created lazily by getInstance under the class lock and kept for the life of the process.
	 */
	private static UserSession instance;

	private final SharedPreferences prefs;

	private UserSession(Context context) {
		// Taking the application context keeps the singleton from holding the caller's activity
		// alive; the file is the same whichever context is passed.
		prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized so two threads racing on the first call still create only one instance. Later
	 * calls ignore their context and return the existing object.
	 */
	public static synchronized UserSession getInstance(Context context) {
		if (instance == null) {
			instance = new UserSession(context);
		}
		return instance;
	}

	public static UserSession init(Context context) {
		return getInstance(context);
	}

	// ---- storage helpers

	private String str(String key) {
		return prefs.getString(key, null);
	}

	private String str(String key, String def) {
		return prefs.getString(key, def);
	}

	/**
	 * Each put opens and applies its own editor, so two consecutive puts (as in setFirstName) are
	 * two separate writes, not one atomic change.
	 */
	private void put(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	private void put(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}

	private void put(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}

	private boolean flag(String key, boolean def) {
		return prefs.getBoolean(key, def);
	}

	/**
	 * A missing key (null) and an empty string count the same, so the has* checks treat both as
	 * absent.
	 */
	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Only the stored error reports are removed; every other key stays, unlike resetData.
	 */
	public void clear() {
		prefs.edit().remove("reports").apply();
	}

	/** Wipes everything: used when the stored data can no longer be trusted. */
	public void resetData() {
		// SharedPreferences applies clear() before the puts of the same editor whatever their
		// order, so "resetDone" survives the wipe.
		prefs.edit().clear().putBoolean("resetDone", true).apply();
	}

	public boolean isResetRequired() {
		// True on any store where resetData has not yet run, since "resetDone" is only ever
		// written there.
		return !flag("resetDone", false);
	}

	// ---- language

	/** Empty until a language is stored: a first start then loads the local data. */
	public String getLanguage() {
		return str("language", "");
	}

	public void setLanguage(String language) {
		put("language", language);
	}

	public void saveLanguage(String language) {
		setLanguage(language);
	}

	public String getLanguageCode() {
		return getLanguage();
	}

	// ---- counters and start flags

	public int getLaunchCount() {
		return prefs.getInt("launchCount", 0);
	}

	public void setLaunchCount(int count) {
		put("launchCount", count);
	}

	public void setLaunchCounter(int count) {
		setLaunchCount(count);
	}

	public boolean getMenuEnabled() {
		// Defaults to true, so the menu counts as enabled until something stores false.
		return flag("menuEnabled", true);
	}

	public void setMenuEnabled(boolean enabled) {
		put("menuEnabled", enabled);
	}

	public int getMainStartCount() {
		return prefs.getInt("mainStartCount", 0);
	}

	public void setMainStartCount(int count) {
		put("mainStartCount", count);
	}

	public void setStartupFlag(boolean started) {
		put("appStarted", started);
	}

	public boolean isAppAlreadyStarted() {
		return flag("appStarted", false);
	}

	public void setTutorialChoice(boolean choice) {
		put("tutorialChoice", choice);
	}

	public boolean isSplashImageAccepted() {
		return flag("splashImageAccepted", true);
	}

	public void setAnalyticsEnabled(boolean enabled) {
		put("analyticsEnabled", enabled);
	}

	/** Set at start from the app features (the "analytics" item); on until then. */
	public boolean isAnalyticsEnabled() {
		return flag("analyticsEnabled", true);
	}

	public void setStartIvrMenu(boolean start) {
		put("startIvrMenu", start);
	}

	public void setCustomUri(String uri) {
		put("customUri", uri);
	}

	/**
	 * Reads the key that setCustomUri writes. The result is null when none is stored, and both
	 * clearPendingUri and markDeepLinkHandled remove it.
	 */
	public String getPendingUri() {
		return str("customUri");
	}

	public void clearPendingUri() {
		prefs.edit().remove("customUri").apply();
	}

	public boolean isInBackground() {
		// Defaults to true, so before the first setInBackground or setForeground the app counts as
		// in the background.
		return flag("inBackground", true);
	}

	public void setInBackground(boolean background) {
		put("inBackground", background);
	}

	public void setForeground(boolean foreground) {
		setInBackground(!foreground);
	}

	public long getServerTime() {
		// With no stored server time, each call answers the current device time, so the value
		// moves with the clock.
		return prefs.getLong("serverTime", System.currentTimeMillis());
	}

	/** A null time forgets the server's clock, so the device clock is used again. */
	public void setServerTime(Long time) {
		if (time == null) {
			prefs.edit().remove("serverTime").apply();
		} else {
			prefs.edit().putLong("serverTime", time).apply();
		}
	}

	public int getRatingCounter() {
		return prefs.getInt("ratingCounter", 0);
	}

	public void setRatingCounter(int counter) {
		put("ratingCounter", counter);
	}

	/**
	 * Reads "ratingChoice", the key setRatingChoice writes.
	 */
	public int getRatingStatus() {
		return prefs.getInt("ratingChoice", 0);
	}

	public void setRatingChoice(int choice) {
		put("ratingChoice", choice);
	}

	public boolean isRatingShown() {
		return flag("ratingShown", false);
	}

	public void setRatingShown(boolean shown) {
		put("ratingShown", shown);
	}

	public boolean isNotificationEnabled() {
		return flag("notificationEnabled", true);
	}

	public void setNotificationEnabled(Boolean enabled) {
		// Null counts as enabled: null and TRUE store true, and only FALSE stores false.
		put("notificationEnabled", enabled == null || enabled.booleanValue());
	}

	public void saveNotificationEnabled(boolean enabled) {
		put("notificationEnabled", enabled);
	}

	public boolean isAccountSettingsHidden() {
		return flag("accountSettingsHidden", false);
	}

	public String getStoredReports() {
		// The default "[]" is an empty JSON array, so a caller that parses it sees no reports
		// rather than null.
		return str("reports", "[]");
	}

	public void saveReports(String reports) {
		put("reports", reports);
	}

	// ---- current credentials and session

	public String getUsername() {
		return str("username", "");
	}

	public void setUsername(String username) {
		put("username", username);
	}

	public void saveUsername(String username) {
		setUsername(username);
	}

	public String getPassword() {
		return str("password", "");
	}

	public void setPassword(String password) {
		put("password", password);
	}

	public void savePassword(String password) {
		setPassword(password);
	}

	public boolean hasCredentials() {
		// Both keys must be non-empty, so a password stored as "" means no credentials.
		return !isEmpty(str("username")) && !isEmpty(str("password"));
	}

	public boolean isCredentialsSaved() {
		return hasCredentials();
	}

	public boolean hasStoredCredentials() {
		return hasCredentials();
	}

	public void saveCredentials(String username, String password, String proposition) {
		// All three keys go into one editor and so appear together. Unlike saveLastUserData,
		// "loginType" is left as it was.
		prefs.edit().putString("username", username).putString("password", password)
				.putString("proposition", proposition).apply();
	}

	public void clearCredentials() {
		// "proposition" and "msisdn" stay, so the line data outlives the credentials.
		prefs.edit().remove("username").remove("password").apply();
	}

	public void setLastUsername(String username) {
		put("lastUsername", username);
	}

	public void saveLastUsername(String username) {
		setLastUsername(username);
	}

	/** Credentials of a successful login: the proposition is the normalized one, type the login kind. */
	public void saveLastUserData(String username, String password, String proposition, String type) {
		// The only writer of "loginType".
		prefs.edit().putString("username", username).putString("password", password)
				.putString("proposition", proposition).putString("loginType", type).apply();
	}

	/** Data of an automatic login (the line comes from the network, there is no password). */
	public void saveUserData(String msisdn, String password, String proposition) {
		// The line goes under "msisdn", not "username", so hasCredentials is not affected by it. A
		// null or empty proposition leaves the previously stored one in place.
		SharedPreferences.Editor e = prefs.edit().putString("msisdn", msisdn).putString("password", password);
		if (!isEmpty(proposition)) {
			e.putString("proposition", proposition);
		}
		e.apply();
	}

	public boolean isAutoLoginEnabled() {
		return flag("autoLogin", false);
	}

	public boolean isAutoLogin() {
		return isAutoLoginEnabled();
	}

	public void setAutoLogin(boolean autoLogin) {
		put("autoLogin", autoLogin);
	}

	public void setAutoLoginActive(boolean active) {
		put("autoLoginActive", active);
	}

	public boolean isSilentLogin() {
		// Reads "autoLoginActive", a key separate from the "autoLogin" that isAutoLoginEnabled
		// reads.
		return flag("autoLoginActive", false);
	}

	public boolean isAuthDialogPending() {
		// Defaults to true, so the dialog counts as pending until false is stored.
		return flag("authDialogPending", true);
	}

	public void setAuthDialogPending(boolean pending) {
		put("authDialogPending", pending);
	}

	public void markLoginStarted() {
		put("manualLogout", false);
	}

	public void markManualLogout() {
		put("manualLogout", true);
	}

	public boolean isManualLogout() {
		return flag("manualLogout", false);
	}

	public boolean isLogged() {
		return flag("logged", false);
	}

	public boolean isLoggedIn() {
		return isLogged();
	}

	public boolean isLoggedSaved() {
		return isLogged();
	}

	public boolean hasSavedState() {
		// True once any of setLogged, resetSession or clearSession has written "logged", even as
		// false. Only resetData removes the key again.
		return prefs.contains("logged");
	}

	public void setLogged(boolean logged) {
		put("logged", logged);
	}

	public boolean isSessionActive() {
		return flag("sessionActive", false);
	}

	public void setActive(boolean active) {
		put("sessionActive", active);
	}

	public void resetSession() {
		// Clears both flags but keeps "msisdn", "profile" and "proposition", unlike clearSession.
		prefs.edit().putBoolean("sessionActive", false).putBoolean("logged", false).apply();
	}

	/** Forgets the logged line, keeping the stored credentials for a later login. */
	public void clearSession() {
		// Removing "profile" makes isOnOperatorNetwork false, and removing "profileKey" makes
		// hasMosaicoProfile false, until they are set again.
		prefs.edit().putBoolean("sessionActive", false).putBoolean("logged", false).remove("msisdn")
				.remove("profile").remove("profileKey").remove("proposition").apply();
	}

	// ---- credentials remembered on the login form

	public boolean isRememberCredentials() {
		// Defaults to true; no method of this class writes the key.
		return flag("rememberCredentials", true);
	}

	public boolean hasSavedCredentials() {
		return !isEmpty(str("savedUsername")) && !isEmpty(str("savedPassword"));
	}

	public boolean hasSavedCredentials(String username) {
		// Compares ignoring case. str cannot be null here because hasSavedCredentials checked it
		// first, and a null username gives false.
		return hasSavedCredentials() && str("savedUsername").equalsIgnoreCase(username);
	}

	public String getSavedUsername() {
		return str("savedUsername", "");
	}

	public void setSavedUsername(String username) {
		put("savedUsername", username);
	}

	public String getSavedPassword() {
		return str("savedPassword", "");
	}

	public void setSavedPassword(String password) {
		put("savedPassword", password);
	}

	public void clearSavedCredentials() {
		prefs.edit().remove("savedUsername").remove("savedPassword").apply();
	}

	// ---- credentials changed elsewhere, to be applied at the next start

	public boolean hasPendingCredentials() {
		// Counts as pending as soon as the key exists, even with an empty value; the getters then
		// answer "".
		return prefs.contains("pendingUsername");
	}

	public boolean isPendingCredentialsConfirmed() {
		return flag("pendingConfirmed", false);
	}

	public String getPendingUsername() {
		return str("pendingUsername", "");
	}

	public String getPendingPassword() {
		return str("pendingPassword", "");
	}

	public void clearPendingCredentials() {
		prefs.edit().remove("pendingUsername").remove("pendingPassword").remove("pendingConfirmed").apply();
	}

	// ---- registration in progress

	/** A login with a temporary password: the account still has to be registered. */
	public void saveTempLogin(String username, String password, String proposition) {
		// The temporary password goes into "secretCode", not "password", so hasCredentials reports
		// only a password stored earlier.
		prefs.edit().putString("username", username).putString("secretCode", password)
				.putString("proposition", proposition).apply();
	}

	public void saveSignupData(String msisdn, String secretCode, String proposition, String usimType) {
		// The msisdn is stored under "username", and the temporary-password flag is set to false.
		saveRegistrationData(msisdn, secretCode, proposition, usimType, false);
	}

	public void saveAccount(String username, String secretCode, String proposition, String usimType) {
		saveRegistrationData(username, secretCode, proposition, usimType, false);
	}

	public void saveRegistrationData(String username, String secretCode, String proposition, String usimType) {
		saveRegistrationData(username, secretCode, proposition, usimType, false);
	}

	public void saveRegistrationData(String username, String secretCode, String proposition, String usimType,
			boolean tempPasswordRequired) {
		// Every overload ends here and writes "tempPasswordRequired" explicitly, so a call through
		// a four-argument form resets an earlier true to false.
		prefs.edit().putString("username", username).putString("secretCode", secretCode)
				.putString("proposition", proposition).putString("usimType", usimType)
				.putBoolean("tempPasswordRequired", tempPasswordRequired).apply();
	}

	public String getSecretCode() {
		return str("secretCode", "");
	}

	public String getUsimType() {
		// Defaults to "voice" when no registration has stored a SIM type.
		return str("usimType", "voice");
	}

	public String getContractType() {
		return getProposition();
	}

	public boolean isTempPasswordRequired() {
		return flag("tempPasswordRequired", false);
	}

	public void setLightRegistration(boolean light) {
		put("lightRegistration", light);
	}

	public void setPasswordChanged(boolean changed) {
		put("passwordChanged", changed);
	}

	public void completeRegistration() {
		// Only the code and the flag go. "username", "proposition" and "usimType" remain stored.
		prefs.edit().remove("secretCode").remove("tempPasswordRequired").apply();
	}

	// ---- the logged line and its profile

	public String getMsisdn() {
		return str("msisdn", "");
	}

	public void setMsisdn(String msisdn) {
		put("msisdn", msisdn);
	}

	/** The line logged in: also the parent line whose associated SIMs the main screen's selector lists. */
	public void setCurrentMsisdn(String msisdn) {
		setMsisdn(msisdn);
		// "parentMsisdn" is written only here. A later setSelectedUsim changes "msisdn" alone, so
		// the two then differ, which getAssociatedMsisdn and getMainMsisdn rely on.
		put("parentMsisdn", msisdn);
	}

	public void setShortMsisdn(String number) {
		put("lineNumber", number);
	}

	/** The line without the country prefix. */
	public String getLineNumber() {
		// A stored short number wins. Otherwise a leading "39" is cut from the msisdn, so "39123"
		// gives "123", while "123" is returned unchanged.
		String number = str("lineNumber");
		if (!isEmpty(number)) {
			return number;
		}
		String msisdn = getMsisdn();
		return msisdn.startsWith("39") ? msisdn.substring(2) : msisdn;
	}

	public String getPhoneNumber() {
		return getLineNumber();
	}

	public boolean hasParentMsisdn() {
		return !isEmpty(str("parentMsisdn"));
	}

	public String getParentMsisdn() {
		return str("parentMsisdn", "");
	}

	public boolean isParentMsisdn(String msisdn) {
		return msisdn != null && msisdn.equals(str("parentMsisdn"));
	}

	/** The account's own line: the parent of an associated SIM, else the logged one. */
	public String getMainMsisdn() {
		return hasParentMsisdn() ? getParentMsisdn() : getMsisdn();
	}

	public String getAssociatedMsisdn() {
		// Example: parent "A", then setSelectedUsim("B"): "B" differs from the parent and is
		// answered. With no parent, or with msisdn equal to the parent, the result falls back to
		// "activeUsim", or "" when that is unset.
		return hasParentMsisdn() && !isParentMsisdn(getMsisdn()) ? getMsisdn() : str("activeUsim", "");
	}

	public String getNewMsisdn() {
		return str("activeUsim", "");
	}

	/** True for the account's own line (not an associated SIM). */
	public boolean isLineHolder(String msisdn) {
		return msisdn != null && msisdn.equals(getMainMsisdn());
	}

	public boolean isMultiLineAccount() {
		// A single saved SIM, or none, is not multi-line.
		return getSavedUsims().size() > 1;
	}

	public boolean isVerifiedLine(String msisdn) {
		// Null or empty is rejected. Otherwise the line must be the main line or appear in the
		// saved SIM list.
		return msisdn != null && msisdn.length() > 0
				&& (msisdn.equals(getMainMsisdn()) || getSavedUsims().contains(msisdn));
	}

	public void setProfile(String profile) {
		put("profile", profile);
	}

	public String getPropositionCode() {
		// Reads "profile", while getProposition reads the separate "proposition" key.
		return str("profile", "");
	}

	public String getProposition() {
		return str("proposition", "");
	}

	public String getCustomerType() {
		return getProposition();
	}

	public String getUserType() {
		return getProposition();
	}

	public boolean isConsumerSite() {
		return "consumer".equalsIgnoreCase(getProposition());
	}

	public void setTipology(String tipology) {
		put("tipology", tipology);
	}

	public String getPlanType() {
		return str("tipology", "");
	}

	public boolean isPrepaid() {
		return "prepaid".equalsIgnoreCase(getPlanType());
	}

	public String getPlan() {
		return str("offerName", "");
	}

	public String getTariff() {
		return getPlan();
	}

	public boolean isUnlimited() {
		return flag("unlimited", false);
	}

	public String getActivationDate() {
		return str("activationDate", "");
	}

	public String getClientCode() {
		return str("clientCode", "");
	}

	public String getCustomerCode() {
		return getClientCode();
	}

	public void setFirstName(String firstName) {
		put("firstName", firstName);
		// The full name is rebuilt from both parts, and trim drops the space when one part is
		// empty: first name "X" with no last name gives "X".
		put("nameAndSurname", (firstName + " " + str("lastName", "")).trim());
	}

	public void setLastName(String lastName) {
		put("lastName", lastName);
		put("nameAndSurname", (str("firstName", "") + " " + lastName).trim());
	}

	public void setEmail(String email) {
		put("email", email);
	}

	public void setCustomerCode(String code) {
		put("clientCode", code);
	}

	public void setContractType(String contractType) {
		put("contractType", contractType);
	}

	public void setEnabled(Boolean enabled) {
		// Null is stored as false. isEnabled's default of true applies only until the first write.
		put("enabled", enabled != null && enabled);
	}

	public void setActivationDate(String date) {
		put("activationDate", date);
	}

	public void setOfferName(String offerName) {
		put("offerName", offerName);
	}

	public void setVerified(Boolean verified) {
		put("verified", verified != null && verified);
	}

	public String getNameAndSurname() {
		return str("nameAndSurname", "");
	}

	public String getUserId() {
		return getMsisdn();
	}

	public String getTrackingId() {
		return str("trackingId", "");
	}

	public String getToken() {
		return str("token", "");
	}

	public String getSessionToken() {
		return getToken();
	}

	public String getPrimaryProfile() {
		return str("primaryProfile");
	}

	public String getSecondaryProfile() {
		return str("secondaryProfile");
	}

	public String getTertiaryProfile() {
		return str("tertiaryProfile");
	}

	public String getSocialClientId() {
		return str("socialClientId", "");
	}

	public void setAmcClientId(String clientId) {
		put("socialClientId", clientId);
	}

	/** True once the dashboard profile (setProfileKey) has arrived. */
	public boolean hasMosaicoProfile() {
		return !isEmpty(str("profileKey"));
	}

	public boolean isOnOperatorNetwork() {
		return !isEmpty(str("profile"));
	}

	public boolean isEnabled() {
		// Also needs the "logged" flag, so a logged-out session is never enabled whatever
		// "enabled" holds.
		return isLogged() && flag("enabled", true);
	}

	public boolean isReplyEnabled() {
		return flag("replyEnabled", true);
	}

	public boolean isShowThresholds() {
		return flag("showThresholds", true);
	}

	public boolean isValueTabsEnabled() {
		return flag("valueTabsEnabled", true);
	}

	public boolean useAlternateSiteId() {
		// True for every proposition other than "consumer", including an empty one.
		return !isConsumerSite();
	}

	public boolean isMarketingEnabled() {
		return flag("marketingEnabled", false);
	}

	public void setMarketingEnabled(boolean enabled) {
		put("marketingEnabled", enabled);
	}

	public void setProfileKey(String key) {
		put("profileKey", key);
	}

	public void setBannerKey(String key) {
		put("bannerKey", key);
	}

	public boolean isConsentGiven() {
		return flag("consentGiven", false);
	}

	public String getPdfDate() {
		return str("pdfDate", "");
	}

	public long getLastUpdateTime() {
		// With nothing stored, each call answers the current device time.
		return prefs.getLong("lastUpdateTime", System.currentTimeMillis());
	}

	public long getTimestamp() {
		return getServerTime();
	}

	public String getRemoveTag() {
		return str("removeTag", "");
	}

	public void removeTag(String tag) {
		put("removeTag", tag);
	}

	public EditableLink getCadeauxLink() {
		String json = str("cadeauxLink");
		// Null when nothing was saved; otherwise the JSON written by saveEditableLink is parsed
		// back.
		return json == null ? null : new Gson().fromJson(json, EditableLink.class);
	}

	public void saveEditableLink(EditableLink link) {
		put("cadeauxLink", new Gson().toJson(link));
	}

	public void saveBillingAccount(String account) {
		put("billingAccount", account);
	}

	// ---- SIMs of the account

	public ArrayList<String> getSavedUsims() {
		String list = str("usims", "");
		ArrayList<String> usims = new ArrayList<String>();
		if (list.length() > 0) {
			// The length check matters because "".split(",") gives one empty element, which would
			// otherwise become a SIM "".
			usims.addAll(Arrays.asList(list.split(",")));
		}
		return usims;
	}

	public void saveUsims(ArrayList<String> usims) {
		// Entries are joined with commas and no trailing comma, the form getSavedUsims splits. An
		// empty list stores "".
		StringBuilder b = new StringBuilder();
		for (String usim : usims) {
			if (b.length() > 0) {
				b.append(',');
			}
			b.append(usim);
		}
		put("usims", b.toString());
	}

	public String getDefaultUsim() {
		// When no active SIM is stored, the line number is computed at call time.
		return str("activeUsim", getLineNumber());
	}

	public void setActiveUsim(String usim) {
		put("activeUsim", usim);
	}

	/** The SIM switched to becomes the line that the calls name (getMsisdn). */
	public void setSelectedUsim(String usim) {
		setMsisdn(usim);
	}

	// ---- push notifications

	public String getPushStatus() {
		return str("pushStatus");
	}

	public void setPushStatus(String status) {
		put("pushStatus", status);
	}

	public void setFlag(String status) {
		setPushStatus(status);
	}

	public void storeNotification(String id, String type) {
		prefs.edit().putString("notificationId", id).putString("notificationType", type).apply();
	}

	public boolean hasPendingNotification() {
		// Pending as soon as the id key exists, even with an empty value.
		return prefs.contains("notificationId");
	}

	public String getNotificationId() {
		return str("notificationId", "");
	}

	public String getNotificationType() {
		return str("notificationType", "");
	}

	public void clearNotification() {
		prefs.edit().remove("notificationId").remove("notificationType").apply();
	}

	public void clearBannerFilm() {
		// Only a pending notification of type "banner" is removed; any other type stays.
		if ("banner".equals(getNotificationType())) {
			clearNotification();
		}
	}

	public void markBroadcastReceived() {
		put("broadcastReceived", true);
	}

	public void markDeepLinkHandled() {
		// Only the pending URI key is removed.
		clearPendingUri();
	}

	public String getRegistrationId() {
		return str("registrationId", "");
	}

	public void setRegistrationId(String id) {
		put("registrationId", id);
	}

	public void clearRegistrationId() {
		// Only the registration id is removed; the push status stays stored.
		prefs.edit().remove("registrationId").apply();
	}
}
