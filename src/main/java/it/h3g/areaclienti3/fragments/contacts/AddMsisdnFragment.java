/*
 * Lets the user link further numbers to the account, each with its password, and lists the linked
 * numbers as rows with a remove button. onCreateView restores the list from
 * ServiceUrls.sessionBundle under "usims" and builds one row per entry. submitAddMsisdn and the
 * remove listeners start service actions, and their results come back through handlerFragment,
 * which routes on the bundle's "action" string. After each successful add or remove, the list is
 * written back under "usims" and "updateUsimSelectionAction" is started. msisdnList and the
 * children of msisdnContainer are kept in the same order, so one index addresses both.
 */
package it.h3g.areaclienti3.fragments.contacts;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.EditTextCustom;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.ServiceUrls;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

public class AddMsisdnFragment extends BaseFragment {
    //logger
    private String logTag = "Add Msisdn Detail Fragment";
    //data
    protected boolean pendingRemoval = false;
    /**
     * Same order as the rows in msisdnContainer, since handleRemoveResult uses one index for both.
     * After a restore it holds the list read from the session bundle.
     */
    protected ArrayList<String> msisdnList = new ArrayList<String>();
    /**
     * Number whose removal is in flight. ConfirmRemoveMsisdnListener sets it before the request,
     * and it is cleared only after a successful removal, so after a failure it stays set until the
     * next confirm overwrites it.
     */
    protected String pendingRemoveMsisdn = null;
    //component variables
    protected EditTextCustom msisdnField;
    protected EditTextCustom passwordField;
    protected ButtonCustom addButton;
    protected TextViewCustom listLabel;
    //custom container
    protected LinearLayout msisdnContainer;
    //fragment data
    private View rootView;
    /**
     * Kept from the activity so that createMsisdnRow can inflate rows later, when an add result
     * arrives outside onCreateView.
     */
    private LayoutInflater inflater;

    /**
     * Section id passed to the small-banner request and its result handler; PlanDetailFragment
     * returns the same value.
     */
    public int getSectionId() {
        return 32;
    }

    @Override
    public int getNameMenuResId() {
        return R.string.MenuAttiviDettagliTitle;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without a parent container no view is created and none of the setup below runs.
        if (container == null) {
            return null;
        }

        this.rootView = inflater.inflate(R.layout.fragment_addmsisdn, container, false);

        // Keeps the soft keyboard hidden when the screen opens, even though it starts on text
        // fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //restore the registered usims
        if (ServiceUrls.sessionBundle.containsKey("usims")) {
            // handleAddResult and handleRemoveResult write the same key, so a recreated view shows
            // the numbers linked earlier in the session.
            this.msisdnList = ServiceUrls.sessionBundle.getStringArrayList("usims");
        }

        this.msisdnField = (EditTextCustom) this.rootView.findViewById(R.id.usernameInput_Text);
        this.passwordField = (EditTextCustom) this.rootView.findViewById(R.id.passwordInput_Text);
        this.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The input type and the transformation method together mask the typed characters.
        this.passwordField.setTransformationMethod(new PasswordTransformationMethod());

        this.addButton = (ButtonCustom) this.rootView.findViewById(R.id.addMsisdn_Button);
        this.addButton.setOnClickListener(new AddMsisdnSubmitListener(this));

        this.msisdnContainer = (LinearLayout) this.rootView.findViewById(R.id.msisdnContainer);

        this.listLabel = (TextViewCustom) this.rootView.findViewById(R.id.registeredUsims_textView);

        this.inflater = getActivity().getLayoutInflater();

        //create the elements
        createLayout();

        return this.rootView;
    }

    @Override
    public void startAction() {
        getBannerPiccolo(this.getSectionId());
    }

    @Override
    public void handlerFragment(Bundle daServiziBundle) {

        if (daServiziBundle.getString("action").equals("addCustomerMsisdnAction")) {
            handleAddResult(daServiziBundle);
        } else if (daServiziBundle.getString("action").equals("removeCustomerMsisdnAction")) {
            handleRemoveResult(daServiziBundle);
        } else if (daServiziBundle.getString("action").equals("callBannerPiccoloAction")) {
            onBannerPiccoloResults(daServiziBundle, getView(), getSectionId());
        }

    }

    /*
     * GESTIONE SEQUENZA LIFECYCLE DEI FRAGMENT
     */
    @Override
    public void onAttach(Activity activity) {

        Utils.logVerbose(logTag, "on attach");

        super.onAttach(activity);

        this.startAction();
    }

    /**
     * MSISDN LIST CREATION
     */
    private void createLayout() {
        Utils.logInfo(logTag, "create Graphic Layout");

        // Clearing first lets a rebuilt view start empty. Rows are then appended in list order,
        // which keeps each row's index equal to its list index.
        this.msisdnContainer.removeAllViews();

        for (String m : this.msisdnList) {
            this.msisdnContainer.addView(this.createMsisdnRow(m));
        }

        this.updateListVisibility();
    }

    /**
     * Builds one row whose label shows the number without its first two characters, e.g.
     * "393331234567" shows as "3331234567". The listener keeps the full number and the row's own
     * button, which ConfirmRemoveMsisdnListener disables while the request runs.
     */
    private RelativeLayout createMsisdnRow(String msisdn) {
        //get the row view
        RelativeLayout msisdnRow = (RelativeLayout) this.inflater.inflate(R.layout.item_addmsisdn, null, false);

        //get the row references
        TextViewCustom msisdnLabel = (TextViewCustom) msisdnRow.findViewById(R.id.usernameInfo_textView);
        ImageButton removeButton = (ImageButton) msisdnRow.findViewById(R.id.removeIcon_Image);

        //set the content
        msisdnLabel.setText(msisdn.substring(2));

        removeButton.setOnClickListener(new RemoveMsisdnListener(this, msisdn, removeButton));

        return msisdnRow;
    }

    /**
     * Shows the container and its label only while the list has at least one entry. With zero
     * entries both are GONE, so they take no space.
     */
    private void updateListVisibility() {
        //update components visibility
        if (this.msisdnList.size() > 0) {
            this.msisdnContainer.setVisibility(View.VISIBLE);
            this.listLabel.setVisibility(View.VISIBLE);
        } else {
            this.msisdnContainer.setVisibility(View.GONE);
            this.listLabel.setVisibility(View.GONE);
        }
    }

    /**
     * ADD MSISDN
     */
    protected void submitAddMsisdn() {
        // Both fields must be non-blank after trimming, but the values sent below are the
        // untrimmed text.
        if (!TextUtils.isEmpty(this.msisdnField.getText().toString().trim())
                && !TextUtils.isEmpty(this.passwordField.getText().toString().trim())) {

            // The typed number must differ from the user's own line number, compared as exact
            // strings. A match shows a dialog and sends nothing.
            if (this.msisdnField.getText().toString().equals(this.myPreferences.getLineNumber())) { //auto add not permitted
                this.mDialog.showTextMessage("Profilo", getString(R.string.UsimEqualCustomer), getString(R.string.UsimEqualCustomerError));
            } else {
                Bundle reqDataBundle = new Bundle();
                reqDataBundle.putString("targetMsisdn", this.msisdnField.getText().toString());
                reqDataBundle.putString("targetPassword", this.passwordField.getText().toString());
                reqDataBundle.putString("parentMsisdn", myPreferences.getParentMsisdn());
                // The outcome arrives later in handlerFragment under the same action name and is
                // handled by handleAddResult.
                this.mService.startAction("addCustomerMsisdnAction", reqDataBundle, true);
            }
        } else {
            this.mDialog.showTextMessage("Profilo", getString(R.string.RechargeErrorAllFieldsRequired), getString(R.string.RechargeErrorAllFieldsRequiredError));
        }
    }

    /**
     * On success the number is taken from the result bundle rather than the field, and it is
     * appended to both the rows and the list at the same position. On failure a dialog shows
     * errorCode and remoteError, each falling back to a default string when its key is missing.
     */
    private void handleAddResult(Bundle daServiziBundle) {
        if (Utils.isSuccessBundle(daServiziBundle)) {
            //ADD THE LABEL
            String msisdn = daServiziBundle.getBundle("result").getString("targetMsisdn");
            this.msisdnContainer.addView(this.createMsisdnRow(msisdn));
            this.msisdnList.add(msisdn);

            this.updateListVisibility();

            //SAVE THE USIMS
            ServiceUrls.sessionBundle.putStringArrayList("usims", this.msisdnList);

            //update switch selection
            Bundle update = new Bundle();
            // Started with an empty bundle, after the updated list has been saved under "usims".
            this.mService.startAction("updateUsimSelectionAction", update);

            this.mDialog.showIconMessage(getString(R.string.action_successAlertTitle), 0);

            // Fields are cleared only on success, so a failed attempt keeps the input for another
            // try.
            this.msisdnField.setText("");
            this.passwordField.setText("");
        } else {

            String error;
            String code;

            //if not success
            if (daServiziBundle.containsKey("remoteError")) {
                error = daServiziBundle.getString("remoteError");
            } else {
                error = getString(R.string.AddCustomerProfileErrorDetail);
            }

            if (daServiziBundle.containsKey("errorCode")) {
                code = daServiziBundle.getString("errorCode");
            } else {
                code = getString(R.string.AddCustomerProfileErrorTitle);
            }

            this.mDialog.showTextMessage("Profilo", code, error);
        }
    }

    /**
     * REMOVE MSISDN
     */
    private void handleRemoveResult(Bundle daServiziBundle) {
        //find the deleted label
        int index = this.msisdnList.indexOf(this.pendingRemoveMsisdn);

        // The index is taken before the outcome is checked because both branches need it: success
        // removes that list entry and row, and failure re-enables that row's button. It relies on
        // pendingRemoveMsisdn still being in the list.
        if (Utils.isSuccessBundle(daServiziBundle)) {
            this.msisdnList.remove(index);
            // Uses the same index as the list removal above, which is valid only because rows and
            // list entries are added in the same order.
            this.msisdnContainer.removeViewAt(index);

            this.updateListVisibility();

            //SAVE THE USIMS
            ServiceUrls.sessionBundle.putStringArrayList("usims", this.msisdnList);

            //update switch selection
            Bundle update = new Bundle();
            this.mService.startAction("updateUsimSelectionAction", update);

            this.mDialog.showIconMessage(getString(R.string.action_successAlertTitle), 0);

            this.pendingRemoveMsisdn = null;

        } else {
            String error;
            String code;

            //if not success
            if (daServiziBundle.containsKey("remoteError")) {
                error = daServiziBundle.getString("remoteError");
            } else {
                error = getString(R.string.AddCustomerProfileErrorDetail);
            }

            if (daServiziBundle.containsKey("errorCode")) {
                code = daServiziBundle.getString("errorCode");
            } else {
                code = getString(R.string.AddCustomerProfileErrorTitle);
            }

            this.mDialog.showTextMessage("Profilo", code, error);

            // Re-enables the button that ConfirmRemoveMsisdnListener disabled, so the user can
            // retry the removal.
            RelativeLayout row = (RelativeLayout) this.msisdnContainer.getChildAt(index);
            ImageButton removeButton = (ImageButton) row.findViewById(R.id.removeIcon_Image);
            removeButton.setEnabled(true);
        }
    }
}
