/*
 * Runs the roaming lookup screen: the user picks a contract type, a zone, a country and, for
 * consumers, a plan, then submits to open RoamingInfoFragment. startAction loads zones directly,
 * while countries and the info request go through mService and come back via handlerFragment,
 * which routes each result by its "action" string. The package-private listeners read the lists
 * and call the select methods, so all selection state lives in the index and id fields here. Every
 * change of contract type goes through setProposition, which clears each selection, and
 * restoreState replays saved selections through the same methods.
 */
package it.h3g.areaclienti3.fragments.roaming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.SelectRow;
import it.h3g.areaclienti3.customview.TimestampCustom;
import it.h3g.areaclienti3.data.CountryItem;
import it.h3g.areaclienti3.data.PlanItem;
import it.h3g.areaclienti3.data.RoamingContinent;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.remoteservice.action.RoamingAction;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

public class RoamingFragment extends BaseFragment {

    private SelectRow zoneRow;
    private SelectRow countryRow;
    private RelativeLayout consumerButton;
    private RelativeLayout businessButton;
    private SelectRow planRow;
    TextViewCustom consumerLabel;
    TextViewCustom businessLabel;
    private ButtonCustom submitButton;
    private View.OnClickListener selectPropositionListener;
    /**
     * Contract type, either "profile_ItaConsumer" or "profile_ItaBusiness" once setProposition has
     * run; it decides whether a plan is required and whether the plan row is shown.
     */
    private String proposition = "";
    /**
     * Ids of the chosen zone and country and the chosen plan type (subscriptionId). An empty
     * string means nothing is chosen, which submitRoamingRequest reports as missing data.
     */
    private String zoneId = "";
    private String countryId = "";
    String subscriptionId = "";
    private String profileType = "";
    /**
     * Positions in zones, countries and plans, with -1 meaning no selection. These are what
     * onSaveInstanceState stores, and onRoamingInfoResult reads countryIndex and planIndex to
     * build the next screen's arguments.
     */
    private int countryIndex = -1;
    private int zoneIndex = -1;
    int planIndex = -1;
    /**
     * Read by the click listeners to build their dialogs. countries is replaced by each zone's
     * result and emptied by setProposition, and plans is filled only by setupPlans.
     */
    ArrayList<CountryItem> countries;
    ArrayList<PlanItem> plans;
    ArrayList<RoamingContinent> zones;

    public RoamingFragment() {
        setArguments(new Bundle());
    }

    @Override
    public int getSectionId() {
        // Section id, also used by startAction to request the small banner and by handlerFragment
        // to place the banner result.
        return 12;
    }

    @Override
    public int getNameMenuResId() {
        return R.string.menu_opera_abroad;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;

        // With no container the fragment builds no view and returns null, so none of the setup
        // below runs.
        if (container == null) {
            return null;
        } else {
            Utils.logInfo("RomingFragment", "onCreateView: RoamingFragment");
            view = inflater.inflate(R.layout.fragment_roaming_home, container, false);
            //Inizialize objects
            mTimeStamp = (TimestampCustom) view.findViewById(R.id.timestampLayout);
            //Inizialize zones row
            zoneRow = (SelectRow) view.findViewById(R.id.selectZoneRow);
            zoneRow.enable();
            //Inizialize country row
            countryRow = (SelectRow) view.findViewById(R.id.selectCountryRow);
            // The country row stays hidden until a zone is selected and its countries arrive;
            // showCountries makes it visible.
            countryRow.setVisibility(View.GONE);
            countryRow.setHintText(getString(R.string.hint_opera_abroad_country));
            //Inizialize contract type rows
            consumerButton = (RelativeLayout) view.findViewById(R.id.consumer_proposition_button);
            businessButton = (RelativeLayout) view.findViewById(R.id.business_proposition_button);
            consumerLabel = (TextViewCustom) view.findViewById(R.id.consumer_proposition_button_text);
            businessLabel = (TextViewCustom) view.findViewById(R.id.business_proposition_button_text);
            //Inizialize plans row
            planRow = (SelectRow) view.findViewById(R.id.selectPlanRow);
            //Inizialize listeners
            selectPropositionListener = new PropositionClickListener(this);
            consumerButton.setOnClickListener(selectPropositionListener);
            businessButton.setOnClickListener(selectPropositionListener);
            //Inizialize submit button
            submitButton = (ButtonCustom) view.findViewById(R.id.submitRoamingButton);
            submitButton.setOnClickListener(new SubmitClickListener(this));
            // INVISIBLE keeps the button's layout space; selectCountry or selectPlan shows it once
            // the required choices are made.
            submitButton.setVisibility(View.INVISIBLE);
            // Order matters: initProposition ends in setProposition, which uses the rows and
            // button found above. setupPlans must run before restoreState so that plans exists
            // when selectPlan is replayed.
            initProposition();
            setupPlans();
            if (savedInstanceState != null) {
                restoreState(savedInstanceState);
            }
        }
        return view;
    }

    @Override
    public void startAction() {
        Utils.logWarning("RomingFragment", "START ROAMING ZONE ACTION");
        Utils.logWarning("RomingFragment", "CONTRACT TYPE SELECTED = '" + proposition + "'");
        getBannerPiccolo(getSectionId());
        RoamingAction roamingAction = new RoamingAction(mContext);
        Bundle result = roamingAction.getRoamingZones(null);
        onRoamingZonesResult(result);
    }

    private void initProposition() {
        // Maps the stored customer type to a contract type: "business" gives the business profile
        // and any other non-null value the consumer one. A null type reaches the fallback below
        // and also ends as consumer.
        profileType = myPreferences.getCustomerType();
        if (profileType != null) {
            if (myPreferences.getCustomerType().equals("business"))
                profileType = "profile_ItaBusiness";
            else
                profileType = "profile_ItaConsumer";
        }
        Utils.logWarning("RomingFragment", "mProposition: " + profileType);
        if (profileType != null && !profileType.equals("")) {
            setProposition(profileType);
        } else {
            setProposition("profile_ItaConsumer");
        }
    }

    @Override
    public void handlerFragment(Bundle resultData) {
        // Results are dispatched by their "action" string; an unknown action is only logged. A
        // null action string is not handled here.
        if (resultData.getString("action")
                .equals("getRoamingZonesAction")) {
            Utils.logInfo(
                    "RomingFragment",
                    "On action finished : "
                            + resultData
                            .getString("action"));
            onRoamingZonesResult(resultData);
        } else if (resultData.getString("action")
                .equals("getRoamingCountriesForZoneAction")) {
            onCountriesResult(resultData);
        } else if (resultData.getString("action")
                .equals("getRoamingInfoAction")) {
            onRoamingInfoResult(resultData);
        } else if (resultData.getString("action")
                .equals("callBannerPiccoloAction")) {
            onBannerPiccoloResults(resultData, getView(), getSectionId());
        } else {
            Utils.logInfo("RomingFragment", "The action "+ resultData.getString("action")+" finished is not konwn");
        }
    }

    private void onRoamingZonesResult(Bundle resultData) {
        Utils.logError("RomingFragment", "Get Roaming Zones");
        // The timestamp is shown whatever the outcome of the call.
        showLastTimestamp(resultData);
        Bundle bundle = null;
        if (Utils.isSuccessBundle(resultData)) {
            bundle = resultData.getBundle("result");
            Utils.logError("RomingFragment", "result bundle");
        }
        // Zones are shown only for a successful bundle whose result holds the zone list. Any other
        // case shows an error dialog with the remote message and error code when present, or
        // generic strings otherwise. A present but null list shows neither.
        if (bundle != null && bundle.containsKey("roaming_key_contients")) {

            zones = (ArrayList<RoamingContinent>) bundle.getSerializable("roaming_key_contients");
            if (zones != null) {
                showZones();
            }
        } else {
            String errorString;
            String errorCodeString;
            if (resultData.containsKey("remoteError")) {
                errorString = resultData.getString("remoteError");
            } else {
                errorString = getString(R.string.response_server_error_body);
            }
            if (resultData.containsKey("errorCode")) {
                errorCodeString = resultData.getString("errorCode");
            } else {
                errorCodeString = getString(R.string.dialog_error_title);
            }
            mDialog.showTextMessage("Estero", errorCodeString, errorString);
        }
    }

    private void showZones() {
        Utils.logError("RomingFragment", "mZones size: " + zones.size());
        // With only one zone the row is disabled, so no zone picker is offered; that zone is
        // selected directly.
        if (zones.size() > 1) {
            zoneRow.enable();
            zoneRow.setOnClickListener(new ZoneClickListener(this));
        } else {
            zoneRow.disable();
            // An empty list leaves the row disabled with no zone selected.
            if (zones.size() == 1)
                selectZone(0, true);
        }
    }

    private void onCountriesResult(Bundle result) {
        if (Utils.isSuccessBundle(result)) {
            Bundle countriesbundle = result.getBundle("result");
            // A missing key and a failed bundle show the same info-error dialog and leave the
            // previous countries list in place.
            if (countriesbundle.containsKey("roaming_key_countries")) {
                countries = (ArrayList<CountryItem>) countriesbundle.getSerializable("roaming_key_countries");
                // Italy is removed from the selectable countries
                for (int i = 0; i < countries.size(); i++) {
                    if (countries.get(i)
                            .getCode().equals("IT")) {
                        countries.remove(i);
                        // The loop stops after the first match, so at most one entry coded "IT" is
                        // removed.
                        break;
                    }
                }

                showCountries();
            } else
                mDialog.showTextMessage("Estero", getString(R.string.roaming_info_error), getString(R.string.response_server_error_body));
        } else {
            mDialog.showTextMessage("Estero", getString(R.string.roaming_info_error), getString(R.string.response_server_error_body));
        }
    }

    /**
     * The row is made visible only when a zone is selected, but the click listener is attached
     * either way.
     */
    private void showCountries() {
        SelectRow layout = this.countryRow;
        if (zoneIndex > -1) {
            countryRow.setVisibility(View.VISIBLE);
        }
        layout.setOnClickListener(new CountryClickListener(this));
    }

    private void onRoamingInfoResult(Bundle result) {
        if (Utils.isSuccessBundle(result)) {
            Bundle bundle = result.getBundle("result");
            // A success bundle without the info key does nothing. Otherwise the result bundle
            // itself becomes RoamingInfoFragment's arguments, with the selections added to it.
            if (bundle.containsKey("romaing_key_info_country")) {
                BaseFragment roamingInfo = new RoamingInfoFragment();
                // This adds the selected country's code, while the request in submitRoamingRequest
                // sent its id.
                bundle.putString("roaming_key_country_id", countries.get(countryIndex).getCode());
                if (proposition.equals("profile_ItaConsumer")) {
                    // Only consumers have a plan; business passes null, so planIndex must still
                    // point at the submitted plan.
                    bundle.putString("roaming_selected_plan", plans.get(planIndex).getType());
                } else {
                    bundle.putString("roaming_selected_plan", null);
                }
                bundle.putString("roaming_selected_contract_type", proposition);
                roamingInfo.setArguments(bundle);
                openNewFragment(roamingInfo);
            }
        } else {
            mDialog.showTextMessage("Estero", getString(R.string.roaming_info_error), getString(R.string.response_server_error_body));
        }
    }

    /**
     * The two plans are built here, not fetched: position 0 is postpaid and 1 is prepaid, and the
     * type string becomes subscriptionId when picked.
     */
    private void setupPlans() {
        Utils.logInfo("RomingFragment", "SET PLAN DETAILS");
        plans = new ArrayList<PlanItem>();
        plans.add(new PlanItem(mContext.getString(R.string.hint_opera_abroad_plan_postpaid), "postpaid"));
        plans.add(new PlanItem(mContext.getString(R.string.hint_opera_abroad_plan_prepaid), "prepaid"));
        planRow.setHintText(getString(R.string.hint_opera_abroad_plan));
        planRow.setOnClickListener(new PlanClickListener(this));
    }

    /**
     * Selecting a zone clears the country choice. It requests that zone's countries only when
     * loadNested is true, the zone id is non-empty and the service is bound. A negative position
     * only hides the country row, and a null entry changes nothing.
     */
    final void selectZone(int position, boolean loadNested) {
        if (position > -1) {
            RoamingContinent zone = zones.get(position);
            if (zone != null) {
                zoneIndex = position;
                countryIndex = -1;
                countryId = "";
                zoneId = zone.getId();
                zoneRow.setText(zone.getName());
                countryRow.setHintText(getString(R.string.hint_opera_abroad_country));
                countryRow.setText("");
                if (!zoneId.equals("") && loadNested) {
                    if (mService != null) {
                        Bundle arguments = new Bundle();
                        arguments.putString("roaming_key_contienentId", zone.getId());
                        mService.startAction("getRoamingCountriesForZoneAction", arguments, true);
                    }
                }
            }
        } else {
            countryRow.setVisibility(View.INVISIBLE);
        }
    }

    void selectCountry(int position) {
        // An out-of-range position, including -1 after a reset, hides the plan row and keeps the
        // previous country.
        if (position >= countries.size() || position <= -1) {
            Utils.logDebug("RomingFragment", "POSITION: " + position + " NOT FOUND, COUNTRIES ARE " + countries.size());
            if (planRow != null) {
                planRow.setVisibility(View.INVISIBLE);
            }
        } else {
            CountryItem country = countries.get(position);
            if (country != null) {
                countryIndex = position;
                countryId = country.getId();
                countryRow.setText(country.getName());
                // Business needs no plan, so submit appears at once; for consumers it appears here
                // only if a plan was picked earlier, otherwise when selectPlan runs. Example:
                // business at position 2 sets countryIndex 2 and countryId from the third entry,
                // and shows submit.
                if (proposition.equals("profile_ItaBusiness") || !subscriptionId.equals("")) {
                    submitButton.setVisibility(View.VISIBLE);
                }
                if (proposition != null && proposition.equals("profile_ItaConsumer") && planRow != null) {
                    planRow.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    void selectPlan(int position) {
        // -1, as after a reset, hides the plan row instead of selecting.
        if (position > -1) {
            PlanItem plan = plans.get(position);
            if (plan != null) {
                planIndex = position;
                subscriptionId = plan.getType();
                planRow.setText(plan.getName());
                submitButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (planRow != null)
                planRow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Business needs a zone and a country, and consumers also need a plan. Example: a consumer
     * with zone and country set but subscriptionId "" gets the empty-data dialog. With no bound
     * service nothing happens.
     */
    final void submitRoamingRequest() {
        boolean error = false;
        if (proposition.equals("profile_ItaBusiness")) {
            if (zoneId.equals("") || countryId.equals(""))
                error = true;
        } else {
            if (zoneId.equals("") || countryId.equals("") || subscriptionId.equals(""))
                error = true;
        }
        if (error)
            mDialog.showTextMessage("Estero", getString(R.string.empty_roaming_data), getString(R.string.empty_roaming_data_details));
        else if (mService != null) {
            Bundle arguments = new Bundle();
            // The zone id is checked above but not sent; only the country id, contract type and
            // plan type go with the request.
            arguments.putString("roaming_key_country_id", countryId);
            arguments.putString("roaming_key_propsition", proposition);
            arguments.putString("roaming_key_subscription", subscriptionId);
            mService.startAction("getRoamingInfoAction", arguments, true);
        }
    }

    /**
     * Resets every selection for the new type: indexes to -1, ids to empty, an empty countries
     * list, hidden country and plan rows and an invisible submit, then highlights the matching
     * tab. The loaded zones list is kept. A null type changes nothing.
     */
    void setProposition(String type) {
        if (type != null) {
            zoneIndex = -1;
            countryIndex = -1;
            planIndex = -1;
            proposition = type;
            zoneRow.setHintText(getString(R.string.hint_opera_abroad_zone));
            zoneRow.setText("");
            zoneId = "";
            countryRow.setVisibility(View.GONE);
            countryRow.setHintText(getString(R.string.hint_opera_abroad_country));
            countryRow.setText("");
            countryId = "";
            countries = new ArrayList<CountryItem>();
            planRow.setVisibility(View.GONE);
            planRow.setHintText(getString(R.string.hint_opera_abroad_plan));
            planRow.setText("");
            subscriptionId = "";
            if (submitButton != null) {
                submitButton.setVisibility(View.INVISIBLE);
            }
            if (proposition.equals("profile_ItaBusiness")) {
                showBusinessTab();
            } else {
                showConsumerTab();
            }
            // A single zone cannot be picked from the disabled row, so it is selected again.
            if (zones != null && zones.size() == 1) {
                selectZone(0, true);
            }
        }
    }

    /**
     * The pressed background and white label mark the active tab; the other tab gets the plain
     * border and line colour.
     */
    private void showConsumerTab() {
        consumerButton.setBackgroundResource(R.drawable.red_border_button_pressed);
        businessButton.setBackgroundResource(R.drawable.red_border_button);
        consumerLabel.setTextColor(getResources().getColor(android.R.color.white));
        businessLabel.setTextColor(getResources().getColor(R.color.color_line));
    }

    private void showBusinessTab() {
        businessButton.setBackgroundResource(R.drawable.red_border_button_pressed_business);
        consumerButton.setBackgroundResource(R.drawable.red_border_button);
        businessLabel.setTextColor(getResources().getColor(android.R.color.white));
        consumerLabel.setTextColor(getResources().getColor(R.color.color_line));
        // Business requests need no plan, so the plan row is hidden. Submit stays hidden until a
        // country is chosen.
        if (planRow != null) {
            planRow.setVisibility(View.INVISIBLE);
        }
        if (submitButton != null) {
            submitButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle saveState) {
        // Saves the loaded lists and the three indexes and the contract type. Ids are not saved;
        // restoreState rebuilds them through the select methods. The plan index goes under the
        // subscription key.
        saveState.putSerializable("roaming_key_contients", zones);
        saveState.putSerializable("roaming_key_countries", countries);
        saveState.putInt("roaming_key_subscription", planIndex);
        saveState.putString("roaming_key_propsition", proposition);
        saveState.putInt("roaming_continent_selected", zoneIndex);
        saveState.putInt("roaming_country_selected", countryIndex);


        super.onSaveInstanceState(saveState);
    }

    private void restoreState(Bundle state) {
        // The contract type comes first because setProposition clears everything. Zones, zone,
        // countries, country and the consumer plan follow in that order, each select method
        // needing the list restored before it.
        proposition = state.getString("roaming_key_propsition");
        setProposition(proposition);
        zones = (ArrayList<RoamingContinent>) state.getSerializable("roaming_key_contients");
        if (zones != null)
            showZones();
        zoneIndex = state.getInt("roaming_continent_selected");
        // loadNested is false, so this call requests no countries and the saved list below is
        // used.
        selectZone(zoneIndex, false);
        countries = (ArrayList<CountryItem>) state.getSerializable("roaming_key_countries");
        if (countries != null) {
            showCountries();
            countryIndex = state.getInt("roaming_country_selected");
            selectCountry(countryIndex);
        }
        if (proposition != null && proposition.equals("profile_ItaConsumer")) {
            planIndex = state.getInt("roaming_key_subscription");
            selectPlan(planIndex);
        }
    }

}
