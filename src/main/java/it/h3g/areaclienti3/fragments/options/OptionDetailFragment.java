/*
 * Builds the detail screen for one Product passed in the fragment arguments under "optionsData".
 * onCreateView inflates the layout and binds an OfferDetailFragment helper to it; that helper owns
 * the shared sections. It then shows or hides rows, titles and buttons according to the product's
 * status code, template flag, primary package and optional texts. startAction later reads the same
 * arguments to show either an offer or troubleshooting links, adds dashboard quick links and
 * replays any stored result. Service replies come back through handlerFragment, which routes
 * auto-refill and deactivation results by action name. The click listener fields are each built
 * with a reference to this fragment.
 */
package it.h3g.areaclienti3.fragments.options;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.ClickToCallView;
import it.h3g.areaclienti3.customview.SelectRow;
import it.h3g.areaclienti3.data.OfferPackage;
import it.h3g.areaclienti3.data.PriceGroup;
import it.h3g.areaclienti3.data.Product;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.fragments.detail.OfferDetailFragment;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.ParamDetailRow;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.material.TitleCustomView;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.widget.model.offer.OfferResponse;
import it.h3g.areaclienti3.widget.dashboard.CustomerProfileResponse;
import it.h3g.areaclienti3.widget.dashboard.FooterLink;
import it.h3g.areaclienti3.widget.dashboard.ServiceOptions;
import it.h3g.areaclienti3.widget.troubleshooting.ServiceOption;
import it.h3g.areaclienti3.widget.troubleshooting.TroubleShootingItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OptionDetailFragment extends BaseFragment {

    /**
     * Root of the inflated layout, set in onCreateView and set to null in onDestroyView so the
     * fragment keeps no view once its view is destroyed.
     */
    private View rootView;
    /**
     * Copied from option.isEnabled(). It decides whether the bottom button gets a listener and a
     * status-driven label, or is hidden together with the select row.
     */
    private boolean optionEditable;

    Product option;
    private String optionTitle = "";
    private  String optionDescription = "";
    /**
     * Product status code. The values 0, 1, 2 and 3 each pick a status label and a button layout
     * in onCreateView. It stays -1 when no arguments were read, and -1 matches none of those
     * branches.
     */
    private int optionStatus = -1;

    /**
     * Read from option.getLabel3(). It is shown only when it begins with "+39".
     */
    private String phoneNumber;

    TextViewCustom descriptionText;
    private TextViewCustom titleText;
    private TextViewCustom statusText;
    private TextViewCustom actionText;

    /**
     * Last successful result bundle stored by handleActionResult. processPendingBundle replays it
     * when startAction runs.
     */
    private Bundle savedState = null;
    private LinearLayout listContainer;
    private TextViewCustom linkText;
    private ButtonCustom primaryButton;
    private ClickToCallView clickToCallView;
    private ParamDetailRow linkRow;
    private ParamDetailRow paymentRow;
    private LinearLayout actionsLayout;
    private LinearLayout contentLayout;

    private TextViewCustom fromText;
    private TextViewCustom toText;

    private ParamDetailRow phoneRow;
    private ParamDetailRow statusRow;

    private TitleCustomView mainTitle;
    private TitleCustomView optionsTitle;
    private TitleCustomView altTitle;
    private ParamDetailRow valueRow;
    private ParamDetailRow validityRow;
    private ParamDetailRow expiryRow;
    private ParamDetailRow ruleRow;
    private ParamDetailRow chargeRow;
    private ParamDetailRow feeRow;
    private ParamDetailRow noteRow;
    private ParamDetailRow extraRow;

    SelectRow selectRow;
    SelectRow secondSelectRow;

    /**
     * Entries for both list dialogs. They come from child subtitles for a non-template product, or
     * from package subtitles for a template with packages. openSelectDialog and
     * openSecondSelectDialog both show this same array.
     */
    String[] optionNames;

    int selectedIndex = -1;
    int previousIndex = -1;
    /**
     * Flags copied from the product in onCreateView: isActive from isHidden(), isPromoEnabled from
     * isRenewable(), hasSubscription from isAvailable(). isSuspended is set when getQuantity() is
     * 6.
     */
    private boolean isActive = false;
    private boolean isPromoEnabled = false;
    private boolean hasSubscription = false;
    boolean isSuspended = false;

    /**
     * Keeps the smallest nonzero "time" seen in result bundles; zero means no time recorded yet.
     */
    private long lastUpdateTime;
    /**
     * Helper bound to this fragment's root view in onCreateView. It supplies the threshold view,
     * link and content rows, parameter row, footer, section title and list container that methods
     * here fill or show.
     */
    private OfferDetailFragment detailFragment;
    private OfferResponse offer;
    /**
     * Inflater taken from the activity's system service in onCreateView. handleActionResult uses
     * it to build result rows.
     */
    private LayoutInflater inflater;

    @Override
    public int getSectionId() {
        return 30;
    }

    @Override
    public int getNameMenuResId(){
        return R.string.section_options;
    }

    @Override
    public void startAction() {
        // The arguments choose the mode. An "offer" entry clears the helper's threshold options
        // and shows that offer. Otherwise an "option" entry, with its "troubleShooting" list,
        // fills the troubleshooting links. Both paths use detailFragment, so onCreateView must
        // have run first.
        if (getArguments() != null && getArguments().containsKey("offer")) {
            offer = (OfferResponse) getArguments().getSerializable("offer");
            detailFragment.getThresholdView().clearOptions();
            detailFragment.showOffer(offer);
        } else if (getArguments() != null && getArguments().containsKey
                ("option")) {
            showTroubleShooting((ServiceOption) getArguments().getSerializable("option"), (List<TroubleShootingItem>) getArguments().getSerializable("troubleShooting"));
        }
        // Comes after the mode is chosen because refreshWidgets checks offer to choose between
        // section links and quick-link options.
        refreshWidgets();
        // Replays the last stored result, if any, so its rows are added to the list again.
        processPendingBundle();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Drops the reference to the destroyed layout.
        rootView = null;
    }

    private void showTroubleShooting(ServiceOption offer, List<TroubleShootingItem> list) {

        // The troubleshooting link needs an id on the option and a non-empty list. Every item
        // whose id matches, ignoring case, overwrites the link text and listener, so the last
        // match wins. Any exception while scanning hides the link row.
        if(offer.getIdTroubleShooting() != null && list != null && !list.isEmpty()) {
            try {
                for (int i = 0; i < list.size(); i++) {
                    TroubleShootingItem item = list.get(i);
                    if (item.getIdTroubleshooting().equalsIgnoreCase(offer.getIdTroubleShooting())) {
                        detailFragment.getLinkText().setText(item.getDescription());
                        detailFragment.getLinkRow().setOnClickListener(new WebLinkClickListener(this, item));
                        detailFragment.getLinkRow().setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                detailFragment.getLinkRow().setVisibility(View.GONE);
            }
        }

        // A landing link makes the helper's content row visible and clickable. Without one, the
        // row keeps the visibility the helper gave it.
        if(offer.getLinkLanding() != null) {
            detailFragment.getContentRow().setVisibility(View.VISIBLE);
            detailFragment.getContentRow().setOnClickListener(new UrlClickListener(this, offer));
        }


        // Adds an activation-mode row to contentLayout only when both label and value are
        // non-null. contentLayout is found in onCreateView.
        if(offer.getLabelModAttivazione() != null && offer.getValueModAttivazione() != null) {
            ParamDetailRow row = new ParamDetailRow(mContext);
            row.setLabelText(offer.getLabelModAttivazione());
            row.setValueText(offer.getValueModAttivazione());
            contentLayout.addView(row);
        }
    }

    @Override
    public void handlerFragment(Bundle res) {
        // Routes a finished service call by its "action" string. Any other action is only logged.
        if (res.getString("action").equals("getRetrieveAutoRefillDetailsAction")) {
            handleRefillResult(res);
        } else if (res.getString("action").equals("deactivateOptionAction")) {
            handleDeactivateResult(res);
        }
        Utils.logInfo("OptionFragmentFirstDetail","On action finished handler!!");
    }

    private void refreshWidgets() {
        // Uses the widget manager's current layout only when it exists and reports success. With
        // an offer loaded, the helper shows section links; otherwise the quick-link options are
        // built here.
        CustomerProfileResponse responseObj = mWidgetManager.getCurrentLayout();
        if (responseObj != null && responseObj.isSuccess()) {
            if(offer != null) {
                detailFragment.showSectionLinks(responseObj);
            } else {
                showWidgetOptions(responseObj);
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This cast requires fragment_option to have a RelativeLayout as its root.
        rootView = (RelativeLayout) inflater.inflate(
                R.layout.fragment_option, container, false);
        Utils.logInfo("OptionFragmentFirstDetail", "Option Details start!");

        // Filled from either the primary package or the product inside the argument block. After
        // that block they drive the icon row, the validity row and the buy-until row.
        String pathImg = "";
        String validityDate = "";
        String endDate = "";

        // Created as a plain object rather than through a fragment transaction. setupView binds it
        // to this root view, so its rows belong to this layout.
        detailFragment = new OfferDetailFragment();
        detailFragment.setupView(getContext(), rootView);
        phoneRow = (ParamDetailRow) rootView.findViewById(R.id.rowNumber);
        mainTitle = (TitleCustomView) rootView.findViewById(R.id.titleView1);
        optionsTitle = (TitleCustomView) rootView.findViewById(R.id.titleView2);
        altTitle = (TitleCustomView) rootView.findViewById(R.id.titleView3);
        primaryButton = (ButtonCustom) rootView.findViewById(R.id.btnAction2);
        // The primary button and action text start hidden; the status logic at the end of this
        // method decides whether to show them.
        primaryButton.setOnClickListener(primaryClickListener);
        primaryButton.setVisibility(View.GONE);
        detailFragment.getSectionTitle().setVisibility(View.GONE);
        detailFragment.getListContainer().setVisibility(View.GONE);

        actionText = (TextViewCustom) rootView.findViewById(R.id.txtAction);
        actionText.setVisibility(View.GONE);
        actionText.setOnClickListener(actionClickListener);

        statusRow = (ParamDetailRow) rootView.findViewById(R.id.rowStatus);
        linkText = (TextViewCustom) rootView.findViewById(R.id.txtLinkToWeb);
        // Turns web addresses in linkText into tappable links. The mask applies to every text
        // set on the view afterwards.
        linkText.setAutoLinkMask(Linkify.WEB_URLS);

        promoLayout = (RelativeLayout) rootView.findViewById(R.id.promo_layout);
        promoNameText = (TextViewCustom) rootView.findViewById(R.id.offerNameTxt);
        promoPriceText = (TextViewCustom) rootView.findViewById(R.id.priceTxt);
        priceLayout = (RelativeLayout) rootView.findViewById(R.id.price_layout);
        fromText = (TextViewCustom) rootView.findViewById(R.id.fromTxt);
        toText = (TextViewCustom) rootView.findViewById(R.id.toTxt);
        expiryRow = (ParamDetailRow) rootView.findViewById(R.id.rowExpiry);
        descriptionText = (TextViewCustom) rootView.findViewById(R.id.txtDescription);
        webView = (WebView) rootView.findViewById(R.id.webView);

        valueRow = (ParamDetailRow) rootView.findViewById(R.id.rowValue);
        linkRow = (ParamDetailRow) rootView.findViewById(R.id.rowLink);
        paymentRow = (ParamDetailRow) rootView.findViewById(R.id.rowPayment);
        actionsLayout = (LinearLayout) rootView.findViewById(R.id.actionLin);
        feeRow = (ParamDetailRow) rootView.findViewById(R.id.rowFee);
        chargeRow = (ParamDetailRow) rootView.findViewById(R.id.rowCharge);
        ruleRow = (ParamDetailRow) rootView.findViewById(R.id.rowRule);
        extraRow = (ParamDetailRow) rootView.findViewById(R.id.rowExtra);
        noteRow = (ParamDetailRow) rootView.findViewById(R.id.rowNote);
        clickToCallView = (ClickToCallView) rootView.findViewById(R.id.clickToCallView);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout1);
        contentLayout.setVisibility(View.GONE);

        Bundle b = getArguments();
        if (b != null) {
            // The product arrives under "optionsData". Its subtitle becomes the title, getStatus()
            // the status code and getLabel() the base description.
            option = (Product) b.getSerializable("optionsData");
            optionTitle = option.getSubtitle();
            optionStatus = option.getStatus();
            optionDescription = option.getLabel();

            // For status 0 with a non-empty category, the category follows the label after two
            // HTML line breaks. For example, label "A" and category "B" give "A<br/><br/>B".
            if (optionStatus == 0 && hasServiceDescription()) {
                optionDescription = option.getLabel() + "<br/><br/>" + option.getCategory();
            }

            // A template with a primary package takes validity, icon and end date from that
            // package. Any other product takes them from itself, and takes the end date only when
            // it is visible or has status 3.
            if (option.isTemplate() && option.getPrimaryPackage() != null) {
                validityDate = option.getPrimaryPackage().getKind();
                pathImg = option.getPrimaryPackage().getIconUrl();
                endDate = option.getPrimaryPackage().getEndDate();
            } else {
                validityDate = option.getKind();
                pathImg = option.getIconUrl();
                if(option.isVisible() || option.getStatus() == 3) {
                    endDate = option.getEndDate();

                    // Auto-refill products open the actions area, the content layout and the main
                    // title; the others hide the actions area.
                    if(option.isAutorefill()) {
                        mainTitle.setVisibility(View.VISIBLE);
                        actionsLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.VISIBLE);
                    } else {
                        actionsLayout.setVisibility(View.GONE);
                    }
                }
            }
            optionEditable = option.isEnabled();
            isActive = option.isHidden();
            hasSubscription = option.isAvailable();
            phoneNumber = option.getLabel3();
            isPromoEnabled = option.isRenewable();
            if (option.getQuantity() == 6) {
                isSuspended = true;
            }


            // just for status != 0
            if (hasServiceDescription() && optionStatus != 0 && option.getType() != null && !option.getType().equals
                    ("servizi")) {
                // Reached for a non-"servizi" product with a category and a nonzero status. The
                // category is shown as linkified text in place of the web view, and status 3 also
                // hides the description text.
                webView.setVisibility(View.GONE);
                if (optionStatus == 3) {
                    descriptionText.setVisibility(View.GONE);

                } else {
                    descriptionText.setVisibility(View.VISIBLE);
                }
                linkText.setVisibility(View.VISIBLE);

                linkText.setText(option.getCategory());
            } else {
                // In every other case the description is shown only through the web view.
                webView.setVisibility(View.VISIBLE);
                descriptionText.setVisibility(View.GONE);
                linkText.setVisibility(View.GONE);
            }

            if (option.hasDetails()) {

                // Status 0 shows a promo banner when both name and price text are non-empty. For
                // example, name "X" and price "Y" show "X in promozione a" beside "Y". The price
                // comes from getUrl(). The description is rebuilt as label plus category, and the
                // web view is turned back on.
                if (optionStatus == 0) {
                    String primaryPackageName, primaryPackagePrice;
                    if (option.isTemplate() && option.getPrimaryPackage() != null) {
                        primaryPackageName = option.getPrimaryPackage().getOfferName();
                        primaryPackagePrice = option.getPrimaryPackage().getUrl();

                    } else {
                        primaryPackageName = option.getOfferName();
                        primaryPackagePrice = option.getUrl();
                    }

                    if (primaryPackageName != null && primaryPackagePrice != null && !primaryPackageName
                            .equals("") && !primaryPackagePrice.equals("")) {
                        promoNameText.setText(primaryPackageName + " in promozione a");
                        promoPriceText.setText(primaryPackagePrice);
                        promoLayout.setVisibility(View.VISIBLE);
                    }

                    optionDescription = option.getLabel() + "<br/><br/>" + option.getCategory();

                    webView.setVisibility(View.VISIBLE);
                    linkText.setVisibility(View.GONE);
                    descriptionText.setVisibility(View.GONE);

                } else {
                    // For a template whose package end date is non-empty, a from/to pair from the
                    // product's getEndDate() and getUrl() fills the price layout. If either value
                    // is empty, the package end date goes to valueRow instead.
                    if (option.isTemplate() && option.getPrimaryPackage() != null) {
                        if (option.getPrimaryPackage().getEndDate() != null && !option.getPrimaryPackage().getEndDate().equals("")) {


                            String startingDate = option.getEndDate();
                            String endingDate = option.getUrl();

                            if (startingDate != null && !startingDate.equals("") && endingDate != null && !endingDate.equals("")) {
                                fromText.setText(startingDate);
                                toText.setText(endingDate);
                                contentLayout.setVisibility(View.VISIBLE);
                                priceLayout.setVisibility(View.VISIBLE);
                                mainTitle.setVisibility(View.VISIBLE);
                            } else {

                                valueRow.setValueText(option.getPrimaryPackage().getEndDate());
                                contentLayout.setVisibility(View.VISIBLE);
                                valueRow.setVisibility(View.VISIBLE);
                                mainTitle.setVisibility(View.VISIBLE);
                            }
                        }

                        // Runs for every template with a primary package, whether or not any date
                        // was shown above.
                        showSubscriptionInfo();


                    } else {
                        // Non-template products show the from/to pair only when both values are
                        // non-empty, with no fallback row.
                        String startingDate = option.getEndDate();
                        String endingDate = option.getUrl();
                        if (startingDate != null && !startingDate.equals("") && endingDate != null && !endingDate.equals("")) {
                            fromText.setText(startingDate);
                            toText.setText(endingDate);
                            contentLayout.setVisibility(View.VISIBLE);
                            priceLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    String groupValue;
                    // The group text prefers the primary package's value whenever it is non-null,
                    // even if empty, and otherwise uses the product's. Only a non-empty result
                    // fills expiryRow.
                    if (option.isTemplate() && option.getPrimaryPackage() != null &&  option.getPrimaryPackage().getGroup() != null) {
                        groupValue = option.getPrimaryPackage().getGroup();
                    } else {
                        groupValue = option.getGroup();

                    }
                    if (groupValue != null && !groupValue.equals("")) {
                        expiryRow.setValueText(groupValue);
                        expiryRow.setVisibility(View.VISIBLE);
                        mainTitle.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.VISIBLE);
                    }

                    // Outside status 3 the description is replaced. A template's non-empty package
                    // label wins, and when a category exists it also swaps the web view for the
                    // description text and the category link. Otherwise the product label alone is
                    // used.
                    if (optionStatus != 3) {
                        if (option.isTemplate() && option.getPrimaryPackage() != null &&
                                (option.getPrimaryPackage().getLabel() != null && !option.getPrimaryPackage().getLabel().equals(""))) {
                            optionDescription = option.getPrimaryPackage().getLabel();

                            if (hasServiceDescription()) {
                                webView.setVisibility(View.GONE);
                                descriptionText.setVisibility(View.VISIBLE);
                                linkText.setVisibility(View.VISIBLE);

                                linkText.setText(option.getCategory());
                            }
                        } else {
                            optionDescription = option.getLabel();
                        }
                    }
                }
            }

            // The status row needs an icon URL or a description, a product that is not suspended,
            // and isActive. Its value is the suspended label when isPromoEnabled is true,
            // otherwise the deactivating label.
            if((option.getIconUrl() != null || option.getDescription() != null) && !isSuspended && isActive) {

                statusRow.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                mainTitle.setVisibility(View.VISIBLE);
                statusRow.setLabelText(getString(R.string.status) + " ");
                if(isPromoEnabled) {
                    statusRow.setValueText(getString(R.string.suspended));
                } else {
                    statusRow.setValueText(getString(R.string.deactivating));
                }
            }
        }

        listContainer = (LinearLayout) rootView.findViewById(R.id.listContainer);
        titleText = (TextViewCustom) rootView.findViewById(R.id.titleText);
        titleText.setText(optionTitle);
        statusText = (TextViewCustom) rootView.findViewById(R.id.txtStatus);
        // Tapping the description toggles details through moreInfoListener.
        descriptionText.setOnClickListener(moreInfoListener);
        // A non-empty description is rendered as HTML in the web view; an empty one hides
        // descriptionText.
        if (optionDescription != null && optionDescription.length() > 0) {

            Utils.loadHtmlInWebView(webView, optionDescription, mContext, true);

        } else {
            descriptionText.setVisibility(View.GONE);
        }

        validityRow = (ParamDetailRow) rootView.findViewById(R.id.rowValidity);
        validityRow.setVisibility(View.GONE);

        // All three titles are reset to hidden here, so what was shown above does not carry over.
        // The steps below show mainTitle again when one of their rows appears.
        mainTitle.setVisibility(View.GONE);
        optionsTitle.setVisibility(View.GONE);
        altTitle.setVisibility(View.GONE);

        // The status text is set only while no offer is loaded. A status outside 0 to 3 leaves the
        // layout's default text.
        if (offer == null) {
            if (optionStatus == 0) {
                statusText.setText(getString(R.string.attiva));
                statusText.setTextColor(getResources().getColor(R.color.malibu));
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info_attivazione,
                        0, 0, 0);
            } else if (optionStatus == 2) {
                statusText.setText("Modifica in corso");
                statusText.setTextColor(getResources().getColor(R.color.malibu));
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info_in_attivazione,
                        0, 0, 0);
            } else if (optionStatus == 1) {
                // "servizi" products at status 1 show the opt_cod label with no icon and keep
                // their current text color.
                if ("servizi".equals(option.getType())) {
                    statusText.setText(getString(R.string.opt_cod));
                    statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                } else {
                    statusText.setText(getString(R.string.attivo));
                    statusText.setTextColor(getResources().getColor(R.color.diesel_shell));
                    statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_attivazione, 0, 0, 0);
                }
            } else if (optionStatus == 3) {
                statusText.setText(getString(R.string.sospeso));
                statusText.setTextColor(getResources().getColor(R.color.wewak));
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sospeso, 0, 0, 0);
            }
        }


        // A non-empty icon path is shown as the value of the helper's parameter row.
        if (pathImg != null && !pathImg.equals("")) {
            contentLayout.setVisibility(View.VISIBLE);
            detailFragment.getParamRow().setVisibility(View.VISIBLE);
            mainTitle.setVisibility(View.VISIBLE);
            detailFragment.getParamRow().setValueText(pathImg);
        }

        // The validity date is parsed and compared with the current time through
        // Utils.daysBetween. At 60 days or less the row shows it; for example, a result of 45
        // shows the row and 61 leaves it hidden. The suspended label is used only when isActive
        // and isPromoEnabled are both true.
        if (validityDate != null && !validityDate.equals("")) {

            Date result = Utils.parseDate(validityDate);

            Date currentDate = Calendar.getInstance().getTime();

            double diff = Utils.daysBetween(result, currentDate);
            if (diff <= 60) {
                contentLayout.setVisibility(View.VISIBLE);
                validityRow.setVisibility(View.VISIBLE);
                mainTitle.setVisibility(View.VISIBLE);
                if (!isActive || !isPromoEnabled) {
                    validityRow.setValueText(validityDate);
                    validityRow.setLabelText(getString(R.string.opt_top_info_valid_until));
                } else {
                    validityRow.setValueText(validityDate);
                    validityRow.setLabelText(getString(R.string.opt_top_info_valid_until_suspended));
                }
            }
        }

        // The buy-until row needs hasSubscription and a non-empty end date.
        if (hasSubscription && endDate != null && !endDate.equals("")) {
            valueRow.setLabelText(getString(R.string.opt_top_info_buy_until));
            contentLayout.setVisibility(View.VISIBLE);
            valueRow.setValueText(endDate);
            valueRow.setVisibility(View.VISIBLE);
        }

        // Fills the subscription link and payment rows. showSubscriptionInfo reads the primary
        // package without a null check, so this guard is required.
        if(option.getPrimaryPackage() != null) {
            showSubscriptionInfo();
        }


        // Only numbers starting with "+39" are shown, with those three characters removed; any
        // other format leaves the row hidden.
        if (phoneNumber != null && phoneNumber.length() > 0) {
            if (phoneNumber.startsWith("+39")) {
                phoneRow.setVisibility(View.VISIBLE);
                mainTitle.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                String c = phoneNumber.substring(3);
                phoneRow.setValueText(c);
            }

        }



        this.inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // While no offer is loaded, thresholds show only for a status 1 product whose widget has
        // thresholds. getThresholds() must not return null when the widget exists.
        if (offer == null) {
            ServiceOption widgetOption = option.getWidget();
            if (widgetOption != null && !widgetOption.getThresholds().isEmpty() && optionStatus == 1) {
                altTitle.setVisibility(View.VISIBLE);
                detailFragment.getThresholdView().setOptionGroup(widgetOption, null);
                detailFragment.getThresholdView().setVisibility(View.VISIBLE);
            } else {
                altTitle.setVisibility(View.GONE);
                detailFragment.getThresholdView().setVisibility(View.GONE);
            }
        }

        // selectRow starts hidden and is shown only for a non-template product that has children.
        selectRow = (SelectRow) rootView.findViewById(R.id.selectRow1);
        selectRow.setVisibility(View.GONE);

        if (!option.isTemplate()) {
            // No template: check if children exist
            ArrayList<Product> data = option.getChildren();
            if (data != null && !data.isEmpty()) {
                // Child subtitles keep their list order, so dialog index i matches child i.
                optionNames = new String[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    optionNames[i] = data.get(i).getSubtitle();
                }
                selectRow.setVisibility(View.VISIBLE);
            }
        } else if(option.isEnabled() && (option.hasPackages() || !option.isVisible()) && option.getStatus() != 3){
            // Template: check if packages exist
            TextViewCustom groupName = (TextViewCustom) rootView.findViewById(R.id.textView1);
            // A template's packages fill the second select row only when there is more than one.
            // In any non-empty case an activate button wired to selectClickListener is shown.
            ArrayList<OfferPackage> offerPackages = option.getPackages();
            if (offerPackages != null && !offerPackages.isEmpty()) {
                if (option.getGroupName() != null && !option.getGroupName().equals("")) {
                    groupName.setText(option.getGroupName());
                    groupName.setVisibility(View.VISIBLE);
                }
                if (offerPackages.size() > 1) {
                    optionsTitle.setVisibility(View.VISIBLE);
                    secondSelectRow = (SelectRow) rootView.findViewById(R.id.selectRow2);
                    secondSelectRow.setVisibility(View.VISIBLE);
                    optionNames = new String[offerPackages.size()];
                    for (int i = 0; i < offerPackages.size(); i++) {
                        optionNames[i] = offerPackages.get(i).getSubtitle();
                    }
                    secondSelectRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openSecondSelectDialog();
                        }
                    });
                }
                Utils.logInfo("OptionFragmentFirstDetail","mOption.isActive() " + option.isVisible());
                Utils.logInfo("OptionFragmentFirstDetail","mOption.isUpgradable() " + option.hasPackages());
                ButtonCustom btnNewSelection = (ButtonCustom) rootView.findViewById
                        (R.id.btn_default);
                btnNewSelection.setText(getString(R.string.opt_top_button_activate));
                btnNewSelection.setVisibility(View.VISIBLE);
                btnNewSelection.setOnClickListener(selectClickListener);
            }
        }

        // The listener is attached even when the row stays hidden.
        selectRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openSelectDialog();
            }
        });



        ButtonCustom bottomButton = (ButtonCustom) rootView
                .findViewById(R.id.btnAction);

        Utils.logInfo("OptionFragmentFirstDetail","optionEditable " + optionEditable);
        // The optional text rows are filled before the button logic runs.
        showOptionDetails();

        // An active, expanded product that is auto-refill or carries that fixed key gets the
        // footer, primary button and options title, regardless of optionEditable.
        if(optionStatus == 1 && option != null && option.isExpanded() && (option.isAutorefill() || option.getKey().equalsIgnoreCase("PS000675_PRD"))){

            detailFragment.getFooterLayout().setVisibility(View.VISIBLE);
            primaryButton.setVisibility(View.VISIBLE);
            optionsTitle.setVisibility(View.VISIBLE);

        }

        // For an editable product, bottomButton always gets actionClickListener, and the status
        // picks its label. Status 1 with isEditable() shows deactivate. Status 0 on a non-template
        // shows activate. Status 2 hides both the select row and the button. Status 3 shows the
        // primary button for auto-refill, and otherwise shows the action text plus a reactivate
        // button wired to changeListener.
        if (optionEditable) {
            bottomButton.setOnClickListener(actionClickListener);

            if (isEditable()) {
                optionsTitle.setVisibility(View.VISIBLE);
                bottomButton.setVisibility(View.VISIBLE);
                detailFragment.getFooterLayout().setVisibility(View.VISIBLE);

            }
            Utils.logInfo("OptionFragmentFirstDetail","mStatus " + optionStatus);
            if (optionStatus == 1 && isEditable()) {
                detailFragment.getFooterLayout().setVisibility(View.VISIBLE);
                bottomButton.setVisibility(View.VISIBLE);
                bottomButton.setText(getString(R.string.opt_down_btn_deactivate));

                optionsTitle.setVisibility(View.VISIBLE);


            } else if (optionStatus == 0 && !option.isTemplate()) {
                bottomButton
                        .setText(getString(R.string.opt_top_button_activate));
                bottomButton.setVisibility(View.VISIBLE);

                detailFragment.getFooterLayout().setVisibility(View.VISIBLE);
                optionsTitle.setVisibility(View.VISIBLE);
            } else if (optionStatus == 2) { // Modifica in corso
                selectRow.setVisibility(View.GONE);
                bottomButton.setVisibility(View.GONE);
            } else if (optionStatus == 3) {
                optionsTitle.setVisibility(View.VISIBLE);
                if(option.isAutorefill()) {
                    bottomButton.setVisibility(View.GONE);
                    detailFragment.getFooterLayout().setVisibility(View.VISIBLE);
                    primaryButton.setVisibility(View.VISIBLE);
                    optionsTitle.setVisibility(View.VISIBLE);
                } else {

                    detailFragment.getFooterLayout().setVisibility(View.VISIBLE);
                    actionText.setVisibility(View.VISIBLE);

                    // getTariff() must not return null for a prepaid product here; an active
                    // tariff hides the reactivate button.
                    if (option.isPrepaid() && option.getTariff().isActive()) {
                        bottomButton.setVisibility(View.GONE);

                    } else {
                        detailFragment.getFooterLayout().setVisibility(View.VISIBLE);
                        bottomButton.setVisibility(View.VISIBLE);
                        bottomButton.setText(getString(R.string.reactivate));
                        bottomButton.setOnClickListener(changeListener);
                    }
                }

            }
        } else {
            // A non-editable product hides both the bottom button and the select row.
            bottomButton.setVisibility(View.GONE);
            selectRow.setVisibility(View.GONE);

        }


        return rootView;
    }

    /**
     * Each optional text fills and shows its row when non-null; the note row also needs text that
     * is not blank after trimming. Rows are only ever shown here, so otherwise the layout default
     * applies.
     */
    private void showOptionDetails() {
        if(option.getFeeText() != null) {
            feeRow.setVisibility(View.VISIBLE);
            feeRow.setValueText(option.getFeeText());

        }


        if(option.getChargeText() != null) {
            chargeRow.setVisibility(View.VISIBLE);
            chargeRow.setValueText(option.getChargeText());
        }

        if(option.getRuleText() != null) {
            ruleRow.setVisibility(View.VISIBLE);
            ruleRow.setValueText(option.getRuleText());
        }

        if(option.getExtraText() != null) {
            extraRow.setVisibility(View.VISIBLE);
            extraRow.setValueText(option.getExtraText());
        }

        if(option.getNoteText() != null && option.getNoteText().trim().length() > 0) {
            noteRow.setVisibility(View.VISIBLE);
            noteRow.setValueText(option.getNoteText());
        }

    }

    /**
     * True when any of these holds: an active non-template; an active template whose primary
     * package is active; a suspended product; an activated product; or an auto-refill product.
     * Both button branches in onCreateView depend on it.
     */
    private boolean isEditable() {
        return (isActive && !option.isTemplate()) || (isActive && option.isTemplate() &&
                option.getPrimaryPackage() != null && option.getPrimaryPackage().isActive
                ()) || isSuspended || option.isActivated() || option.isAutorefill();
    }

    /**
     * True only for a non-null, non-empty category; callers use it to decide whether the category
     * is shown or appended.
     */
    private boolean hasServiceDescription() {
        return option.getCategory() != null && !option.getCategory().equals("");
    }

    /**
     * Requires a non-null primary package. A link row is built from the plan details' getStreet()
     * as label and getCity() as value. The row is tappable only when getPostalCode() is non-empty.
     */
    private void showSubscriptionInfo() {
        if(option.getPrimaryPackage().getPlanDetails() != null) {
            String label = option.getPrimaryPackage().getPlanDetails().getStreet();
            String value = option.getPrimaryPackage().getPlanDetails().getCity();
            final String url = option.getPrimaryPackage().getPlanDetails().getPostalCode();

            if(label != null && value != null && !label.equals("") && !value.equals("")) {
                linkRow.getLabelText().setText(Html.fromHtml(label));
                // The value is wrapped in u tags and tinted so it reads as a link.
                linkRow.getValueText().setText(Html.fromHtml("<u>" + value + "<u>"));
                linkRow.getValueText().setTextColor(getResources().getColor(R.color.blue_accent));
                linkRow.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                mainTitle.setVisibility(View.VISIBLE);

                if(url != null && !url.equals("")) {
                    linkRow.getValueText().setOnClickListener(new MessageClickListener(this, url));
                }
            }
        }

        // The payment row uses the package description as its label and getImageUrl() as its
        // value, and needs both to be non-empty.
        if(option.getPrimaryPackage().getImageUrl() != null && option.getPrimaryPackage().getDescription() != null
                && !option.getPrimaryPackage().getImageUrl().equals("") && !option.getPrimaryPackage().getDescription().equals("")) {
            paymentRow.setLabelText(option.getPrimaryPackage().getDescription());
            paymentRow.setValueText(option.getPrimaryPackage().getImageUrl());
            paymentRow.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            mainTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the result's detail flags in a fixed order: editable shows the icon text, visible
     * traces and then shows the URL text, and not billable traces and then shows the label text.
     * Html.fromHtml(...).toString() strips the markup. It returns true only when one of these
     * dialogs was shown.
     */
    boolean handleOptionError(Product result) {
        if (result != null) {
            if (result.getDetails().getEditable()) {
                mDialog.showTextMessage("Opzioni e Servizi",
                        getString(R.string.opt_gen_error_title),
                        Html.fromHtml(result.getDetails().getIcon())
                                .toString());
                return true;
            } else if (result.getDetails().getVisible()) {
                traceOptionResult(result);

                mDialog.showTextMessage("Opzioni e Servizi",
                        getString(R.string.opt_gen_error_title),
                        Html.fromHtml(result.getDetails().getUrl())
                                .toString());
                return true;
            } else if (!result.getDetails().getBillable()) {
                traceOptionResult(result);

                mDialog.showTextMessage("Opzioni e Servizi",
                        getString(R.string.opt_gen_error_title),
                        Html.fromHtml(result.getDetails().getLabel())
                                .toString());
                return true;
            }
        }
        return false;
    }

    void traceOptionResult(Product option) {
        // Without details, shows a translated generic error. With details, sends traceResultAction
        // with the option key and the details' footer and action values.
        if (option.getDetails() == null) {
            String key = "GENERIC_ERROR";
            // This ServiceOption is the util class, not the imported troubleshooting type; it
            // translates the fixed key.
            String msg = it.h3g.areaclienti3.util.ServiceOption.translate(key, "error", "title");
            mDialog.showTextMessage("Opzioni e Servizi", key, msg);
        } else {

            Bundle params = new Bundle();
            params.putString("optionCode", option.getKey());
            params.putString("condizione", option.getDetails().getFooter());
            params.putString("combinazione", option.getDetails().getAction());
            mService.startAction("traceResultAction", params);
        }
    }



    /**
     * The listener fields are built when the fragment is constructed, each holding this fragment.
     */
    private View.OnClickListener moreInfoListener = new ToggleDetailsClickListener(this);

    /**
     * Shows optionNames in a list dialog and passes taps to OptionItemClickListener.
     */
    final void openSelectDialog() {
        OptionItemClickListener clickListener = new OptionItemClickListener(this);
        mDialog.showListDialog(getString(R.string.dialog_choose_item_option), optionNames, clickListener);

    }

    /**
     * Same list as openSelectDialog, but taps go to SecondOptionItemClickListener.
     */
    final void openSecondSelectDialog() {
        SecondOptionItemClickListener clickListener = new SecondOptionItemClickListener(this);
        mDialog.showListDialog(getString(R.string.dialog_choose_item_option), optionNames, clickListener);

    }


    /**
     * Wired to the reactivate button for a status 3 product that is not auto-refill.
     */
    private View.OnClickListener changeListener = new DetailsClickListener(this);

    private View.OnClickListener primaryClickListener = new SubmitClickListener(this);


    private View.OnClickListener selectClickListener = new NextClickListener(this);

    /**
     * Used by the action text and by the bottom button of editable products.
     */
    private View.OnClickListener actionClickListener = new SelectOptionClickListener(this);

    /**
     * Read by the quick-link rows, whose icon views carry their link as tag.
     */
    private View.OnClickListener footerLinkListener = new TagLinkClickListener(this);

    private void processPendingBundle() {
        // Does nothing until handleActionResult has stored a successful result.
        if(savedState != null) {
            handleActionResult(savedState);
        }
    }

    public void handleActionResult(Bundle res) {
        // An error bundle shows a dialog, with remoteError and errorCode falling back to the
        // no-connection and generic-error strings. A result bundle adds one row per string to
        // listContainer.
        if (res.containsKey("error")) {
            String errorMessage = res.containsKey("remoteError") ? res
                    .getString("remoteError") : getString(R.string.no_available_connection);
            String errorCode = res.containsKey("errorCode") ? res
                    .getString("errorCode") : getString(R.string.opt_gen_error_title);


            mDialog.showTextMessage("Opzioni e Servizi", errorCode,
                    errorMessage);
        } else if (res.containsKey("result")) {

            ArrayList<String> result = res.getStringArrayList("result");
            Utils.logInfo("OptionFragmentFirstDetail", "Result has # of elements = " + result.size());

            // Rows are inserted from index 2, so the first two children stay ahead of them; three
            // items land at indexes 2, 3 and 4. listContainer must already hold at least two
            // children.
            int cnt = 2;
            for (String item : result) {
                Utils.logInfo("OptionFragmentFirstDetail", "New row title = " + item);

                // Add a row for each result into the list container

                View child = inflater.inflate(R.layout.optionable_item, null, false);
                RelativeLayout v = (RelativeLayout) child;
                // Depends on the optionable_item layout: child 0 is the text, and children 2 and 3
                // are images that get hidden.
                TextViewCustom txt = (TextViewCustom) v.getChildAt(0);
                txt.setText(item);

                ImageView iv = (ImageView) v.getChildAt(2);
                iv.setVisibility(View.GONE);
                ImageView arrowView = (ImageView) v.getChildAt(3);
                arrowView.setVisibility(View.GONE);

                listContainer.addView(v, cnt);
                cnt++;


            }

            if (res.containsKey("time")) {
                Long time = res.getLong("time");

                // Keeps the earliest time. For example, stored 0 and new 500 gives 500; then 300
                // replaces it, and 800 does not.
                if (time < lastUpdateTime || lastUpdateTime == 0) {
                    lastUpdateTime = time;
                }
            }

            // Only successful results are stored for replay by processPendingBundle.
            savedState = res;
        }
    }

    private void handleRefillResult(Bundle res) {
        // On success the PriceGroup is stored on the product. When both prices and items are
        // non-empty, OptionsFragment2 opens with that product. Otherwise, and on failure, a
        // "Ricarica" dialog shows remoteError and errorCode with the fallback strings.
        if(Utils.isSuccessBundle(res)) {
            Utils.logInfo("OptionFragmentFirstDetail", res.toString());

            PriceGroup resulData = (PriceGroup) res.getSerializable("result");
            option.setPaymentInfo(resulData);

            if((resulData.getPrices() != null
                    && resulData.getItems() != null) && (resulData.getPrices().size() > 0 &&
                    resulData.getItems().size() > 0)) {
                Bundle b = new Bundle();
                BaseFragment next = new OptionsFragment2();
                b.putSerializable("optionsData", option);
                next.setArguments(b);
                openNewFragment(next);
            } else {
                String errorMessage = res.containsKey("remoteError") ? res
                        .getString("remoteError") : getString(R.string.no_available_connection);
                String errorCode = res.containsKey("errorCode") ? res
                        .getString("errorCode") : getString(R.string.opt_gen_error_title);

                mDialog.showTextMessage("Ricarica", errorCode,
                        errorMessage);
            }

        } else {
            String errorMessage = res.containsKey("remoteError") ? res
                    .getString("remoteError") : getString(R.string.no_available_connection);
            String errorCode = res.containsKey("errorCode") ? res
                    .getString("errorCode") : getString(R.string.opt_gen_error_title);


            mDialog.showTextMessage("Ricarica", errorCode,
                    errorMessage);
        }
    }

    final void requestRefillDetails() {
        Bundle params = new Bundle();
        // needMDP is "false" only for status 1 and "true" for any other status. The reply returns
        // through handlerFragment under this action name.
        if (option.getStatus() == 1) {
            params.putString("needMDP", "false");
        } else {
            params.putString("needMDP", "true");
        }
        mService.startAction("getRetrieveAutoRefillDetailsAction", params, true);
    }


    final void showConfirmDialog() {
        // Confirmation dialog whose answer goes to DeactivateOptionClickListener.
        mDialog.showDialog(getString(R.string.disattivazione), new DeactivateOptionClickListener(this));
    }

    private void handleDeactivateResult(Bundle res) {
        // Success clears SessionFlags.dataLoaded and shows a popup whose dismissal goes to
        // DismissFinishListener. On error the code is read from remoteCode, where the other
        // handlers read errorCode. The no_ps and no_wings codes get popup type 2 with
        // DismissClickListener; any other code gets a text dialog.
        if(!res.containsKey("error")) {
            SessionFlags.dataLoaded = false;
            String msgOK = getString(R.string.removal_success);
            mDialog.showPopupDialog(msgOK, 0, new DismissFinishListener(this));

        } else {
            String errorMessage = res.containsKey("remoteError") ? res
                    .getString("remoteError") : getString(R.string
                    .no_available_connection);

            String errorCode = res.containsKey("remoteCode") ? res
                    .getString("remoteCode")
                    : getString(R.string.opt_gen_error_title);
            if(getString(R.string.no_ps).equals(errorCode) || getString(R.string
                    .no_wings).equals(errorCode)) {
                mDialog.showPopupDialog(errorMessage, 2, new DismissClickListener(this));
            } else {
                mDialog.showTextMessage("Opzioni e Servizi", errorCode, errorMessage);
            }
        }
    }

    private void showWidgetOptions(CustomerProfileResponse responseObj) {
        // The helper's list container is cleared first, so repeated calls don't stack rows. Each
        // FooterLink becomes a row whose icon view carries the link as its tag. The last row's
        // divider is hidden. The section title and container show only when the list is non-empty.
        detailFragment.getListContainer().removeAllViews();
        ServiceOptions serviceOptions = responseObj.getResponse().getQuickLink();
        if (serviceOptions != null) {

            if (serviceOptions.getOpzioni() != null && !serviceOptions.getOpzioni().isEmpty()) {
                List<FooterLink> options = serviceOptions.getOpzioni();
                for(int i = 0; i < options.size(); i++) {

                    LinearLayout row = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_row_link_option, null);
                    View colIcon = row.findViewById(R.id.colIcon);
                    colIcon.setTag(options.get(i).getLink());
                    colIcon.setOnClickListener(footerLinkListener);
                    TextViewCustom textViewCustom = (TextViewCustom) row.findViewById(R.id.txtHeadingDesc);
                    textViewCustom.setText(options.get(i).getLabel());

                    if(i == options.size()-1) {
                        row.findViewById(R.id.list_divider).setVisibility(View.GONE);
                    }

                    detailFragment.getListContainer().addView(row);
                }

                detailFragment.getSectionTitle().setVisibility(View.VISIBLE);
                detailFragment.getListContainer().setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * The promo and price views are found in onCreateView and shown by the status 0 and date
     * branches there.
     */
    private TextViewCustom promoNameText;
    private TextViewCustom promoPriceText;
    private RelativeLayout promoLayout;
    private RelativeLayout priceLayout;
    /**
     * Shows the HTML description loaded in onCreateView.
     */
    WebView webView;

}
