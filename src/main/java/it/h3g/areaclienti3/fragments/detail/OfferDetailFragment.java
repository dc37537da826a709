/*
 * Shows the detail of one active offer: bindViews looks up every section view and hides it, then
 * startAction fills the quick-link list from the current customer profile and, when the fragment
 * arguments hold a successful response under the key "offer", calls showOffer to reveal each
 * section only when its data is present. Views are bound either by onCreateView, which uses the
 * fragment's own context, or by setupView with a supplied context. One of them must run before any
 * show method, because those read the bound fields and the context. Taps are handled by three
 * small listener classes that read the fragment's context field when clicked.
 */
package it.h3g.areaclienti3.fragments.detail;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.ParamDetailRow;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.material.TitleCustomView;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.model.offer.FamilyPromo;
import it.h3g.areaclienti3.widget.model.offer.OfferOption;
import it.h3g.areaclienti3.widget.model.offer.OfferResponse;
import it.h3g.areaclienti3.widget.model.offer.RechargeOffer;
import it.h3g.areaclienti3.widget.model.offer.TroubleShooting;
import it.h3g.areaclienti3.widget.dashboard.BannerLink;
import it.h3g.areaclienti3.widget.dashboard.CustomerProfileResponse;
import it.h3g.areaclienti3.widget.dashboard.ServiceOptions;
import it.h3g.areaclienti3.widget.elements.wgextra.WGExtra;
import it.h3g.areaclienti3.widget.elements.wgpricing.WGPricing;
import it.h3g.areaclienti3.widget.elements.wgthreshold.WGThreshold;
import it.h3g.areaclienti3.widget.model.BaseResponse;
import it.h3g.areaclienti3.widget.model.DataOffer;

import java.util.List;

public class OfferDetailFragment extends BaseFragment {

    //  **********      TITLE
    private TextViewCustom titleText;
    //  **********      STATUS
    private TextViewCustom statusText;
    private TextViewCustom subtitleText;
    private TextViewCustom linkLabel;
    private WebView webView;
    private ParamDetailRow paramRow;
    //  **********      TITLE
    private TitleCustomView lineTitle;
    //  **********      LIST
    private TitleCustomView listTitle;
    private LinearLayout listLayout;
    //  **********      BADGE
    private TitleCustomView badgeTitle;
    private RelativeLayout badgeRow;
    private TextViewCustom badgeText;
    private TextViewCustom badgeLabel;
    private TextViewCustom descriptionText;
    private TextViewCustom noteLabel;
    private TextViewCustom noteText;
    //  **********      THRESHOLD
    private TitleCustomView thresholdTitle;
    private WGThreshold thresholdView;
    private LinearLayout footerLayout;
    //  **********      PRICE
    private WGPricing pricingView;
    //  **********       EXTRA
    private TitleCustomView extraTitle;
    private WGExtra extraWidget;
    private View rootView;

    /**
     * Package-private so the listener classes in this package can read it at click time; it is set
     * by onCreateView or setupView and is null before either runs.
     */
    Context context;


    @Override
    public int getNameMenuResId() {
        return R.string.item_menu_offerta_attiva;
    }

    @Override
    public int getSectionId() {
        return 0;
    }

    @Override
    public void startAction() {

        // Quick links come from the profile layout held by mWidgetManager; when that is null or
        // not successful nothing is added and the section keeps the hidden state from bindViews.
        CustomerProfileResponse profileResponse = mWidgetManager.getCurrentLayout();

        if (profileResponse != null) {
            if (profileResponse.isSuccess()) {
                showSectionLinks(profileResponse);
            }
        }

        // The argument is first cast to BaseResponse only to check success, and only then narrowed
        // to OfferResponse for display.
        if (getArguments().getSerializable("offer") != null) {
            if (((BaseResponse) getArguments().getSerializable("offer")).isSuccess()) {
                OfferResponse offerResponse = (OfferResponse) getArguments().getSerializable("offer");
                showOffer(offerResponse);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching to the container, as a fragment view must be; bindViews then
        // hides every section so only sections backed by data appear later.
        View fragmentView = inflater.inflate(R.layout.view_offer_detail, container, false);
        bindViews(fragmentView);
        context = getContext();
        footerLayout.setVisibility(View.GONE);
        return fragmentView;
    }

    /**
     * Lets a caller bind an already inflated view with its own context instead of going through
     * onCreateView; the context is stored first so later show calls can reach resources.
     */
    public void setupView(Context mContext, View v) {
        context = mContext;
        bindViews(v);

    }

    public void bindViews(View fragmentView) {
        // Every lookup below searches this root; if the layout lacks one of these ids, the
        // setVisibility calls further down throw a NullPointerException.
        rootView = fragmentView;

        sectionTitle = (TitleCustomView) rootView.findViewById(R.id.section_title);
        listContainer = (LinearLayout) rootView.findViewById(R.id.list_container);

        actionRow = (RelativeLayout) rootView.findViewById(R.id.action_row);
        contentRow = (RelativeLayout) rootView.findViewById(R.id.content_row);
        titleText = (TextViewCustom) rootView.findViewById(R.id.title_text_view);
        statusText = (TextViewCustom) rootView.findViewById(R.id.status_text_view);
        subtitleText = (TextViewCustom) rootView.findViewById(R.id.subtitle_text_view);
        linkLabel = (TextViewCustom) rootView.findViewById(R.id.link_label_text_view);
        webView = (WebView) rootView.findViewById(R.id.webview);
        paramRow = (ParamDetailRow) rootView.findViewById(R.id.param_row);

        lineTitle = (TitleCustomView) rootView.findViewById(R.id.detail_line_title);
        listTitle = (TitleCustomView) rootView.findViewById(R.id.list_title);
        listLayout = (LinearLayout) rootView.findViewById(R.id.list_layout);
        badgeTitle = (TitleCustomView) rootView.findViewById(R.id.badge_title);
        badgeRow = (RelativeLayout) rootView.findViewById(R.id.badge_row);
        badgeText = (TextViewCustom) rootView.findViewById(R.id.badge_text);
        badgeLabel = (TextViewCustom) rootView.findViewById(R.id.badge_label);
        descriptionText = (TextViewCustom) rootView.findViewById(R.id.description_text);
        noteLabel = (TextViewCustom) rootView.findViewById(R.id.note_label);
        noteText = (TextViewCustom) rootView.findViewById(R.id.note_text);
        thresholdTitle = (TitleCustomView) rootView.findViewById(R.id.threshold_title);
        thresholdView = (WGThreshold) rootView.findViewById(R.id.threshold_view);
        pricingView = (WGPricing) rootView.findViewById(R.id.pricing_view);
        footerLayout = (LinearLayout) rootView.findViewById(R.id.footer_layout);
        extraTitle = (TitleCustomView) rootView.findViewById(R.id.extra_title);
        extraWidget = (WGExtra) rootView.findViewById(R.id.wg_extra);
        linkRow = (RelativeLayout) rootView.findViewById(R.id.link_row);
        linkText = (TextViewCustom) rootView.findViewById(R.id.link_text);

        // Every section starts hidden so a show method only has to reveal what has data; showOffer
        // relies on this for the pricing, extra, badge and trouble-shooting rows, which it never
        // hides itself.
        sectionTitle.setVisibility(View.GONE);
        listContainer.setVisibility(View.GONE);
        actionRow.setVisibility(View.GONE);
        contentRow.setVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);
        linkLabel.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        paramRow.setVisibility(View.GONE);
        lineTitle.setVisibility(View.GONE);
        listTitle.setVisibility(View.GONE);
        listLayout.setVisibility(View.GONE);
        thresholdTitle.setVisibility(View.GONE);
        thresholdView.setVisibility(View.GONE);
        badgeTitle.setVisibility(View.GONE);
        badgeRow.setVisibility(View.GONE);
        pricingView.setVisibility(View.GONE);
        extraTitle.setVisibility(View.GONE);
        extraWidget.setVisibility(View.GONE);
        linkRow.setVisibility(View.GONE);

        footerLayout.setVisibility(View.GONE);

    }

    /**
     * One shared listener serves all quick links; it opens whatever string each link view carries
     * as its tag.
     */
    private View.OnClickListener clickListener = new TagClickListener(this);


    /**
     * Rebuilds the quick-link list: it hides and empties the container first so a repeated call
     * replaces earlier links instead of appending, then shows title and list only for a non-empty
     * offer link list.
     */
    public void showSectionLinks(CustomerProfileResponse customerProfileResponse) {

        sectionTitle.setVisibility(View.GONE);
        listContainer.setVisibility(View.GONE);
        listContainer.removeAllViews();



        if (customerProfileResponse.isSuccess()) {
            ServiceOptions serviceOptions = customerProfileResponse.getResponse().getQuickLink();
            if (serviceOptions != null && serviceOptions.getOfferta() != null
                    && !serviceOptions.getOfferta().isEmpty()) {
                List<BannerLink> linkList = serviceOptions.getOfferta();
                for (int i = 0; i < linkList.size(); i++) {

                    // Each item is inflated without a parent and added to listContainer below; the
                    // link URL travels as the view tag so TagClickListener can read it.
                    LayoutInflater Li = LayoutInflater.from(context);
                    LinearLayout linkLayout = (LinearLayout) Li.inflate(R.layout.view_side_section_link_item, null);
                    View v1 = linkLayout.findViewById(R.id.link);
                    v1.setTag(linkList.get(i).getLink());
                    v1.setOnClickListener(clickListener);

                    TextViewCustom titleLinkText = (TextViewCustom) linkLayout.findViewById(R.id.link_title);
                    titleLinkText.setText(linkList.get(i).getLabel());

                    // Only the last item hides its link_title_bottom view; with three links,
                    // indexes 0 and 1 keep it and index 2 hides it.
                    if (i == linkList.size() - 1) {
                        linkLayout.findViewById(R.id.link_title_bottom).setVisibility(View.GONE);
                    }
                    listContainer.addView(linkLayout);

                }
                sectionTitle.setVisibility(View.VISIBLE);
                listContainer.setVisibility(View.VISIBLE);

            }
        }
    }


    /**
     * Fills each offer section from offer.getResponse().getOffer(); every step dereferences the
     * response and the offer, so both must be non-null.
     */
    public void showOffer(final OfferResponse offer) {

        /* Title */
        titleText.setText(offer.getResponse().getOffer().getTitle());
        titleText.setVisibility(View.VISIBLE);
        // LTE offers get a gray bullet on the right of the title; otherwise all compound drawables
        // are cleared so none is left from an earlier call.
        if (offer.getResponse().getOffer().isHasLte()) {
            titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_bullet_gray_12, 0);
        } else {
            titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        /* Status */
        if (!offer.getResponse().getOffer().isSuspended()) {
            statusText.setText(context.getResources().getString(R.string.detail_offer_status_active));
            statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_square_green_12, 0, 0, 0);
        } else {
            statusText.setText(context.getResources().getString(R.string.detail_offer_status_requested));
            statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_square_blue_12, 0, 0, 0);
        }
        statusText.setVisibility(View.VISIBLE);

        /* Description */
        if (offer.getResponse().getOffer().getClaimDescription() != null) {
            subtitleText.setText(offer.getResponse().getOffer().getClaimDescription());
            subtitleText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the subtitle's space in the layout when there is no
            // claim text.
            subtitleText.setVisibility(View.INVISIBLE);
        }

        if (offer.getResponse().getOffer().getDescriptionDetails() != null) {
            Utils.loadHtmlInWebView(webView, offer.getResponse().getOffer().getDescriptionDetails(), context, true);
            // The expand/collapse toggle is bound only for suspended offers; for active ones
            // linkLabel keeps the GONE state from bindViews.
            if (offer.getResponse().getOffer().isSuspended()) {
                linkLabel.setVisibility(View.VISIBLE);
                WidgetUtils.bindToggle(linkLabel, webView,
                        context.getResources().getString(R.string.detail_offer_tap_to_expand),
                        context.getResources().getString(R.string.detail_offer_tap_to_collapse));
            }
        } else {
            linkLabel.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        }

        List<DataOffer> paramsList = offer.getResponse().getOffer().getThresholds();

        // The widget receives the whole offer, not this list; the list only decides visibility, so
        // a null or empty list hides both title and widget.
        if (paramsList != null && !paramsList.isEmpty()) {
            thresholdTitle.setVisibility(View.VISIBLE);
            thresholdView.setThresholdOffer(offer.getResponse().getOffer(), null, false);
            thresholdView.setVisibility(View.VISIBLE);
        } else {
            thresholdTitle.setVisibility(View.GONE);
            thresholdView.setVisibility(View.GONE);
        }


        // showListItems hides its section on null or empty data, while showExtra only reveals its
        // section and otherwise relies on bindViews.
        showListItems(offer.getResponse().getOffer().getOfferDetails());
        showExtra(offer.getResponse().getOffer().getExtra());

        // Pricing is revealed only for a non-empty tariff list; otherwise it keeps the hidden
        // state from bindViews.
        if (offer.getResponse().getOffer().getTariffs() != null && !offer.getResponse().getOffer().getTariffs().isEmpty()) {
            pricingView.setVisibility(View.VISIBLE);
            pricingView.setPricing(offer.getResponse().getOffer().getTariffs());
        }

        showBadge(offer.getResponse().getOffer().getFamilyPromo());


        // A non-empty landing link makes the action row clickable through WebviewClickListener; a
        // null or empty link hides the row.
        if (offer.getResponse().getOffer().getLandingLink() != null && !offer.getResponse().getOffer().getLandingLink().isEmpty()) {

            actionRow.setVisibility(View.VISIBLE);
            actionRow.setOnClickListener(
                    new WebviewClickListener(this, offer)
            );


        } else {
            actionRow.setVisibility(View.GONE);

        }

        TroubleShooting webLink = offer.getResponse().getOffer().getTroubleShooting();
        // Without trouble-shooting data there is no else branch, so the row keeps the hidden state
        // from bindViews.
        if (webLink != null) {
            linkRow.setVisibility(View.VISIBLE);
            linkText.setText(webLink.getDescription());
            linkRow.setOnClickListener(new WebLinkClickListener(this, webLink)
            );
        }


    }


    /**
     * Reveals the extra title and widget only for a non-null recharge offer; a null one changes
     * nothing.
     */
    private void showExtra(RechargeOffer rechargeOffer) {

        if (rechargeOffer != null) {
            extraTitle.setVisibility(View.VISIBLE);
            extraWidget.setVisibility(View.VISIBLE);
            extraWidget.setExtra(rechargeOffer);
        }
    }

    /**
     * Fills the badge section only when a family promo exists, so a null promo leaves it hidden.
     * The badge shows the available association count as text, e.g. 2 becomes "2".
     */
    private void showBadge(FamilyPromo familyPromo) {

        if (familyPromo != null) {
            badgeTitle.setVisibility(View.VISIBLE);
            badgeRow.setVisibility(View.VISIBLE);
            badgeText.setText(String.valueOf(familyPromo.getAvailableAssociations()));

            // The oval background takes the badge text's width and height as they are when
            // showBadge runs.
            ShapeDrawable shape = new ShapeDrawable(new OvalShape());
            shape.setIntrinsicHeight(badgeText.getHeight());
            shape.setIntrinsicWidth(badgeText.getWidth());

            // The promo flag picks one color for both the oval and the label, plus a matching
            // triangle icon, so badge and label always agree.
            if (familyPromo.isFamilyPromo()) {
                shape.getPaint().setColor(context.getResources().getColor(R.color.text_color_vodafone_xmass));
                badgeLabel.setTextColor(context.getResources().getColor(R.color.text_color_vodafone_xmass));
                badgeLabel.setText(familyPromo.getTitle());
                badgeLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_triangle_red_12, 0, 0, 0);
            } else {
                shape.getPaint().setColor(context.getResources().getColor(R.color.text_color_vodafone_gray));
                badgeLabel.setTextColor(context.getResources().getColor(R.color.text_color_vodafone_gray));
                badgeLabel.setText(familyPromo.getTitle());
                badgeLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_triangle_light_12, 0, 0, 0);
            }

            badgeText.setBackgroundDrawable(shape);


            // The description HTML is rendered as styled text, and LinkMovementMethod makes any
            // links in it tappable.
            descriptionText.setText(Html.fromHtml(familyPromo.getDescription1()));
            descriptionText.setMovementMethod(LinkMovementMethod.getInstance());

            // The second description is optional; when present, noteLabel toggles noteText between
            // the expand and collapse captions, and when absent the label is removed.
            if (familyPromo.getDescription2() != null) {
                noteLabel.setVisibility(View.VISIBLE);
                noteText.setText(Html.fromHtml(familyPromo.getDescription2()));
                noteText.setMovementMethod(LinkMovementMethod.getInstance());
                WidgetUtils.bindToggle(noteLabel, noteText,
                        context.getResources().getString(R.string.detail_offer_tap_to_expand),
                        context.getResources().getString(R.string.detail_offer_tap_to_collapse)
                );

            } else {
                noteLabel.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Adds one inflated row per option to listLayout in list order, or hides the list section when
     * there are no options.
     */
    private void showListItems(List<OfferOption> itemList) {


        if (itemList != null && !itemList.isEmpty()) {
            listTitle.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < itemList.size(); i++) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.row_item_detail_info, null);


                TextViewCustom labelTextView = (TextViewCustom) itemView.findViewById(R.id.label_text_view);
                TextViewCustom valueTextView = (TextViewCustom) itemView.findViewById(R.id.value_text_view);

                // A row without a label shows its value in the label view and leaves the value
                // view as inflated; e.g. a null label with value "5 GB" puts "5 GB" in the label
                // view.
                if (itemList.get(i).getLabel() != null) {
                    labelTextView.setText(itemList.get(i).getLabel());
                    valueTextView.setText(itemList.get(i).getValue());
                } else {
                    labelTextView.setText(itemList.get(i).getValue());
                }
                listLayout.addView(itemView);
            }
        } else {
            listTitle.setVisibility(View.GONE);
            listLayout.setVisibility(View.GONE);
        }

    }


    @Override
    public void handlerFragment(Bundle outState) {
        // empty
    }

    /**
     * These getters expose bound views to code outside the fragment; each returns null before
     * bindViews has run.
     */
    public TitleCustomView getSectionTitle() {
        return sectionTitle;
    }

    public LinearLayout getListContainer() {
        return listContainer;
    }

    public RelativeLayout getContentRow() {
        return contentRow;
    }

    public ParamDetailRow getParamRow() {
        return paramRow;
    }

    public WGThreshold getThresholdView() {
        return thresholdView;
    }

    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    public RelativeLayout getLinkRow() {
        return linkRow;
    }

    public TextViewCustom getLinkText() {
        return linkText;
    }

    //  **********      LINK
    private RelativeLayout actionRow;

    //  *********      LINK
    private RelativeLayout linkRow;
    private TextViewCustom linkText;

    //  **********      SECTION TITLE
    private TitleCustomView sectionTitle;
    //  **********      SECTION LIST
    private LinearLayout listContainer;
    private RelativeLayout contentRow;
}
