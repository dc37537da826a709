/*
 * Builds the change-password form and shows or hides the recovery-question and consent rows
 * according to a PrivacyConsents policy. Clicks on the submit button go to
 * ChangePasswordSubmitListener, which reads this fragment's package-private fields and starts the
 * "changePasswordAction" service call. Clicks on the policy icons go to PolicyLinkClickListener.
 * The service result comes back through handlerFragment into handleSaveResult. The listener writes
 * newPassword just before starting the action, and handleSaveResult reads it later to update the
 * saved credentials.
 */
package it.h3g.areaclienti3.fragments.settings;

import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.PrivacyConsents;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.EditTextCustom;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.Utils;

public class ChangePasswordFragment extends BaseFragment {

    /**
     * The form fields below are package-private because ChangePasswordSubmitListener reads them
     * directly; they are null until onCreateView has run bindViews.
     */
    EditTextCustom oldPasswordField;
    EditTextCustom newPasswordField;
    EditTextCustom confirmPasswordField;
    CheckBox informativaCheckBox;
    CheckBox usageCheckBox;
    CheckBox consensoCheckBox;
    EditTextCustom recoveryQuestionField;
    EditTextCustom recoveryAnswerField;
    String username;
    /**
     * Stored preference value that selects which consent rows are shown; "consumer" is the only
     * value tested for.
     */
    String proposition;
    /**
     * Set by ChangePasswordSubmitListener only once every check passes, and read by
     * handleSaveResult to update the stored credentials.
     */
    String newPassword;
    PrivacyConsents passwordPolicy;
    private TextViewCustom recoveryLabel;
    private ImageView informativaImage;
    private ImageView authorizationImage;
    private ImageView consentImage;
    private View rootView;
    private ButtonCustom submitButton;
    /**
     * Both listeners are created with this fragment while it is being constructed, so each view
     * created in onCreateView shares the same two instances.
     */
    protected View.OnClickListener policyClickListener = new PolicyLinkClickListener(this);

    protected View.OnClickListener submitClickListener = new ChangePasswordSubmitListener(this);

    public ChangePasswordFragment() {
        super();
    }

    @Override
    public int getSectionId() {
        return -1;
    }

    @Override
    public int getNameMenuResId() {
        return R.string.menu_item_titleChangePassword;
    }

    @Override
    public void startAction() {

    }

    @Override
    public void handlerFragment(Bundle bundle) {
        String actionName = bundle.getString("action");
        if(actionName.equals("changePasswordAction")) {
            Utils.logWarning("ModifyPassword", "Change password action!");
            handleSaveResult(bundle);
        } else {
            Utils.logWarning("ModifyPassword", "The action finished is not konwn");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The inflated view is released so the fragment holds no reference to it after its view is
        // destroyed.
        rootView = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Utils.logInfo("ModifyPassword", "onCreate View");
        rootView = inflater.inflate(R.layout.changepasswordfragment, container, false);
        // The policy must exist before bindViews runs, because bindViews reads its visibility
        // flags; bindViews in turn must run before the image and button fields are used below.
        initPasswordPolicy();
        bindViews(rootView);
        // Each tag is what PolicyLinkClickListener reads to choose the page it opens.
        informativaImage.setTag("informativa");
        informativaImage.setOnClickListener(policyClickListener);
        authorizationImage.setTag("autorizzazionetrattamento");
        authorizationImage.setOnClickListener(policyClickListener);
        consentImage.setTag("manifestazioneconsenso");
        consentImage.setOnClickListener(policyClickListener);
        submitButton.setOnClickListener(submitClickListener);
        return rootView;
    }

    private void bindViews(View view) {
        username = myPreferences.getUsername();
        proposition = myPreferences.getProposition();
        oldPasswordField = (EditTextCustom) rootView.findViewById(R.id.oldPaswordField);
        // Class text plus password variation, combined with a PasswordTransformationMethod, masks
        // the typed characters in all three password fields.
        oldPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        oldPasswordField.setTransformationMethod(new PasswordTransformationMethod());
        newPasswordField = (EditTextCustom) rootView.findViewById(R.id.newPasswordField);
        newPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPasswordField.setTransformationMethod(new PasswordTransformationMethod());
        confirmPasswordField = (EditTextCustom) rootView.findViewById(R.id.confirmPasswordField);
        confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPasswordField.setTransformationMethod(new PasswordTransformationMethod());
        recoveryLabel = (TextViewCustom) rootView.findViewById(R.id.recovery_label);
        recoveryQuestionField = (EditTextCustom) rootView.findViewById(R.id.recoveryQuestionField);
        recoveryAnswerField = (EditTextCustom) rootView.findViewById(R.id.recoveryAnswerField);

        // When the policy hides the recovery question, the label and both fields are hidden
        // together. The submit listener still reads the empty fields, so they must remain bound.
        if (!passwordPolicy.getQuestionPolicyV()) {
            recoveryLabel.setVisibility(View.GONE);
            recoveryQuestionField.setVisibility(View.GONE);
            recoveryAnswerField.setVisibility(View.GONE);
        }

        informativaCheckBox = (CheckBox) rootView.findViewById(R.id.informativaCheckBox);
        usageCheckBox = (CheckBox) rootView.findViewById(R.id.usageCheckBox);
        consensoCheckBox = (CheckBox) rootView.findViewById(R.id.consensoCheckBox);
        informativaImage = (ImageView) rootView.findViewById(R.id.informativaImage);
        authorizationImage = (ImageView) rootView.findViewById(R.id.authorizationImage);
        consentImage = (ImageView) rootView.findViewById(R.id.consentImage);

        // Consumer accounts get per-row rules: informativa is hidden when consumer consent is not
        // visible, and the consenso and usage rows are only ever switched to VISIBLE, otherwise
        // keeping their layout visibility. Any other proposition hides consenso and usage and
        // leaves informativa as laid out.
        if (proposition.equals("consumer")) {
            if (!passwordPolicy.getConsumerConsentV()) {
                // The whole parent RelativeLayout is hidden rather than the checkbox, so the row's
                // text and icon disappear with it.
                RelativeLayout parentInformativa = (RelativeLayout) informativaCheckBox.getParent();
                parentInformativa.setVisibility(View.GONE);
            }

            RelativeLayout parentConsenso = (RelativeLayout) consensoCheckBox.getParent();
            if (passwordPolicy.getDvbhConsentV()) {
                parentConsenso.setVisibility(View.VISIBLE);
            }

            RelativeLayout parentUsage = (RelativeLayout) usageCheckBox.getParent();
            if (passwordPolicy.getUsageConsentV()) {
                parentUsage.setVisibility(View.VISIBLE);
            }

        } else {
            RelativeLayout parentConsenso = (RelativeLayout) consensoCheckBox.getParent();
            RelativeLayout parentUsage = (RelativeLayout) usageCheckBox.getParent();
            parentConsenso.setVisibility(View.GONE);
            parentUsage.setVisibility(View.GONE);
        }

        submitButton = (ButtonCustom) rootView.findViewById(R.id.modifyPasswordButton);
    }

    private void initPasswordPolicy() {
        passwordPolicy = new PrivacyConsents();
    }

    public boolean isNonBlank(String name) {
        // Only null and the empty string count as blank; a value of spaces, such as " ", passes.
        return name != null && !name.equals("");
    }

    public void handleSaveResult(Bundle b) {
        // A null bundle is treated as a server error. Missing "remoteError" or "errorCode" keys
        // fall back to the generic server-error strings; for example, a bundle holding only
        // "error" shows both fallback texts.
        if (b == null || b.containsKey("error")) {
            String message = b != null && b.containsKey("remoteError") ? b.getString("remoteError") : getString(R.string.error_messageServerError);
            String code = b != null && b.containsKey("errorCode") ? b.getString("errorCode") : getString(R.string.error_messageServerErrorText);
            mDialog.showTextMessage("Impostazioni", code, message);
        } else if (b.containsKey("result")) {
            // The password is masked in the log line; only the username and proposition are
            // written out.
            Utils.logWarning("ModifyPassword", "SAVE NEW USER DATA: username = " + username
                    + " password = *** Proposition = " + proposition);
            // Stored credentials are overwritten with the new password only when they were saved
            // for the current username, so a user who never saved credentials keeps none.
            if (myPreferences.hasSavedCredentials(myPreferences.getUsername())) {
                myPreferences.saveCredentials(username, newPassword, proposition);
                myPreferences.saveUsername(username);
                myPreferences.savePassword(newPassword);
            }
            mDialog.showIconMessage(getString(R.string.modificaSuccesso), 0);

            // The form closes only on success; on error it stays open so the user can retry. A
            // bundle with neither "error" nor "result" does nothing.
            finishFragment();
        }
    }
}
