/*
 * Shows the current plan's options as a grid, plus buttons to change plan and to open a tariff web
 * page. startAction requests the small banner and sends "planDetailMyBusinessAction" with the
 * stored plan. handlerFragment routes that result to handlePlanResult, which sets a grid adapter
 * over the returned lines, sets the title and reveals the container and buttons. onCreateView
 * builds the views with an empty grid and reads the arguments that decide whether the change-plan
 * button may appear. The tariff button goes through a confirmation dialog (OpenTariffLinkListener,
 * then OpenTariffWebListener) before openTariffWeb launches a browser.
 */
package it.h3g.areaclienti3.fragments.contacts;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.adapters.EntryAdapter;
import it.h3g.areaclienti3.customview.BlueButtonCustom;
import it.h3g.areaclienti3.customview.ExpandableHeightGridView;
import it.h3g.areaclienti3.data.BillData;
import it.h3g.areaclienti3.data.BillLine;
import it.h3g.areaclienti3.data.CustomerProfile;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

public class PlanDetailFragment extends BaseFragment {

    /**
     * Starts empty so that onCreateView can attach an adapter before any result arrives;
     * handlePlanResult replaces it with the returned lines.
     */
    private ArrayList<BillLine> planOptions;
    /**
     * Only checked for null, as one of the conditions for showing the change-plan button.
     */
    private ArrayList<CustomerProfile> plans;
    private View rootView;
    private LinearLayout planContainer;
    private BlueButtonCustom changePlanButton;
    private BlueButtonCustom tariffLinkButton;
    private ExpandableHeightGridView plansGrid;
    private EntryAdapter planAdapter;
    private TextViewCustom planNameLabel;
    private TextViewCustom planTitle;
    /**
     * True when the fragment was given arguments containing "result"; the change-plan button then
     * stays hidden.
     */
    private boolean fromResult;
    /**
     * Starts as an empty bundle but is replaced by getArguments in onCreateView, which may return
     * null; the null check there covers that case.
     */
    private Bundle arguments;

    public PlanDetailFragment() {
        super();
        fromResult = false;
        arguments = new Bundle();
        planOptions = new ArrayList<>();
    }

    public int getSectionId() {
        return 32;
    }

    @Override
    public int getNameMenuResId() {
        return R.string.MenuAttiviTitle;
    }

    @Override
    public void startAction() {
        this.getBannerPiccolo(this.getSectionId());

        Bundle reqDataBundle = new Bundle();
        reqDataBundle.putString("plan", myPreferences.getPlan());
        this.mService.startAction("planDetailMyBusinessAction", reqDataBundle, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
    }

    @Override
    public void handlerFragment(Bundle daServiziBundle) {
        //check for the correct action
        if (daServiziBundle.getString("action").equalsIgnoreCase("planDetailMyBusinessAction")) {
            handlePlanResult(daServiziBundle);
        } else if (daServiziBundle.getString("action").equals("callBannerPiccoloAction")) {
            this.onBannerPiccoloResults(daServiziBundle, this.getView(), this.getSectionId());
        } else {
            Utils.logInfo("PlanDetailFragment", "The action " + daServiziBundle.getString("action") + " finished is not konwn");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.activity_plan_detail, container, false);

        Utils.logInfo("PlanDetailFragment", "Plan Details start!");

        this.plans = new ArrayList<CustomerProfile>();

        // Plans for the stored plan key. A null result keeps the change-plan button hidden in
        // handlePlanResult.
        this.plans = ServiceOption.getChangePlanByKey(myPreferences.getPlan());

        this.planNameLabel = (TextViewCustom) rootView.findViewById(R.id.planName_Copy_textView);
        // This label is filled with the line's msisdn from preferences.
        this.planNameLabel.setText(myPreferences.getMsisdn());

        this.planTitle = (TextViewCustom) rootView.findViewById(R.id.planTitle_textView);
        this.planContainer = (LinearLayout) rootView.findViewById(R.id.fullPlan_Container);
        this.changePlanButton = (BlueButtonCustom) rootView.findViewById(R.id.changePlanButton);
        this.tariffLinkButton = (BlueButtonCustom) rootView.findViewById(R.id.tariffLinkButton);
        this.tariffLinkButton.setOnClickListener(new OpenTariffLinkListener(this));
        this.changePlanButton.setOnClickListener(new ChangePlanListener(this));

        this.plansGrid = (ExpandableHeightGridView) rootView.findViewById(R.id.planDetailGrid);
        LinearLayout hiddenDataUsageGrid = (LinearLayout) rootView.findViewById(R.id.dataUsageContainer);

        // The grid is disabled so its cells do not respond to touches; it only displays the
        // options.
        this.plansGrid.setEnabled(false);
        this.planAdapter = new EntryAdapter(this.mContext, this.planOptions);
        this.plansGrid.setAdapter(this.planAdapter);
        this.plansGrid.setExpanded(true);

        arguments = getArguments();
        // Any argument bundle carrying a "result" key marks the screen as opened from a result.
        if (arguments != null && arguments.containsKey("result")) {
            fromResult = true;
        }
        return this.rootView;
    }

    /**
     * Treats the bundle as a success only when it has "result" and no "error". The result is cast
     * to BillData, and a null bundle is ignored. Failures show errorCode and remoteError, with
     * default strings when either is missing.
     */
    @SuppressWarnings("unchecked")
    private void handlePlanResult(Bundle resultBundle) {
        if (resultBundle != null) {
            if (resultBundle != null && !resultBundle.containsKey("error") && resultBundle.containsKey("result")) {
                //positive result
                if (resultBundle.containsKey("result")) {
                    BillData planObject = (BillData) resultBundle.get("result");
                    this.planOptions = planObject.getLines();
                    String title;
                    // The title text is looked up under "tariffOptions" for the current plan,
                    // using "titleUnlimited" for unlimited customers and "title" otherwise.
                    if (myPreferences.isUnlimited()) {
                        title = ServiceOption.translate(myPreferences.getPlan(), "tariffOptions", "titleUnlimited");
                    } else {
                        title = ServiceOption.translate(myPreferences.getPlan(), "tariffOptions", "title");
                    }
                    this.planTitle.setText(title);
                    this.planContainer.setVisibility(View.VISIBLE);
                    // A new adapter is built over the new planOptions list and set on the grid in
                    // place of the empty one.
                    this.planAdapter = new EntryAdapter(this.mContext, this.planOptions);
                    this.plansGrid.setAdapter(this.planAdapter);

                    // All three conditions must hold: plans were found, the customer type is
                    // "consumer" in any case, and the screen was not opened from a result. For
                    // example, a "Consumer" customer with plans but a "result" argument still gets
                    // no change-plan button.
                    if (this.plans != null && myPreferences.getCustomerType().equalsIgnoreCase("consumer") && !this.fromResult) {
                        this.changePlanButton.setVisibility(View.VISIBLE);
                    }
                    // The tariff button is shown on every successful result, whatever the customer
                    // type.
                    this.tariffLinkButton.setVisibility(View.VISIBLE);
                }
            } else {
                String error;
                String code;

                //if not success
                if (resultBundle.containsKey("remoteError")) {
                    error = resultBundle.getString("remoteError");
                } else {
                    error = getString(R.string.AddCustomerProfileErrorDetail);
                }

                if (resultBundle.containsKey("errorCode")) {
                    code = resultBundle.getString("errorCode");
                } else {
                    code = getString(R.string.AddCustomerProfileErrorTitle);
                }

                this.mDialog.showTextMessage("Profilo", code, error);
            }
        }
    }

    /**
     * Shows a confirmation dialog with a translated body. Only its confirm button, through
     * OpenTariffWebListener, opens the page.
     */
    final void openTariffLink() {
        String bodyDialog = ServiceOption.translate("Link_Esterno_p_001", "error", "title");
        this.mDialog.showDialog(bodyDialog, new OpenTariffWebListener(this));
    }

    final void openTariffWeb() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);

        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // devices without a mobile radio report no mobile network info
        NetworkInfo.State umtsState = mobileInfo != null ? mobileInfo.getState() : NetworkInfo.State.DISCONNECTED;

        Utils.logWarning("PlanDetailFragment", new StringBuilder("TYPE_MOBILE network state: ").append(umtsState).toString());

        String tariffURL = "http://www.operator.example/assistenza/res/ext/redirect/tariffa3g.html";

        // Only a mobile state of CONNECTED or CONNECTING keeps the mobile page. Any other state
        // switches to the wifi page, including the DISCONNECTED default used when the device
        // reports no mobile network.
        if (umtsState != NetworkInfo.State.CONNECTED
                && umtsState != NetworkInfo.State.CONNECTING) {
            tariffURL = "http://www.operator.example/assistenza/res/ext/redirect/tariffaWifi.html";
            Utils.logInfo("PlanDetailFragment", new StringBuilder("Loading URL wifi = ").append(tariffURL).toString());
        } else {
            Utils.logInfo("PlanDetailFragment", new StringBuilder("Loading URL umts = ").append(tariffURL).toString());
        }

        browserIntent.setData(Uri.parse(tariffURL));
        // Opens the chosen page in an app that handles ACTION_VIEW for the URL; if no such app
        // exists, startActivity throws ActivityNotFoundException.
        startActivity(browserIntent);
    }

}
