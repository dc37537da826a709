/*
 * Shows one product option taken from the fragment arguments and lets the user activate, change or
 * deactivate it, including an auto-refill variant with amount and threshold lists and optional
 * card entry. onCreateView binds the views, then picks the visible panels and the primary button
 * text from the product's status and flags. Its package-private fields are shared with small
 * listener classes, which open list dialogs and write the chosen label and index back into the
 * select rows. sendOptionRequest turns those selections into a service action. handlerFragment
 * routes the service's results by action name to handleUpdateResult or handleActivateResult, which
 * choose the dialog shown.
 */
package it.h3g.areaclienti3.fragments.options;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.CustomSwitch;
import it.h3g.areaclienti3.customview.SelectRow;
import it.h3g.areaclienti3.data.ActionItem;
import it.h3g.areaclienti3.data.OfferPackage;
import it.h3g.areaclienti3.data.PriceEntry;
import it.h3g.areaclienti3.data.PriceGroup;
import it.h3g.areaclienti3.data.PriceItem;
import it.h3g.areaclienti3.data.Product;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.EditTextCustom;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.ServiceUrls;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;

public class OptionsFragment2 extends BaseFragment {

    /**
     * Payment info of optionsData; its hasName() decides whether card fields are collected,
     * validated and sent, and how activation errors are shown.
     */
    private PriceGroup optionGroup;

    /**
     * Product from the "optionsData" argument; when it is absent this stays null and every
     * management branch in onCreateView is skipped.
     */
    Product optionsData;
    /**
     * Set from "pckData"; when present, the switch, phone and incompatibility setup is skipped,
     * and templates take their title and description from it.
     */
    OfferPackage packageData;
    /**
     * The product's primary package; used for the template title and description when packageData
     * is null.
     */
    OfferPackage secondaryPackageData;

    String lastMessage;
    String subtitle;

    /**
     * Set true in the change, template and confirmation-required branches of onCreateView.
     */
    boolean needsConfirm = false;
    /**
     * Copied from optionsData.isHidden(); together with controlOption != 6 it decides whether the
     * auto-refill switch is shown.
     */
    boolean hasAutoRefill = false;
    /**
     * Starting position of the auto-refill switch, taken from isRenewable().
     */
    private boolean autoRefillChecked = false;
    /**
     * From "controlOptionSix", -1 when missing. Any value above -1 turns the primary button into a
     * change button, and the value 6 keeps the auto-refill switch hidden.
     */
    int controlOption = -1;

    /**
     * Both listeners are built once per fragment instance and reused for every view the fragment
     * inflates.
     */
    private View.OnClickListener incompatibilityClickListener;
    private View.OnClickListener detailsClickListener;
    View rootView;

    /**
     * One-shot flag: set just before a programmatic setChecked so AutoRefillSwitchListener skips
     * that callback and clears the flag again.
     */
    boolean ignoreSwitchChange = false;
    private final int modeNone = 0;
    private final int modeOne = 1;
    /**
     * Read by AutoRefillSwitchListener. The value 1 makes a toggle ask for confirmation. Otherwise
     * -1 means the switch is back at its starting position, and 0 means it differs or the dialog
     * was answered through RevertSwitchListener.
     */
    int switchState = -1;

    RelativeLayout phoneLayout;
    ButtonCustom primaryButton;
    EditTextCustom phoneInput;

    CustomSwitch autoRefillSwitch;

    private LinearLayout infoLayout;
    private TextViewCustom validFromText;
    private TextViewCustom validToText;
    private RelativeLayout validFromLayout;
    private RelativeLayout validToLayout;
    private TextViewCustom packageNameText;
    private TextViewCustom descriptionText;
    private TextViewCustom phoneLabel;
    private TextViewCustom detailsLink;
    private ButtonCustom secondaryButton;

    private LinearLayout infoPanel;
    private WebView webView;
    private TextViewCustom incompatibilityText;
    private ButtonCustom incompatibilityButton;
    private ButtonCustom cancelButton;
    SelectRow labelSelector;
    /**
     * Index into the ActionItem tags and into labels; -1 means no choice, and 0 is preset once the
     * selector is shown.
     */
    int selectedOptionIndex = -1;

    /**** amount management */
    private LinearLayout amountLayout;
    /**
     * amountOptions and amountLabels are parallel: the index kept as amountRow's tag selects both
     * the shown label and the code sent to the service.
     */
    private ArrayList<PriceEntry> amountOptions;
    String[] amountLabels;
    SelectRow amountRow;

    /*** threshold management */
    ArrayList<PriceItem> thresholdOptions;
    /**
     * Parallel to thresholdOptions; thresholdRow's tag holds the index into both.
     */
    String[] thresholdLabels;
    SelectRow thresholdRow;

    /*** card management */
    private LinearLayout cardLayout;
    private EditTextCustom holderInput;
    SelectRow circuitRow;
    private EditTextCustom cardNumberInput;
    private EditTextCustom expiryMonthInput;
    private EditTextCustom expiryYearInput;
    RelativeLayout switchLayout;

    /**
     * Display parts of the ActionItem tags, in tag order, so an index maps back to the option code
     * used by sendTraceRequest.
     */
    String[] labels;

    @Override
    public int getSectionId() {
        return 30;
    }

    @Override
    public int getNameMenuResId() {
        return R.string.menu_options_title_1;
    }

    @Override
    public void startAction() {
        getBannerPiccolo(getSectionId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the inflated view once it is destroyed; onCreateView inflates and binds a fresh
        // one.
        rootView = null;
    }

    public OptionsFragment2() {
        // The listeners hold the fragment rather than any view, so they stay valid across view
        // recreation.
        incompatibilityClickListener = new IncompatibilityActionClickListener(this);
        detailsClickListener = new OptionActionClickListener(this);
    }

    @Override
    public void handlerFragment(Bundle bundle) {
        // Routes service results by the "action" string. The update, activate and deactivate
        // actions share one handler, the auto-refill activation has its own, and banner results go
        // to the base class helper; other actions are ignored.
        if (bundle.getString("action").equals("updateOptionAction") ||
                bundle.getString("action").equals("activateOptionAction") ||
                bundle.getString("action").equals("deactivateOptionAction")) {

            handleUpdateResult(bundle);

        } else if (bundle.getString("action").equals("getOptionAutoRefillActivateAction")) {

            handleActivateResult(bundle);

        } else if (bundle.getString("action").equals("callBannerPiccoloAction")) {

            onBannerPiccoloResults(bundle, getView(), getSectionId());

        }
    }

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Every view is looked up first, because the argument handling below switches their
        // visibility and text.
        rootView = inflater.inflate(R.layout.options_fragment_layout_2, container,
                false);
        Bundle bundle = this.getArguments();

        packageNameText = (TextViewCustom) rootView.findViewById(R.id.options_2_package_name);
        descriptionText = (TextViewCustom) rootView.findViewById(R.id.options_2_text);

        phoneLayout = (RelativeLayout) rootView.findViewById(R.id.options_2_phone_layout);
        switchLayout = (RelativeLayout) rootView.findViewById(R.id.options_2_switch_layout);
        phoneLabel = (TextViewCustom) rootView.findViewById(R.id.options_2_phone_label);

        phoneInput = (EditTextCustom) rootView.findViewById(R.id.options_2_phoneNumber);

        autoRefillSwitch = (CustomSwitch) rootView.findViewById(R.id.options_2_switch);
        detailsLink = (TextViewCustom) rootView.findViewById(R.id.options_2_see_details_link);
        // The details link starts hidden; only some status branches below reveal it.
        detailsLink.setVisibility(View.GONE);
        detailsLink.setOnClickListener(detailsClickListener);

        infoPanel = (LinearLayout) rootView.findViewById(R.id.options_2_incompatibility_layout);
        webView = (WebView) rootView.findViewById(2131755693);
        incompatibilityText = (TextViewCustom) rootView.findViewById(R.id.options_2_incompatibility_text);
        incompatibilityButton = (ButtonCustom) rootView.findViewById(R.id.options_2_incompatibility_action);
        cancelButton = (ButtonCustom) rootView.findViewById(R.id.options_2_incompatibility_cancel);
        labelSelector = (SelectRow) rootView.findViewById(R.id.options_2_incompatibilty_label_selector);

        RelativeLayout buttonLayout = (RelativeLayout) rootView.findViewById(R.id.options_2_actionButtons_layout);

        amountRow = (SelectRow) rootView.findViewById(R.id.options_2_amount);
        thresholdRow = (SelectRow) rootView.findViewById(R.id.options_2_threshold);

        holderInput = (EditTextCustom) rootView.findViewById(R.id.options_2_card_holder);

        circuitRow = (SelectRow) rootView.findViewById(R.id.options_2_circuit);

        cardNumberInput = (EditTextCustom) rootView.findViewById(R.id.options_2_card);
        // Card number, month and year use a numeric keyboard; hasValidationError later parses
        // month and year with Integer.valueOf.
        cardNumberInput.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);

        expiryMonthInput = (EditTextCustom) rootView.findViewById(R.id.options_2_card_month);
        expiryMonthInput.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);

        expiryYearInput = (EditTextCustom) rootView.findViewById(R.id.options_2_card_year);
        expiryYearInput.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);

        amountLayout = (LinearLayout) rootView.findViewById(R.id.options_2_amount_layout);
        cardLayout = (LinearLayout) rootView.findViewById(R.id.options_2_card_layout);
        infoLayout = (LinearLayout) rootView.findViewById(R.id.options_2_info_layout);
        validFromText = (TextViewCustom) rootView.findViewById(R.id.options_2_valid_from_date);
        validToText = (TextViewCustom) rootView.findViewById(R.id.options_2_valid_to_date);
        validFromLayout = (RelativeLayout) rootView.findViewById(R.id.options_2_valid_from_layout);
        validToLayout = (RelativeLayout) rootView.findViewById(R.id.options_2_valid_to_layout);

        if (null != bundle) {
            if (bundle.containsKey("controlOptionSix")) {
                controlOption = bundle.getInt("controlOptionSix");
            }

            if (bundle.containsKey("pckData")) {
                packageData = (OfferPackage) bundle.getSerializable("pckData");
            }

            if (bundle.containsKey("optionsData")) {
                optionsData = (Product) bundle.getSerializable("optionsData");
                optionGroup = optionsData.getPaymentInfo();
                optionsData.parseStatus(optionsData.getName());

                // Auto-refill products get both list rows wired and their label arrays filled
                // before the amount panel is shown, so a row tap always finds its labels.
                if (optionsData.isAutorefill()) {
                    ArrayList<PriceEntry> entries = optionGroup.getPrices();
                    setupAmountClick();
                    fillAmounts(entries);
                    ArrayList<PriceItem> items = optionGroup.getItems();
                    setupThresholdClick();
                    fillThresholds(items);

                    amountLayout.setVisibility(View.VISIBLE);
                }

                secondaryPackageData = optionsData.getPrimaryPackage();

                // bindOptions assigns primaryButton and secondaryButton, so it must run before the
                // manageable branch and setupIncompatibility use them; optionsData is non-null
                // only after this point has been reached.
                bindOptions(optionsData);

                hasAutoRefill = optionsData.isHidden();
                autoRefillChecked = optionsData.isRenewable();
            }


            if (null != optionsData && optionsData.isManageable()) {

                buttonLayout.setVisibility(View.VISIBLE);
                // The details listener is set for every manageable product; setupIncompatibility
                // may later assign it again.
                primaryButton.setOnClickListener(this.detailsClickListener);

                // A controlOption takes precedence over all status checks.
                if (controlOption > -1) {
                    primaryButton.setText(getString(R.string.options_2_action_change));
                    this.needsConfirm = true;
                } else if (optionsData.getStatus() != 0 && (packageData == null || !optionsData.hasPackages())) {

                    // Status 1: auto-refill products show their current values as formatted
                    // reference and serial and hide card entry. Other products get their button
                    // text from their flags, and with none of those flags set the button bar is
                    // hidden.
                    if (optionsData.getStatus() == 1) {
                        if (optionsData.isAutorefill()) {
                            if (optionsData.getReference() != null) {
                                validFromText.setText(optionsData.getReferenceFormatted());
                                validFromLayout.setVisibility(View.VISIBLE);
                            } else {
                                validFromLayout.setVisibility(View.GONE);
                            }

                            if (optionsData.getSerial() != null) {
                                validToText.setText(optionsData.getSerialFormatted());
                                validToLayout.setVisibility(View.VISIBLE);
                            } else {
                                validToLayout.setVisibility(View.GONE);
                            }

                            // The info block opens when either a reference or a promo code exists,
                            // even if the valid-to row stayed hidden.
                            if (optionsData.getReference() != null || optionsData.getPromoCode() != null) {
                                infoLayout.setVisibility(View.VISIBLE);
                            }

                            cardLayout.setVisibility(View.GONE);

                            primaryButton.setText(getString(R.string.options_2_action_change));
                            detailsLink.setVisibility(View.VISIBLE);
                        } else if (optionsData.isHidden() || optionsData.isMandatory()) {
                            primaryButton.setText(getString(R.string.options_2_action_change));
                            this.needsConfirm = true;
                        } else if (optionsData.isTemplate()) {
                            primaryButton.setText(getString(R.string.options_2_action_activate));
                            this.needsConfirm = true;
                        } else {
                            primaryButton.setVisibility(View.GONE);
                            buttonLayout.setVisibility(View.GONE);
                        }

                    } else if (optionsData.getStatus() == 3) {
                        primaryButton.setText(getString(R.string.options_2_action_deactivate));
                        detailsLink.setVisibility(View.VISIBLE);
                    }
                } else {

                    // Activation path. Card entry is needed only for auto-refill products whose
                    // payment group has no name.
                    if (optionsData.isAutorefill()) {
                        if (optionGroup.hasName()) {
                            cardLayout.setVisibility(View.GONE);
                        } else {
                            setupCircuitSelector();
                            cardLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    primaryButton.setText(getString(R.string.options_2_action_activate));
                }

                // With a package argument, a product that asks for confirmation and has packages
                // needs it, whatever the branch above chose.
                if (packageData != null && optionsData.requiresConfirmation() && optionsData.hasPackages()) {
                    this.needsConfirm = true;
                }

                String text = null;
                // Templates take their description from packageData first, then from the primary
                // package, then from the product note; other products use the note.
                if (optionsData.isTemplate()) {
                    if (packageData != null) {
                        text = packageData.getDescription();
                    } else if (secondaryPackageData != null) {
                        text = secondaryPackageData.getDescription();
                    } else {
                        text = optionsData.getNote();
                    }
                } else {
                    text = optionsData.getNote();
                }

                // Null, empty or whitespace-only text leaves the description hidden. Otherwise the
                // HTML is rendered and web URLs become tappable.
                if (text != null && text.trim().length() > 0) {
                    descriptionText.setText(Html.fromHtml(text));
                    Linkify.addLinks(descriptionText, Linkify.WEB_URLS);
                    descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
                    descriptionText.setVisibility(View.VISIBLE);
                }
            }

            if (null != optionsData && optionsData.isManageable() && packageData == null) {

                // Switch, phone and incompatibility setup run only for a status other than 3.
                if (optionsData.getStatus() != 3) {

                    //controllo se ha autorefill
                    if (hasAutoRefill && controlOption != 6) {
                        switchLayout.setVisibility(View.VISIBLE);
                        // The listener is attached after setChecked, so restoring the starting
                        // position does not fire it; firstState lets the listener tell a real
                        // change from a return to the start.
                        autoRefillSwitch.setChecked(autoRefillChecked);
                        final boolean firstState = autoRefillSwitch.isChecked();
                        autoRefillSwitch.setOnCheckedChangeListener(new AutoRefillSwitchListener(this, firstState));
                    }

                    // controllo se ha telefonlayout
                    if (optionsData.isMandatory()) {

                        String phone = optionsData.getLabel3();

                        // A stored number such as "+39123" is shown as "123"; a number without
                        // that prefix leaves the field empty.
                        if (phone != null && phone.length() > 0 && phone.startsWith("+39")) {
                            phoneInput.setText(phone.substring(3));
                        }
                        if (optionsData.getStatus() != 3) {
                            phoneLayout.setVisibility(View.VISIBLE);
                            phoneInput.addTextChangedListener(new PartnerMsisdnWatcher(this));
                            phoneInput.setOnClickListener(new ConfirmActivationListener(this));
                        }

                        // Appends the product title to the label text from the freshly inflated
                        // layout.
                        phoneLabel.setText(phoneLabel.getText().toString() + " " + optionsData.getTitle());
                    }

                    if (optionsData != null) {
                        setupIncompatibility();
                    }
                }
            }
        }

        return rootView;
    }

    /**
     * labels is filled only when setupIncompatibility found tags on the product's details.
     */
    final void showLabelsDialog() {
        OptionSelectListener itemListener = new OptionSelectListener(this);

        mDialog.showListDialog(getString(R.string.phoneactions_ricaricanumero_selectlabel), labels,
                itemListener);
    }

    /**
     * Also sets the package title. Templates use packageData, then the primary package, and keep
     * the layout's title when both are null; other products use their own title.
     */
    private void bindOptions(Product opt) {

        primaryButton = (ButtonCustom) rootView
                .findViewById(R.id.options_primary_button);
        secondaryButton = (ButtonCustom) rootView.findViewById(R.id.options_2_secondary_button);
        secondaryButton.setOnClickListener(new BackClickListener(this));

        if (opt.isTemplate()) {
            if (packageData != null) {
                packageNameText.setText(packageData.getTitle());
            } else if (secondaryPackageData != null) {
                packageNameText.setText(secondaryPackageData.getTitle());
            }
        } else {
            packageNameText.setText(opt.getTitle());
        }
    }

    private void setupIncompatibility() {

        // Nothing happens unless ActionItem.isComplete accepts the product's details.
        ActionItem item = optionsData.getDetails();


        if (ActionItem.isComplete(item)) {

            // with an active item only the centred primary button and the incompatibility panel are shown
            if (item.getActive()) {

                secondaryButton.setVisibility(View.GONE);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) primaryButton.getLayoutParams();
                // Centring needs the right-alignment rule cleared; a rule value of 0 removes it.
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                primaryButton.setLayoutParams(params);

                infoPanel.setVisibility(View.VISIBLE);

                // The HTML title is loaded into the web view only when it is non-null and
                // non-empty.
                if (item.getTitle() != null && !item.getTitle().equals("")) {



                    Utils.loadHtmlInWebView(webView ,item.getTitle(), mContext, false);
                }

                incompatibilityText.setText(ServiceOption.translate("labelOptionIncopatibility", "extraThreshold", "label"));
                incompatibilityButton.setText(item.getHint());
                incompatibilityButton.setOnClickListener(this.incompatibilityClickListener);
                cancelButton.setOnClickListener(new CloseClickListener(this));

                // se esiste almeno una label che specifica l'opzione da attivare si abilita la lista di selezioni da portare a conferma
                if (null != item.getTags() && !item.getTags().isEmpty()) {

                    labelSelector.setVisibility(View.VISIBLE);

                    // Each tag has the form code#label. For example, "A1#Extra" yields the label
                    // "Extra" here, while sendTraceRequest later sends "A1". A tag without "#"
                    // throws ArrayIndexOutOfBoundsException.
                    labels = new String[item.getTags().size()];

                    for (int i = 0; i < item.getTags().size(); i++) {
                        labels[i] = item.getTags().get(i).split("#")[1];
                    }

                    labelSelector.setText(labels[0].toString());

                    // The first label is preselected, so the "no selection" check in
                    // IncompatibilityActionClickListener cannot trip once the selector is visible.
                    selectedOptionIndex = 0;

                    labelSelector.setOnClickListener(new RetryClickListener(this));
                }


            } else {

                // Inactive items only adjust the button text by status and point the primary
                // button at the details listener.
                if (optionsData.getStatus() == 3) {
                    primaryButton.setText(getString(R.string.options_2_action_deactivate));

                    detailsLink.setVisibility(View.GONE);

                } else if (optionsData.getStatus() == 1) {
                    primaryButton.setText(getString(R.string.options_2_action_change));

                }
                primaryButton.setOnClickListener(this.detailsClickListener);
            }
        }
    }

    /**
     * Keeps the list itself and builds labels in the same order, so position i in the dialog maps
     * to thresholdOptions.get(i).
     */
    private void fillThresholds(ArrayList<PriceItem> items) {
        thresholdOptions = items;
        thresholdLabels = new String[items.size()];
        int i = 0;

        for (PriceItem item : items) {
            thresholdLabels[i] = item.getAmountText();

            i++;
        }
    }

    /**
     * index is the value stored in amountRow's tag by AmountItemListener.
     */
    private String getAmountCode(int index) {
        return amountOptions.get(index).getName();
    }

    private String getAmountValue(int index) {
        // Double.toString yields strings like "10.0", the form isOptionChanged compares with the
        // product's reference.
        return Double.toString(amountOptions.get(index).getAmount());
    }

    private String getThresholdCode(int index) {
        return thresholdOptions.get(index).getName();
    }

    private String getThresholdValue(int index) {
        return Double.toString(thresholdOptions.get(index).getAmount());
    }

    /**
     * Keeps the entries and builds labels in matching order, so the dialog position equals the
     * index used by getAmountCode and getAmountValue.
     */
    private void fillAmounts(ArrayList<PriceEntry> entries) {
        amountOptions = entries;
        amountLabels = new String[entries.size()];
        int i = 0;
        for (PriceEntry entry : entries) {
            amountLabels[i] = entry.getAmountText();

            i++;
        }
    }

    private void setupCircuitSelector() {
        // Called only when card entry is needed; the circuit choices come from
        // ServiceUrls.cardTypes in showCircuitDialog.
        circuitRow.setOnClickListener(new ActionClickListener(this));

    }

    final void showCircuitDialog() {
        PackageSelectListener itemListener = new PackageSelectListener(this);
        mDialog.showListDialog(getString(R.string.phoneactions_ricaricanumero_selectlabel), ServiceUrls.cardTypes, itemListener);
    }

    private void setupThresholdClick() {
        thresholdRow.setOnClickListener(new ThresholdRowListener(this));
    }

    protected void showThresholdDialog() {
        ThresholdItemListener itemListener = new ThresholdItemListener(this);
        mDialog.showListDialog(getString(R.string.phoneactions_ricaricanumero_selectlabel), thresholdLabels, itemListener);
    }

    private void setupAmountClick() {
        amountRow.setOnClickListener(new AmountRowListener(this));
    }

    protected void showAmountDialog() {
        AmountItemListener itemListener = new AmountItemListener(this);
        mDialog.showListDialog(getString(R.string.phoneactions_ricaricanumero_selectlabel), amountLabels, itemListener);
    }

    /**
     * Checks run in order and stop at the first failure, whose message is shown in an icon dialog;
     * true means an error was shown. A threshold label that parses below the amount label, such as
     * 5 against 10, is rejected. Card fields are checked only when the payment group has no name
     * and the status is 0, the same case in which sendOptionRequest sends card data.
     */
    final boolean hasValidationError() {
        boolean isError = true;
        String message = "";

        Calendar c = Calendar.getInstance();
        // Two-digit year, matching the two-digit year field; an entered 24 against a current 25
        // fails the year check.
        int currentYear = c.get(Calendar.YEAR) % 100;
        // Calendar months are zero-based, the entered month is not
        int currentMonth = c.get(Calendar.MONTH) + 1;

        if (amountRow.getText().toString().equals("")) {
            message = getString(R.string.options_2_validation_amount);
        } else if (thresholdRow.getText().toString().equals("")) {
            message = getString(R.string.options_2_validation_threshold);
        } else if (Float.parseFloat(thresholdRow.getText()) < Float.parseFloat(amountRow.getText())) {
            message = getString(R.string.options_2_validation_threshold_invalid);
        } else if (optionGroup != null && !optionGroup.hasName() && optionsData.getStatus() == 0) {
            if (holderInput.getText().toString().trim().equals("")) {
                message = getString(R.string.newcreditcard_hint_address);
            } else if (circuitRow.getText().toString().equals("")) {
                message = getString(R.string.options_2_validation_circuit);
            } else if (!isCardNumberValid(cardNumberInput.getText().toString(), circuitRow.getText())) {
                message = getString(R.string.options_2_validation_card_invalid);
            } else if (expiryYearInput.getText().toString().length() < 2 ||
                    (Integer.valueOf(expiryYearInput.getText().toString()) < currentYear)) {
                message = getString(R.string.options_2_validation_expiry_year);
            } else if ((expiryYearInput.getText().toString().length() < 2 || expiryMonthInput.getText().toString().length() < 2) ||
                    (Integer.valueOf(expiryYearInput.getText().toString()) == currentYear && Integer.valueOf(expiryMonthInput.getText().toString()) < currentMonth)) {
                message = getString(R.string.options_2_validation_card_expired);
            } else
                isError = false;
        } else
            isError = false;

        if (isError) {
            mDialog.showIconMessage(message, 2);
        }

        return isError;
    }

    private boolean isCardNumberValid(String number, String circuit) {

        // Accepts lengths 12 to 18 inclusive; an 11- or 19-digit number is rejected.
        return (number.length() >= 12 && number.length() <= 18);
    }

    /**
     * Fills the caller's bundle with the selected codes and labels and starts the matching service
     * action. Status 1 updates an existing auto-refill, status 0 activates one, and any other
     * status only shows a generic error. Both row tags must hold indexes set by the item
     * listeners, because a null tag fails the int cast.
     */
    void sendOptionRequest(Bundle bundle) {

        if (optionsData.getStatus() == 1) {
            bundle.putString("updateType", "autoRefill");

            bundle.putString("value", getAmountCode((int) amountRow.getTag()));

            bundle.putString("autoRefillAmount", amountRow.getText().toString());
            bundle.putString("autoRefillThresholdId", getThresholdCode((int) thresholdRow.getTag()));
            bundle.putString("autoRefillThresholdAmount", thresholdRow.getText().toString());

            mService.startAction("updateOptionAction", bundle, true);

        } else if (optionsData.getStatus() == 0) {
            bundle.putString("cutAutoRefillCode", getAmountCode((int) amountRow.getTag()));
            bundle.putString("cutAutomaxRefillCode", getThresholdCode((int) thresholdRow.getTag()));
            bundle.putString("cutAutoRefillAmount", amountRow.getText().toString());
            bundle.putString("cutAutomaxRefillAmount", thresholdRow.getText().toString());

            if (optionGroup != null && !optionGroup.hasName()) {
                bundle.putString("creditCardNumber", cardNumberInput.getText().toString());
                bundle.putString("creditCardAccountholder", holderInput.getText().toString());
                bundle.putString("creditCardCircuit", circuitRow.getTag().toString());
                // The expiry date is sent as year followed by month: "27" and "05" become "2705".
                bundle.putString("creditCardExpireDate", new StringBuilder(expiryYearInput.getText().toString())
                                .append(expiryMonthInput.getText().toString()).toString());
            }

            mService.startAction("getOptionAutoRefillActivateAction", bundle, true);
        } else {
            mDialog.dismissDialog();
            String title = getString(R.string.rb_generic_error_title);
            String message = getString(R.string.rb_generic_error_description);
            mDialog.showTextMessage("Opzioni e Servizi", message, title);
        }
    }

    final boolean isOptionChanged() {

        // Returns false whenever the valid-from or valid-to row is hidden. Otherwise it returns
        // true if either row has no selection, or if the selected amount or threshold value
        // differs from the product's reference or serial. For example, a reference of "10.0" with
        // a chosen amount of 10.0 matches, so only the threshold can still make it true.
        return (validToLayout.getVisibility() != View.GONE && validFromLayout.getVisibility() != View.GONE) &&
                (validToLayout.getVisibility() == View.GONE || validFromLayout.getVisibility() == View.GONE ||
                        amountRow.getTag() == null || thresholdRow.getTag() == null ||
                        !optionsData.getReference().equals(getAmountValue((int) amountRow.getTag())) ||
                        !optionsData.getSerial().equals(getThresholdValue((int) thresholdRow.getTag())));

    }

    private void handleUpdateResult(Bundle b) {

        String message;

        // Success is any bundle without an "error" key. The message then depends on whether the
        // product is hidden or on the primary button's text, so the labels set in onCreateView
        // decide what the user reads.
        if (!b.containsKey("error")) {

            SessionFlags.refreshRequired = false;

            if (optionsData.isHidden()) {
                message = getString(R.string.options_success_update);
            } else {
                if (primaryButton.getText().toString().equalsIgnoreCase(getString(R.string.options_2_result_message))) {
                    message = getString(R.string.options_success_activate_temp);
                } else if (primaryButton.getText().toString().equalsIgnoreCase(getString(R.string.options_2_action_activate))) {
                    message = getString(R.string.options_success_activate_perm);
                } else if (primaryButton.getText().toString().equalsIgnoreCase(getString(R.string.options_2_action_deactivate))) {
                    message = getString(R.string.options_success_deactivate);
                } else {
                    message = getString(R.string.options_success_activate_temp);
                }
            }

            mDialog.showPopupDialog(message, 0, new ExitFlowListener(this));

        } else {
            String remoteError;
            String remoteCode;

            // Missing remote fields fall back to the generic error strings.
            if (b.containsKey("remoteError")) {
                remoteError = b.getString("remoteError");
            } else {
                remoteError = getString(R.string.rb_generic_error_title);
            }
            if (b.containsKey("remoteCode")) {
                remoteCode = b.getString("remoteCode");
            } else {
                remoteCode = getString(R.string.rb_generic_error_description);
            }

            // The two discovery error codes get a popup with a dismiss listener; every other code
            // gets a plain text dialog.
            if (getString(R.string.error_discovery_ldap).equals(remoteCode) || getString(R.string.error_discovery_step).equals(remoteCode)) {
                mDialog.showPopupDialog(remoteError, 2, new DialogDismissListener(this));
            } else {
                mDialog.showTextMessage("Opzioni e Servizi", remoteCode, remoteError);
            }
        }
    }

    void showMessage(String value) {
        mDialog.showDialog(value, new DeactivateOptionListener(this));
    }

    final void sendTraceRequest() {

        Bundle b = new Bundle();
        // Sends the code part of the selected tag, before "#", with the item's footer and action;
        // selectedOptionIndex must be a valid index into the tags.
        b.putString("optionCode", optionsData.getDetails().getTags().get(selectedOptionIndex).split("#")[0]);
        b.putString("condizione", optionsData.getDetails().getFooter());
        b.putString("combinazione", optionsData.getDetails().getAction());
        mService.startAction("traceResultAction", b);
    }

    private void handleActivateResult(Bundle b) {

        // Success needs "changed" to be present and true. On failure the title is translated from
        // errorCode and the raw code becomes the message, each falling back to a generic string.
        if (b.containsKey("changed")
                && b.getBoolean("changed")) {

            mDialog.showPopupDialog(getString(R.string.options_success_activate_perm), 0, new ResultDoneListener(this));

        } else {

            String errTitle;
            String errCode;

            if (b.containsKey("errorCode"))
                errTitle = ServiceOption.translate(b.getString("errorCode"), "error", "title");
            else
                errTitle = getString(R.string.rb_generic_error_title);

            if (b.containsKey("errorCode")) {
                errCode = b.getString("errorCode");
            } else {
                errCode = getString(R.string.rb_generic_error_description);
            }

            // A named payment group always gets a plain text error. Without a name, codes
            // containing "CDC_" also get plain text, while others, including a null code, get an
            // error popup with ConfirmDoneListener.
            if (optionGroup.hasName()) {
                mDialog.showTextMessage("Opzioni e Servizi", errCode, errTitle);
            } else {
                if (errCode == null || !errCode.contains("CDC_")) {

                    mDialog.showErrorPopup("Opzioni e Servizi", errCode, errTitle, new ConfirmDoneListener(this));
                } else {
                    mDialog.showTextMessage("Opzioni e Servizi", errCode, errTitle);
                }
            }
        }
    }

}
