/*
 * Renders the auto-recharge details passed in the "auto" argument and, once started, a list of
 * quick links. onCreateView inflates the layout, fills in the description and appends one section
 * view per AutoRechargeSection, each with its amount rows (from buildItemRow) and its traffic
 * rows. It also keeps the inflater, parent container, title and list views in fields, so
 * startAction, which calls loadItems, needs onCreateView to have run first. loadItems reads the
 * current layout from mWidgetManager and adds one row per auto-recharge link. A tap on a row goes
 * to ItemClickListener, which opens the URL stored in the row's tag.
 */
package it.h3g.areaclienti3.fragments.autothreshold;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.material.TitleCustomView;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.widget.autoricarica.AutoRechargeAmount;
import it.h3g.areaclienti3.widget.autoricarica.AutoRechargeResponse;
import it.h3g.areaclienti3.widget.autoricarica.AutoRechargeSection;
import it.h3g.areaclienti3.widget.autoricarica.TrafficAmount;
import it.h3g.areaclienti3.widget.dashboard.ActionLink;
import it.h3g.areaclienti3.widget.dashboard.CustomerProfileResponse;
import it.h3g.areaclienti3.widget.dashboard.ServiceOptions;

import java.util.List;

public class AutoThresholdDetailsFragment extends BaseFragment {

    /**
     * Holds the quick-link rows added by loadItems and is hidden unless at least one link exists.
     */
    private LinearLayout itemsContainer;
    /**
     * Kept from onCreateView so buildItemRow can inflate rows with the same inflater and parent.
     */
    private LayoutInflater inflater;
    /**
     * Title over the quick-link list, shown and hidden together with itemsContainer.
     */
    private TitleCustomView titleView;
    private ViewGroup container;

    @Override
    public int getSectionId() {
        return 29;
    }

    @Override
    public int getNameMenuResId() {
        return R.string.navigation_autothreshold_details;
    }

    @Override
    public void startAction() {
        loadItems();
    }

    @Override
    public void handlerFragment(Bundle bundle) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;

        View view = null;

        Utils.logInfo("AutoThresholdDetailsFragment", "onCreateView: AutoThresholdDetailsFragment");


        if (container == null) {
            // Currently in a layout without a container,
            // so no reason to create our view.
            return null;
        }

        view = inflater.inflate(R.layout.fragment_autothreshold_details, container, false);
        LinearLayout autoDetailsContainer = (LinearLayout) view.findViewById(R.id.autoDetailsContainer);
        titleView = (TitleCustomView) view.findViewById(R.id.itemsTitleView);
        itemsContainer = (LinearLayout) view.findViewById(R.id.itemsContainer);

        // The response must be in the arguments under "auto". When its detail is null, the bare
        // layout is returned with no description and no sections.
        final AutoRechargeResponse completeResponse = (AutoRechargeResponse) getArguments().getSerializable("auto");

        if (completeResponse.getResponse().getDetail() != null) {

            TextViewCustom description = (TextViewCustom) autoDetailsContainer.findViewById(R.id.autoDetailsDescription);
            description.setText(completeResponse.getResponse().getDetail().getDescription());

            List<AutoRechargeSection> autoRechargeList = completeResponse.getResponse().getDetail().getAutoRecharges();
            autoRechargeList.iterator();
            // Sections are appended in list order, and only the one at index 0 gets markAsFirst on
            // its title. Each section is inflated against the container without attaching, then
            // added to autoDetailsContainer at the end of its iteration.
            for (int i = 0; i < autoRechargeList.size(); i++) {
                final AutoRechargeSection currentSection = autoRechargeList.get(i);

                LinearLayout emtpSectionView =
                        (LinearLayout) inflater.inflate(R.layout.fragment_autothreshold_section, container, false);

                LinearLayout sectionPrice = (LinearLayout) emtpSectionView.findViewById(R.id.autoSectionPriceContainer);
                LinearLayout sectionSum = (LinearLayout) emtpSectionView.findViewById(R.id.autoSectionSumContainer);

                TitleCustomView renewTitle = (TitleCustomView) emtpSectionView.findViewById(R.id.autoSectionTitle);
                renewTitle.setText(currentSection.getTitle());
                if (i ==0){
                    renewTitle.markAsFirst();
                }


                // The first sum's value is coloured light blue and every later one red; for
                // example, three sums give light blue, red, red.
                List<AutoRechargeAmount> sumList = currentSection.getSums();
                for (int j = 0; j < sumList.size(); j++) {
                    LinearLayout newView;
                    AutoRechargeAmount currentSum = sumList.get(j);
                    newView = buildItemRow(currentSum, (j == 0) ? getResources().getColor(R.color.light_blue):getResources().getColor(R.color.red));
                    sectionPrice.addView(newView);
                }

                // Each traffic entry becomes a label and value row inside the section's sum
                // container.
                List<TrafficAmount> trafficList = currentSection.getTraffic();
                for (int k = 0; k < trafficList.size(); k++) {
                    View emtpyRootView =  inflater.inflate(R.layout.traffic_item_layout, container, false);
                    LinearLayout trafficPrice = (LinearLayout) emtpyRootView;
                    TrafficAmount currentTraffic = trafficList.get(k);

                    TextViewCustom descriptionTextView = (TextViewCustom) trafficPrice.findViewById(R.id.description);
                    TextViewCustom priceTextView = (TextViewCustom) trafficPrice.findViewById(R.id.price);

                    descriptionTextView.setText(currentTraffic.getLabel());
                    priceTextView.setText(currentTraffic.getValue());
                    sectionSum.addView(trafficPrice);
                }

                autoDetailsContainer.addView(emtpSectionView);
            }
        }
        return view;
    }


    /**
     * Inflates one amount row with the inflater and container saved by onCreateView and sets its
     * label and value. Only the value text gets the colour passed in, which the caller has already
     * resolved from resources.
     */
    private LinearLayout buildItemRow(final AutoRechargeAmount currentSum, int colorSres ) {

        View rowView = inflater.inflate(R.layout.fragment_autothreshold_sumitem, container, false);

        LinearLayout newItem = (LinearLayout) rowView;

        TextViewCustom titleTextView = (TextViewCustom) newItem.findViewById(R.id.priceTitle);
        titleTextView.setText(currentSum.getLabel());

        TextViewCustom priceTextView = (TextViewCustom) newItem.findViewById(R.id.priceValue);
        priceTextView.setText(currentSum.getValue());
        priceTextView.setTextColor(colorSres);
        return newItem;
    }


    /**
     * Hides the title and list first, so they stay hidden when the profile is missing,
     * unsuccessful or has no auto-recharge links. Rows are appended to whatever itemsContainer
     * already holds.
     */
    public void loadItems() {
        this.itemsContainer.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);

        CustomerProfileResponse responseFullDetail = mWidgetManager.getCurrentLayout();

        if (responseFullDetail == null || !responseFullDetail.isSuccess()) {
            return;
        }

        ServiceOptions services = responseFullDetail.getResponse().getQuickLink();
        if (services != null && services.getAutoricarica() != null && !services.getAutoricarica().isEmpty()) {
            // Each row keeps its link in the tag of the clickable container
            List<ActionLink> itemList = services.getAutoricarica();

            for (int i = 0; i < itemList.size(); i++) {
                LayoutInflater inflater = LayoutInflater.from(this.mContext);
                LinearLayout newItem = (LinearLayout) inflater.inflate(R.layout.fragment_services_item, null);

                View innerContainer = newItem.findViewById(R.id.servicesItemContainer);
                innerContainer.setTag(itemList.get(i).getLink());
                innerContainer.setOnClickListener(itemClickListener);

                TextViewCustom serviceTextView = (TextViewCustom) newItem.findViewById(R.id.servicesItemTextView);
                serviceTextView.setText(itemList.get(i).getLabel());

                // The separator line is hidden on the last row only, so a single link gives a
                // single row with no line.
                if (i == (itemList.size() - 1)) {
                    newItem.findViewById(R.id.servicesItemLine).setVisibility(View.GONE);
                }

                this.itemsContainer.addView(newItem);
            }

            // Title and list become visible only after at least one row has been added.
            titleView.setVisibility(View.VISIBLE);
            this.itemsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One listener instance is shared by all rows; it tells them apart by the link stored in each
     * clicked view's tag.
     */
    private View.OnClickListener itemClickListener = new ItemClickListener(this);
}
