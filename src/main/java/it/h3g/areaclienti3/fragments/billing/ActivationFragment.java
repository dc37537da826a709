/*
 * Shows and toggles online billing for the user's accounts. checkBillingData rebuilds and sorts
 * the account list, selectAccount and updateAccountView render one account and arm the switch, and
 * the switch, dialog and button listeners call back into the package-private fields here. Turning
 * billing off goes through a confirmation dialog and a "disableBillingsAction" call; turning it on
 * requests "billingRegistrationStatus" and then opens EmailDetailFragment. Both results come back
 * through handlerFragment, routed by their "action" string, while ignoreSwitchChange marks
 * programmatic switch updates so the listeners skip them.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.CustomSwitch;
import it.h3g.areaclienti3.customview.SelectRow;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.data.ServiceInfo;
import it.h3g.areaclienti3.data.ServiceSection;
import it.h3g.areaclienti3.data.ServiceSectionList;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.Utils;

import java.util.Collections;

public class ActivationFragment extends BillingFragment {
    CustomSwitch billingSwitch;
    /**
     * Sorted copy of accountContainers; every index used by this class and its listeners,
     * currentAccountIndex included, refers to this order.
     */
    ServiceSectionList accounts;
    /**
     * Saved in onSaveInstanceState and read back in onCreateView; starts at 0, the first account
     * after sorting.
     */
    int currentAccountIndex = 0;
    /**
     * Whether the shown account is active; DisableCancelClickListener restores the switch to this
     * value.
     */
    boolean switchOn = false;
    /**
     * Raised by selectAccount before the switch is set in code and cleared at the end of
     * updateAccountView; a switch listener that fires while it is set only clears it.
     */
    boolean ignoreSwitchChange = false;
    View rootView;
    private SelectRow selectRow;
    private TextView statusText;
    private ImageView statusIcon;
    private LinearLayout accountsLayout;
    private LinearLayout containerLayout;
    private TextView descriptionText;
    private LinearLayout infoLayout;
    private ImageView infoIcon;
    private LinearLayout infoLayout2;
    private WebView descriptionWebView;

    private Button emailButton;

    /**
     * Holds a SwitchOffListener, attached while billing is active, so unchecking the switch asks
     * for confirmation.
     */
    private OnCheckedChangeListener switchOnListener;
    /**
     * Holds a SwitchOnListener, attached while billing is inactive, so a switch change requests
     * the registration status.
     */
    private OnCheckedChangeListener switchOffListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.logVerbose("PpActivationFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.dash_billing_activation, container, false);

        selectRow = (SelectRow) rootView.findViewById(R.id.spinner);
        statusText = (TextView) rootView.findViewById(R.id.status);
        statusIcon = (ImageView) rootView.findViewById(R.id.status_image);
        accountsLayout = (LinearLayout) rootView.findViewById(R.id.accounts);
        billingSwitch = (CustomSwitch) rootView.findViewById(R.id.billingSwitch);
        containerLayout = (LinearLayout) rootView.findViewById(R.id.container);
        descriptionText = (TextView) rootView.findViewById(R.id.description);
        infoLayout = (LinearLayout) rootView.findViewById(R.id.info);
        infoLayout2 = (LinearLayout) rootView.findViewById(R.id.info2);
        infoIcon = (ImageView) rootView.findViewById(R.id.info_image);
        descriptionWebView = (WebView) rootView.findViewById(R.id.description_web);

        switchOnListener = new SwitchOffListener(this);
        switchOffListener = new SwitchOnListener(this);

        // When the base class restores the saved containers, the saved index is reapplied with no
        // new load; otherwise loadBillingData is called.
        if (restoreAccountContainers(savedInstanceState)) {
            currentAccountIndex = savedInstanceState.getInt("currentAccountIndex");
            // The account selector is hidden when there is only one account.
            if (accounts.size() == 1) {
                accountsLayout.setVisibility(View.GONE);
            } else {
                accountsLayout.setVisibility(View.VISIBLE);
            }

            selectAccount(currentAccountIndex);
        } else {
            loadBillingData();
        }

        emailButton = (Button) rootView.findViewById(R.id.email);
        emailButton.setOnClickListener(new EmailClickListener(this));

        statusIcon.setOnClickListener(new OpenBillingsClickListener(this));

        selectRow.setOnClickListener(new AccountListClickListener(this));

        infoIcon.setOnClickListener(new OpenBillingsButtonClickListener(this));

        getBannerPiccolo(getSectionId());

        return rootView;
    }

    /**
     * Sets the flag before updateAccountView touches the switch, so a listener fired by setChecked
     * opens no dialog and calls no service. The index must be valid for accounts.
     */
    void selectAccount(int index) {
        ignoreSwitchChange = true;
        selectRow.setText(accounts.get(index).getSource().getName());
        updateAccountView(accounts.get(index));
        currentAccountIndex = index;
    }

    private void updateAccountView(ServiceSection detail) {
        ServiceInfo accountDetail = detail.getSource();

        // Blanks the web view first, so a description from the previously shown account does not
        // stay when the new one has none.
        descriptionWebView.loadUrl("about:blank");

        // Type "3", after trimming, means online billing is active.
        if (accountDetail.getType().trim().equals("3")) {
            statusText.setText(getString(R.string.online_billing_active));
            billingSwitch.setChecked(true);
            switchOn = true;
            // The SwitchOffListener is attached after setChecked(true), so if the state changes,
            // the listener attached before it receives that change.
            billingSwitch.setOnCheckedChangeListener(switchOnListener);
            containerLayout.setVisibility(View.VISIBLE);
            descriptionText.setText(accountDetail.getValue().toLowerCase());

            // A translation that is blank, or equal to its own key ignoring case, counts as no
            // text and hides the info block.
            String content = ServiceOption.translate("conto3OnlineDescriptionActive", "extraThreshold", "label");

            if (content.trim().length() != 0 && !content.equalsIgnoreCase("conto3OnlineDescriptionActive")) {
                infoLayout.setVisibility(View.VISIBLE);
                infoIcon.setVisibility(View.VISIBLE);
                infoLayout2.setVisibility(View.VISIBLE);
                descriptionWebView.loadData(content, "text/html", "charset=utf-8");
            } else {
                infoLayout.setVisibility(View.GONE);
            }
        } else {
            Utils.logInfo("PpActivationFragment", "getInvoiceSupport: " + accountDetail.getType());
            statusText.setText(getString(R.string.online_billing_inactive));
            String content = ServiceOption.translate("conto3OnlineDescriptionInactive", "extraThreshold", "label");

            if (content.trim().length() != 0 && !content.equalsIgnoreCase("conto3OnlineDescriptionInactive")) {
                infoLayout.setVisibility(View.VISIBLE);
                infoLayout2.setVisibility(View.GONE);
                infoIcon.setVisibility(View.GONE);
                descriptionWebView.loadData(content, "text/html", "charset=utf-8");
            } else {
                infoLayout.setVisibility(View.GONE);
            }

            // Here the listener is attached before setChecked(false), so if the state changes, the
            // SwitchOnListener receives it and, seeing the raised flag, only clears it.
            billingSwitch.setOnCheckedChangeListener(switchOffListener);
            billingSwitch.setChecked(false);
            switchOn = false;
            containerLayout.setVisibility(View.GONE);
            descriptionText.setText("");
        }

        // Cleared here as well, for the case where setChecked changed nothing and no listener
        // consumed the flag.
        ignoreSwitchChange = false;
    }

    /**
     * The result comes back through handlerFragment with action "billingRegistrationStatus".
     */
    final void requestBillingStatus() {
        Utils.logInfo("PpActivationFragment", "getBillingRegistrationStatus");

        Bundle bundle = new Bundle();
        mService.startAction("billingRegistrationStatus", bundle, true);
    }

    @Override
    public void handlerFragment(Bundle result) {
        super.handlerFragment(result);

        // Routes by the "action" string; a result without that key throws NullPointerException on
        // equals.
        if (result.getString("action").equals("disableBillingsAction")) {
            handlePdfDownload(result);
        } else if (result.getString("action").equals("billingRegistrationStatus")) {
            onBillingStatusResult(result);
        }
    }

    @Override
    protected void checkBillingData() {
        super.checkBillingData();

        // A new list is built each time, so sorting never reorders accountContainers.
        accounts = new ServiceSectionList();
        for (int index = 0; index < accountContainers.size(); index++) {
            accounts.add(accountContainers.get(index));
        }

        // Collections.sort is stable, so accounts of the same kind keep their accountContainers
        // order, with the type "3" accounts moved to the end.
        Collections.sort(accounts, new AccountDetailComparator(this));

        // accounts is never null here because it was just created; an empty list leaves the
        // selector visibility unchanged.
        if (accounts != null && accounts.size() > 0) {
            if (accounts.size() == 1) {
                accountsLayout.setVisibility(View.GONE);
            } else {
                accountsLayout.setVisibility(View.VISIBLE);
            }
        }

        // Reapplies the kept index to the rebuilt list, so it selects whichever account now sits
        // at that position.
        selectAccount(currentAccountIndex);
    }

    /**
     * Handles the "disableBillingsAction" result. On success the inactive description shows and
     * the SwitchOnListener is attached so the switch can turn billing on again. On failure the
     * switch goes back to checked with the SwitchOffListener attached.
     */
    private void handlePdfDownload(Bundle bundle) {
        Utils.logInfo("PpActivationFragment", "onDisableBillingAccount");

        if (Utils.isSuccessBundle(bundle)) {
            containerLayout.setVisibility(View.GONE);
            String content = ServiceOption.translate("conto3OnlineDescriptionInactive", "extraThreshold", "label");

            if (content.trim().length() != 0 && !content.equalsIgnoreCase("conto3OnlineDescriptionInactive")) {
                infoLayout.setVisibility(View.VISIBLE);
                descriptionWebView.loadData(content, "text/html", "charset=utf-8");
            } else {
                infoLayout.setVisibility(View.GONE);
            }
            mDialog.showIconMessage(getString(R.string.MY_USIM_DISABLE_OK), 0);
            billingSwitch.setOnCheckedChangeListener(switchOffListener);
        } else {
            String error;
            // The error text prefers the bundle's remoteError and falls back to the translated
            // MY_USIM_API_ERROR title; the error code falls back to the key itself.
            if(bundle.containsKey("remoteError")) {
                error = bundle.getString("remoteError");
            }
            else{
                error = ServiceOption.translate("MY_USIM_API_ERROR", "error", "title");
            }
            
            String errorCode;
            if(bundle.containsKey("errorCode")){
                errorCode = bundle.getString("errorCode");
            }
            else{
                errorCode = "MY_USIM_API_ERROR";
            }
            mDialog.showTextMessage("CONTO", errorCode, error);
            // If the SwitchOffListener is still attached, setChecked(true) reaches it with
            // isChecked true, which shows no dialog.
            billingSwitch.setChecked(true);
            billingSwitch.setOnCheckedChangeListener(switchOnListener);
        }
    }

    /**
     * On success the switch is reset to unchecked and EmailDetailFragment opens for the current
     * account, with the same arguments EmailClickListener builds. On failure only an error message
     * shows and the switch keeps its state.
     */
    private void onBillingStatusResult(Bundle result) {
        Utils.logInfo("PpActivationFragment", "onBillingRegistrationStatus");
        if (Utils.isSuccessBundle(result)) {
            Bundle status = result.getBundle("result");
            boolean hasPending = status.getBoolean("hasPendingBillingRegistration");
            BaseFragment openFragment = new EmailDetailFragment();
            // Skipped while a programmatic switch update is in progress.
            if (!ignoreSwitchChange) {
                billingSwitch.setChecked(false);
                billingSwitch.setOnCheckedChangeListener(switchOffListener);
            }
            Bundle emailBundle = new Bundle();
            emailBundle.putSerializable("accountDetail", accounts.get(currentAccountIndex).getSource());
            emailBundle.putInt("numberDetail", 1);
            openFragment.setArguments(emailBundle);
            openNewFragment(openFragment);
        } else {
            String error;
            if(result.containsKey("remoteError")) {
                error = result.getString("remoteError");
            }
            else{
                error = ServiceOption.translate("MY_USIM_API_ERROR", "error", "title");
            }
            
            String errorCode;
            if(result.containsKey("errorCode")){
                errorCode = result.getString("errorCode");
            }
            else{
                errorCode = "MY_USIM_API_ERROR";
            }
            mDialog.showTextMessage("CONTO", errorCode, error);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in onCreateView when restoreAccountContainers succeeds.
        outState.putInt("currentAccountIndex", currentAccountIndex);

        super.onSaveInstanceState(outState);
    }
}
