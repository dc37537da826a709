/*
 * Builds the settings screen and wires each row to its own listener class: terms, change password,
 * language, privacy and the notification switch. Visibility of the account rows depends on the
 * account-settings-hidden flag and on whether credentials are saved. A NetworkMonitoringSettings
 * is created in the constructor, initialised with the inflated view in onCreateView, and released
 * in onDestroyView. The listeners reach back into this fragment for openNewFragment, mDialog,
 * myPreferences and the package-level fields.
 */
package it.h3g.areaclienti3.fragments.settings;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.CustomSwitch;
import it.h3g.areaclienti3.customview.SelectRow;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.nwmonitoring.NetworkMonitoringSettings;
import it.h3g.areaclienti3.nwmonitoring.NetworkMonitoringUtils;
import it.h3g.areaclienti3.util.LocaleUtils;

public class SettingsFragment extends BaseFragment {

    /**
     * Static and package-private so PrivacyPageClickListener can read it as the page to open.
     */
    static String phishingPageUrl = "https://www.operator.example/assistenza/res/ext/phishing/index.html";
    /**
     * Package-private so PreferenceCheckedListener can set it when the preference changes.
     */
    CustomSwitch notificationSwitch;
    private View sectionView;
    private RelativeLayout changePasswordLayout;
    private RelativeLayout secondaryLayout;
    private View hiddenView;
    private SelectRow selectRow;
    private View rootView;
    private NetworkMonitoringSettings monitoring;

    public SettingsFragment() {
        super();
        // An empty Bundle is set so getArguments never returns null for this fragment.
        setArguments(new Bundle());

        monitoring = new NetworkMonitoringSettings();
    }

    @Override
    public int getSectionId() {
        return 37;
    }

    @Override
    public int getNameMenuResId() {
        return R.string.menu_item_settings;
    }

    @Override
    public void startAction() {

    }

    @Override
    public void handlerFragment(Bundle bundle) {

    }

    @Override
    public void onDestroyView() {
        NetworkMonitoringUtils.log("Settings", "onDestroyView");
        super.onDestroyView();
        rootView = null;
        LocaleUtils localeUtils = new LocaleUtils(mContext);

        if(monitoring != null) {
            // Monitoring is created once, in the constructor, but released on every view
            // destruction; onCreateView initialises it again for each new view.
            monitoring.release();
        }
    }

    /**
     * Get a string resource from its name
     */
    private String getStringByKey(String key) {
        // The name is looked up as a string resource in this package. For example, a stored key
        // such as "it" resolves to the string named it. An unknown name makes getIdentifier return
        // 0, getString then throws, and the method returns "".
        Activity context = getActivity();
        String packageName = context.getPackageName();
        String returnString = "";

        try {
            Resources res = getResources();
            int resId = res.getIdentifier(key, "string", packageName);
            returnString = getString(resId);
        } catch (Exception ex) {
            //Nothing to do
        }

        return returnString;
    }

    /**
     * Build the fragment view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NetworkMonitoringUtils.log("Settings", "onCreateView");

        rootView = inflater.inflate(R.layout.settingsfragment, container, false);

        hiddenView = rootView.findViewById(R.id.layout_hidden);

        selectRow = (SelectRow) rootView.findViewById(R.id.select_row);

        //Text of language information
        TextViewCustom language = ((TextViewCustom) rootView.findViewById(R.id.language));
        // The stored language code is shown as its display name through a resource of the same
        // name.
        language.setText(getStringByKey(myPreferences.getLanguage()));

        RelativeLayout termsLayout = (RelativeLayout) rootView.findViewById(R.id.layout_terms);
        termsLayout.setOnClickListener(new TermsClickListener(this));

        changePasswordLayout = (RelativeLayout) rootView.findViewById(R.id.layout_change_password);
        changePasswordLayout.setOnClickListener(new ChangePasswordClickListener(this));

        sectionView = rootView.findViewById(R.id.section);

        RelativeLayout changeLanguageLayout = (RelativeLayout)rootView.findViewById(R.id.layout_change_language);

        // This row opens the language-choice dialog and does not dismiss anything.
        changeLanguageLayout.setOnClickListener(new DialogDismissListener(this));

        RelativeLayout privacyLayout = (RelativeLayout) rootView.findViewById(R.id.layout_privacy);
        privacyLayout.setOnClickListener(new PrivacyPageClickListener(this));

        LinearLayout languageSection = (LinearLayout)rootView.findViewById(R.id.sezione_language);
        // The language section is wired above but always hidden here, so the language dialog
        // cannot be reached from this screen.
        languageSection.setVisibility(View.GONE);
        View sectionLanguage = rootView.findViewById(R.id.section_language);
        sectionLanguage.setVisibility(View.GONE);

        secondaryLayout = (RelativeLayout) rootView.findViewById(R.id.layout_notifications);
        notificationSwitch = (CustomSwitch) rootView.findViewById(R.id.switch_notifications);
        notificationSwitch.setChecked(myPreferences.isNotificationEnabled());
        notificationSwitch.setOnCheckedChangeListener(new PreferenceCheckedListener(this));

        // With account settings hidden, the change-password row, the notification row and the
        // section divider are all removed. Otherwise change password is shown, and notifications
        // appear only when credentials are saved for the current username.
        if(myPreferences.isAccountSettingsHidden()){
            changePasswordLayout.setVisibility(View.GONE);
            secondaryLayout.setVisibility(View.GONE);
            sectionView.setVisibility(View.GONE);
        } else {
            //Show the notification switch only for a user with saved credentials
            if (!myPreferences.hasSavedCredentials(myPreferences.getUsername())) {
                secondaryLayout.setVisibility(View.GONE);
            } else {
                secondaryLayout.setVisibility(View.VISIBLE);
            }

            changePasswordLayout.setVisibility(View.VISIBLE);
            sectionView.setVisibility(View.VISIBLE);
        }

        if(monitoring != null) {
            // init must run before setupListeners, since it receives the root view that the
            // listeners attach to.
            monitoring.init(mContext, this, rootView);
            monitoring.setupListeners();
        }

        // The hidden layout is set to GONE last, after every other row has been configured.
        hiddenView.setVisibility(View.GONE);

        return rootView;
    }
}
