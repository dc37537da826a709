/*
 * Shows the roaming details of one country: its name, dialling prefix, flag, service availability
 * per operator group, rates, per-plan call rates, a disclaimer, and a button to the subscription
 * terms. onCreateView binds every view, then readArguments loads countryInfo, countryId,
 * selectedPlan and contractType from the saved state, or else from the fragment arguments. It then
 * starts RoamingInfoTask to fetch the flag in the background and fills the other sections at once
 * through populateInfo. The row builders use the inflater saved in onCreateView, so they only work
 * after it has run. The task reports back through setFlagImage, which checks rootView because the
 * view may already be gone.
 */
package it.h3g.areaclienti3.fragments.roaming;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.BlueButtonCustom;
import it.h3g.areaclienti3.data.ProductDetail;
import it.h3g.areaclienti3.data.ProductGroup;
import it.h3g.areaclienti3.data.ProductInfo;
import it.h3g.areaclienti3.data.ProductItem;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.Utils;

public class RoamingInfoFragment extends BaseFragment {

    private RelativeLayout prefixContainer;
    private LayoutInflater inflater;
    /**
     * Set to null in onDestroyView, so a flag result that arrives late skips all view work.
     */
    private View rootView;

    private LinearLayout contractContainer;
    private LinearLayout servicesContainer;
    private LinearLayout ratesContainer;
    private LinearLayout plansContainer;

    private TextViewCustom titleFirst;
    private TextViewCustom titleServices;
    private TextViewCustom titleRates;

    private TextViewCustom countryName;

    private BlueButtonCustom actionButton;

    /**
     * Package-private: RoamingTermsClickListener reads countryInfo when clicked, and
     * RoamingInfoTask reads countryId when it builds its request.
     */
    ProductInfo countryInfo;
    String countryId;
    Bundle fragmentArgs;
    private String selectedPlan;
    private String contractType;

    @Override
    public int getSectionId() {
        // Same section id as RoamingInfoWebFragment; it is passed to the small-banner request in
        // readArguments and to its result handling in handlerFragment.
        return 35;
    }

    @Override
    public int getNameMenuResId() {
        return R.string.menu_item_4_0_4;
    }

    @Override
    public void handlerFragment(Bundle data) {
        // The bundle must carry an "action" string. Only the small-banner result requested in
        // readArguments is handled; any other action is just logged.
        String action = data.getString("action");
        if (action.equals("callBannerPiccoloAction")) {
            onBannerPiccoloResults(data, getView(), getSectionId());
        } else {
            Utils.logInfo("RoamingInfo", "The action finished is not konwn");
        }
    }

    @Override
    public void startAction() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets setFlagImage tell that the view hierarchy is gone when the background flag task
        // finishes late.
        rootView = null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Utils.logInfo("RoamingInfo", "onCreateView: RoamingInfoFragment");

        this.inflater = inflater;
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view to the container itself.
        rootView = this.inflater.inflate(R.layout.fragment_roaming_info, container, false);

        titleFirst = (TextViewCustom) rootView.findViewById(R.id.titleFirst);
        titleServices = (TextViewCustom) rootView.findViewById(R.id.titleServices);
        titleRates = (TextViewCustom) rootView.findViewById(R.id.titleRates);

        countryName = (TextViewCustom) rootView.findViewById(R.id.countryName);

        prefixContainer = (RelativeLayout) rootView.findViewById(R.id.prefixContainer);

        actionButton = (BlueButtonCustom) rootView.findViewById(R.id.roamingButton);

        contractContainer = (LinearLayout) rootView.findViewById(R.id.contractContainer);
        servicesContainer = (LinearLayout) rootView.findViewById(R.id.servicesContainer);
        ratesContainer = (LinearLayout) rootView.findViewById(R.id.ratesContainer);
        plansContainer = (LinearLayout) rootView.findViewById(R.id.plansContainer);


        // Must come after all the findViewById calls, because populateInfo writes straight into
        // those fields.
        readArguments(savedInstanceState);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void readArguments(Bundle args) {

        // The banner is requested every time this runs, even when there are no arguments to show.
        getBannerPiccolo(getSectionId());

        // Saved state takes priority; onSaveInstanceState writes the same keys, so a recreated
        // fragment rebuilds from outState instead of the original arguments.
        if (args == null) args = getArguments();

        // Kept so onSaveInstanceState can copy the country info and id under the same keys.
        fragmentArgs = args;

        if (args != null) {
            String dataToDump = args.toString();
            Utils.logInfo("RoamingInfo", "Data: " + dataToDump);

            countryInfo = (ProductInfo) args.getSerializable("romaing_key_info_country");
            countryId = args.getString("roaming_key_country_id");
            selectedPlan = args.getString("roaming_selected_plan");
            contractType = args.getString("roaming_selected_contract_type");

            // The flag fetch runs asynchronously; populateInfo does not wait for it, so the flag
            // may appear after the text sections.
            loadRoamingData();

            populateInfo();
        }

    }

    private void loadRoamingData() {
        new RoamingInfoTask(this).execute();
    }

    /**
     * A null bundle is only logged, and a bundle without a "flag" key does nothing. A null bitmap
     * under that key hides the image, and nothing changes once rootView has been cleared.
     */
    public void setFlagImage(Bundle flagData) {
        Utils.logWarning("RoamingInfo", "onLoadFlag");
        if (flagData != null) {
            if (flagData.containsKey("flag")) {
                Bitmap flag = (Bitmap) flagData.getParcelable("flag");
                if (rootView != null) {

                    ImageView flagImg = (ImageView) rootView.findViewById(R.id.flagImage);

                    if (flag != null) {

                        flagImg.setImageBitmap(flag);
                        flagImg.invalidate();
                    } else {

                        Utils.logWarning("RoamingInfo", "FlagData is null!");
                        flagImg.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            Utils.logWarning("RoamingInfo", "Flag data is null");
        }
    }


    /**
     * Each section becomes visible only when its data is present. countryInfo must be non-null,
     * and the plans block reads getOperator() without a null check, so an operator is required.
     */
    public void populateInfo() {

        Utils.logInfo("RoamingInfo", "onLoadInfo");

        if (countryInfo.getCountryName() != null && !countryInfo.getCountryName().equals("")) {

            countryName.setVisibility(View.VISIBLE);
            countryName.setText(countryInfo.getCountryName());

        }

        if (countryInfo.getOperator() != null) {
            //first group
            titleFirst.setVisibility(View.VISIBLE);
            // The single operator group fills the contract container; the list from getOperators()
            // fills the services container, one header plus rows per group.
            addServiceView(countryInfo.getOperator(), contractContainer);
        }

        //services
        if (countryInfo.getOperators() != null && countryInfo.getOperators().size() > 0) {

            titleServices.setVisibility(View.VISIBLE);

            for (ProductGroup group : countryInfo.getOperators()) {
                addServiceView(group, servicesContainer);
            }
        }

        //get Prefix
        if (countryInfo.getCountryCode() != null && !countryInfo.getCountryCode().equals("")) {

            prefixContainer.setVisibility(View.VISIBLE);
            Utils.logInfo("RoamingInfo", "countryPrefix: "+countryInfo.getCountryCode());
            TextViewCustom countryPrefix = (TextViewCustom) rootView.findViewById(R.id.countryPrefix);
            countryPrefix.setText(countryInfo.getCountryCode());
        }

        //rates
        if (countryInfo.getTariff() != null) {

            titleRates.setVisibility(View.VISIBLE);

            // Tariff rows get the roaming suffix symbols and no plan title. The currency id "-1"
            // never matches "1", so an empty tariff adds nothing and no currency fallback is used.
            addRateDetails(countryInfo.getTariff(), ratesContainer, null, true, "-1");
        }

        //plans
        if (countryInfo.getOperator().getOptions() != null && countryInfo.getOperator().getOptions().size() > 0) {

            // Only plans whose detail has a non-empty callsToItaly are listed. The option id goes
            // into addRateDetails as its currencyId, so an option id of "1" turns on the
            // currency-value fallback there.
            for (ProductItem planInfo : countryInfo.getOperator().getOptions()) {
                if (planInfo.getDetail() != null) {
                    if (planInfo.getDetail().getCallsToItaly() != null) {
                        if (!planInfo.getDetail().getCallsToItaly().equals("")) {
                            addRateDetails(planInfo.getDetail(), plansContainer, planInfo.getOptionName(), false, planInfo.getOptionId());
                        }
                    }
                }
            }
        }

        //show disclaimer
        if (countryInfo.getProposition() != null && !countryInfo.getProposition().equals("")) {

            TextViewCustom disclaimer = ((TextViewCustom) rootView.findViewById(R.id.roamingDisclaimer));

            disclaimer.setText(countryInfo.getProposition());
            disclaimer.setVisibility(View.VISIBLE);
        }

        //data for buttons
        if (countryInfo.getSubscription() != null && countryInfo.getSubscription().length() > 0) {

            actionButton.setVisibility(View.VISIBLE);
            // The listener reads the subscription from countryInfo at click time, not from this
            // check.
            actionButton.setOnClickListener(new RoamingTermsClickListener(RoamingInfoFragment.this));
        }
    }

    /**
     * Builds one service row. A title equal to the itemTitle5 string gets the title/value layout;
     * any other title gets the icon layout. amount must be non-null because equals is called on
     * it.
     */
    public RelativeLayout createServiceRow(String title, String amount) {

        Utils.logInfo("RoamingInfo", "FOUND SERVICE : " + title);

        RelativeLayout view;
        if (!title.equals(mContext.getResources().getString(R.string.itemTitle5))) {
            view = (RelativeLayout) inflater.inflate(
                    R.layout.rate_item_row, null,
                    false);

            ((TextViewCustom) view.findViewById(R.id.rate_item_row_title)).setText(title);
            ImageView itemImg = (ImageView) view.findViewById(R.id.rate_item_row_img);

            // "false" swaps in the red_delete drawable; "true" shows the layout's own image. Any
            // other value makes the image INVISIBLE, so it keeps its space and the rows stay
            // aligned. For example, ("Sms", "true") shows the default icon.
            if (amount.equals("false")) {
                itemImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.red_delete));
                itemImg.setVisibility(View.VISIBLE);

            } else if (amount.equals("true")) {
                itemImg.setVisibility(View.VISIBLE);

            } else {
                itemImg.setVisibility(View.INVISIBLE);
            }

        } else {
            view = (RelativeLayout) inflater.inflate(
                    R.layout.rate_item_value_row, null,
                    false);

            TextViewCustom titleTextView = ((TextViewCustom) view.findViewById(R.id.rate_item_value_row_title));
            TextViewCustom valueTextView = ((TextViewCustom) view.findViewById(R.id.rate_item_row_value));

            titleTextView.setText(title);
            // An empty amount shows the itemValue5 string instead.
            valueTextView.setText((amount.equals("") ? mContext.getResources().getString(R.string.itemValue5) : amount));
        }

        return view;
    }

    /**
     * Adds a group header, then rows in a fixed order: calls, optionally calls101, sms, internet,
     * and options text. The options row uses the value layout because its title is itemTitle5.
     */
    private void addServiceView(ProductGroup item, LinearLayout container) {

        RelativeLayout groupServiceRow = (RelativeLayout) inflater.inflate(
                R.layout.rate_item_group_row,
                null,
                false);

        ((TextViewCustom) groupServiceRow.findViewById(R.id.rate_item_row_group_title)).setText(item.getOperatorName());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Margins are raw pixels, so the 20 top gap above each group header is not scaled by
        // screen density.
        layoutParams.setMargins(0, 20, 0, 0);

        addChildView(container, groupServiceRow, layoutParams);

        addChildView(container, createServiceRow(mContext.getString(R.string.itemTitle1), item.getServiceCalls()));

        //add this service only if the flag is verified
        if (
                selectedPlan != null &&
                        contractType.equals("profile_ItaConsumer") && //shown only for consumer prepaid users
                        selectedPlan.equals("prepaid") &&
                        item.getServiceCalls().equals("false") &&
                        item.getServiceCalls101().equals("true")
                ) {

            // Added only when selectedPlan is "prepaid", contractType is "profile_ItaConsumer",
            // normal calls are "false" and calls101 is "true". A null selectedPlan skips it, but a
            // non-null selectedPlan with a null contractType would throw.
            addChildView(container, createServiceRow(mContext.getString(R.string.itemTitle2), item.getServiceCalls101()));
        }

        addChildView(container, createServiceRow(mContext.getString(R.string.itemTitle3), item.getServiceSms()));

        addChildView(container, createServiceRow(mContext.getString(R.string.itemTitle4), item.getServiceInternet()));

        addChildView(container, createServiceRow(mContext.getString(R.string.itemTitle5), item.getOptionsText()));
    }

    /**
     * Renders one ProductDetail. If the detail is empty, nothing is added unless currencyId is
     * "1". isRoaming adds unit suffixes to the values. In plan mode, currencyId "1" fills empty
     * call values with the currency_value string and forces those two rows to show. For example,
     * option id "1" with an empty callsInCountry still shows that row with the currency text.
     */
    private void addRateDetails(ProductDetail detail, LinearLayout container, String planName, boolean isRoaming, String currencyId) {

        if (!detail.isEmpty() || currencyId.equals("1")) {

            if (planName != null && !planName.equals("")) {
                TextViewCustom title = new TextViewCustom(mContext);
                title.setText(new SpannableString(planName));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                int titleOrigin = 50;
                // Left, top, right and bottom margins in pixels; the 50 left offset indents the
                // red plan title.
                layoutParams.setMargins(titleOrigin, 20, 25, 16);

                title.setTextSize(18f);
                title.setLayoutParams(layoutParams);
                title.setTextColor(getResources().getColor(R.color.h3gred));
                container.addView(title);
            }

            String item1 = detail.getCallsInCountry();
            String item2 = detail.getCallsToItaly();
            String item3 = detail.getCallsReceived();
            String item4 = detail.getSms();
            String item5 = detail.getInternet();

            if (isRoaming) {
                // The suffixes are added to the display strings only. The row checks below test
                // the original getters, so a suffix never makes an empty field look present.
                item1 = item1 + " " + mContext.getResources().getString(R.string.kSymbol);
                item2 = item2 + " " + mContext.getResources().getString(R.string.kSymbol);
                item3 = item3 + " " + mContext.getResources().getString(R.string.kSymbol);

                item4 = item4 + " " + mContext.getResources().getString(R.string.kApproxSymbol);
                item5 = item5 + " " + mContext.getResources().getString(R.string.kSpecificConditionsSymbol);
            } else {
                if (currencyId.equals("1")) {
                    // Applies only outside roaming mode, and only to the two call values; the
                    // received, sms and internet values get no fallback.
                    item1 = item1 != null && !item1.equals("") ? item1 : getString(R.string.currency_value);
                    item2 = item2 != null && !item2.equals("") ? item2 : getString(R.string.currency_value);
                }
            }

            // The in-country and to-Italy rows show when their source value is non-empty, or
            // always when currencyId is "1".
            if ((detail.getCallsInCountry() != null && !detail.getCallsInCountry().equals("")) || currencyId.equals("1")) {
                addChildView(container, createDetailRow(mContext.getString(R.string.itemTitle6), item1));
            }

            if ((detail.getCallsToItaly() != null && !detail.getCallsToItaly().equals("")) || currencyId.equals("1")) {
                addChildView(container, createDetailRow(mContext.getString(R.string.itemTitle7), item2));
            }

            if (detail.getCallsReceived() != null && !detail.getCallsReceived().equals("")) {
                addChildView(container, createDetailRow(mContext.getString(R.string.itemTitle14), item3));
            }

            if (detail.getSms() != null && !detail.getSms().equals("")) {
                addChildView(container, createDetailRow(mContext.getString(R.string.itemTitle8), item4));
            }

            if (detail.getInternet() != null && !detail.getInternet().equals("")) {
                // Uses itemTitle4, the same title as the internet row built by addServiceView.
                addChildView(container, createDetailRow(mContext.getString(R.string.itemTitle4), item5));
            }
        }
    }

    /**
     * Inflates a title/info row that is not attached; the caller adds it to the container.
     */
    private RelativeLayout createDetailRow(String title, String details) {

        RelativeLayout view = (RelativeLayout) inflater.inflate(
                R.layout.rate_item_detail_row, null,
                false);

        TextViewCustom titleTextView = ((TextViewCustom) view.findViewById(R.id.rate_item_details_row_title));
        TextViewCustom infoTextView = ((TextViewCustom) view.findViewById(R.id.rate_item_details_row_info));

        titleTextView.setText(title);
        infoTextView.setText(details);

        return view;
    }

    /**
     * A null child is skipped instead of being added to the container.
     */
    private void addChildView(ViewGroup container, View child) {

        if (child != null) container.addView(child);
    }

    private void addChildView(ViewGroup container, View child, LinearLayout.LayoutParams layoutParams) {

        if (child != null) container.addView(child, layoutParams);
    }


    /**
     * Writes the same keys that readArguments reads, so the screen can be rebuilt after
     * recreation. Plan and contract type come from the fields and are saved even when fragmentArgs
     * is null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (fragmentArgs != null) {
            outState.putSerializable("romaing_key_info_country", fragmentArgs.getSerializable("romaing_key_info_country"));
            // The country id is stored with putSerializable but is a String, so readArguments can
            // still read it with getString.
            outState.putSerializable("roaming_key_country_id", fragmentArgs.getString("roaming_key_country_id"));
        }
        outState.putString("roaming_selected_plan", selectedPlan);
        outState.putString("roaming_selected_contract_type", contractType);
        super.onSaveInstanceState(outState);
    }
}
