package it.h3g.areaclienti3.widget.elements.wgthreshold;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.material.TitleCustomView;
import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.model.offer.OfferData;
import it.h3g.areaclienti3.widget.elements.progress.ProgressIndicatorLayout;
import it.h3g.areaclienti3.widget.model.DataOffer;
import it.h3g.areaclienti3.widget.troubleshooting.ServiceOption;

import java.util.ArrayList;
import java.util.List;

public class WGThreshold extends RelativeLayout{

    private TextViewCustom titleCard;
    private LinearLayout thresholdList;
    private View rootView = null;
    /**
     * Present only in the shadow layout, so it stays null for the attribute constructors and no
     * click listener is attached there.
     */
    private View shadowContainer;
    private TextViewCustom optionTitle;
    private ImageView promoImage;
    /**
     * In detail mode titles are hidden, every threshold is shown, and pay-unit thresholds get a
     * section of their own.
     */
    private boolean isOptionDetail = false;
    /**
     * Overwritten by initViews in every constructor, and read by the click listeners to build
     * links.
     */
    String baseUrl = "h3g://opzioni/";
    Context context;

    public WGThreshold(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.wg_threshold_shadow_layout, this, true);
        shadowContainer = rootView.findViewById(R.id.thresholdRootShadowContainer);
        initViews(null);
    }

    public WGThreshold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.wg_threshold_layout, this, true);
        initViews(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public WGThreshold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.wg_threshold_layout, this, true);
        initViews(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WGThreshold(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.wg_threshold_layout, this, true);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs){
        // Attributes are present for an XML-declared view, which links to offers; the Context-only
        // constructor passes null and so keeps the option prefix.
        if(attrs != null){
            TypedArray a = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.WGThreshold);
            isOptionDetail = a.getBoolean(R.styleable.WGThreshold_wg_isOptionDetail, false);
            a.recycle();
            baseUrl = "h3g://offerta/";
        }else {
            baseUrl = "h3g://opzioni/";
        }
        titleCard = (TextViewCustom)rootView.findViewById(R.id.titleCard);
        optionTitle = (TextViewCustom)rootView.findViewById(R.id.optionTitle);
        thresholdList = (LinearLayout)rootView.findViewById(R.id.thresholdList);
        promoImage = (ImageView)rootView.findViewById(R.id.promoFamily);
    }

    public void setOptionGroup(ServiceOption serviceOption, String optionName){
        // Option groups never show the promo image.
        promoImage.setVisibility(GONE);
        if(!isOptionDetail){
            titleCard.setText(optionName);
            optionTitle.setText(serviceOption.getOptionName());
        }else{
            titleCard.setVisibility(GONE);
            optionTitle.setVisibility(GONE);
        }

        int countTresholds;
        // Outside detail mode at most three rows appear: five thresholds give three rows.
        if(isOptionDetail){
            countTresholds = serviceOption.getThresholds().size();
        }else{
            countTresholds = Math.min(3, serviceOption.getThresholds().size());
        }

        int i = 0;
        // The loop visits every threshold but adds only the first countTresholds, and the last
        // added row hides its separator, so with five thresholds row 2 loses it.
        for(DataOffer item : serviceOption.getThresholds()) {
            if(i < countTresholds){
                ProgressIndicatorLayout thresholdItem = new ProgressIndicatorLayout(getContext(), item, serviceOption.getSuspended(), false, isOptionDetail);
                if (i == countTresholds - 1) {
                    thresholdItem.hideSeparator();
                }
                thresholdList.addView(thresholdItem);
                i++;
            }
        }
        if(!isOptionDetail && shadowContainer != null) {
            shadowContainer.setOnClickListener(new OptionGroupClickListener(this, serviceOption));
        }
    }

    public void setThresholdOffer(OfferData thresholdData, String optionName, boolean tabletMode){
        if(!isOptionDetail){
            titleCard.setText(optionName);
            optionTitle.setText(thresholdData.getTitle());
            setFourGIndicator(thresholdData.isHasLte());
        }else{
            titleCard.setVisibility(GONE);
            optionTitle.setVisibility(GONE);
        }

        // Pay-unit items are split out only in detail mode; in compact mode they stay in the list
        // and count toward the three-row limit.
        List<DataOffer> payUnitList = new ArrayList<>();
        List<DataOffer> thresholds = new ArrayList<>();
        int countTresholds;
        if(isOptionDetail){
            for(int i=0; i<thresholdData.getThresholds().size(); i++){
                if(thresholdData.getThresholds().get(i).isPayUnit()){
                    payUnitList.add(thresholdData.getThresholds().get(i));
                }else{
                    thresholds.add(thresholdData.getThresholds().get(i));
                }
            }
            countTresholds = thresholds.size();
        }else{
            thresholds = thresholdData.getThresholds();
            countTresholds = Math.min(3, thresholds.size());
        }

        int i = 0;
        for(DataOffer item : thresholds) {
            if(i < countTresholds) {
                ProgressIndicatorLayout thresholdItem = new ProgressIndicatorLayout(getContext(), item, thresholdData.isSuspended(), tabletMode, isOptionDetail);
                if (i == countTresholds - 1) {
                    thresholdItem.hideSeparator();
                }
                thresholdList.addView(thresholdItem);
                i++;
            }
        }

        // The pay-unit section gets a singular or plural heading depending on how many items it
        // holds.
        if(isOptionDetail && !payUnitList.isEmpty()){
            TitleCustomView titlePayUnit = new TitleCustomView(context);
            if(payUnitList.size()>1) {
                titlePayUnit.setText(getResources().getString(R.string.label_title_more_payunit));
            }else{
                titlePayUnit.setText(getResources().getString(R.string.label_title_payunit));
            }
            thresholdList.addView(titlePayUnit);
            i = 0;
            for(DataOffer item : payUnitList) {
                if(i < payUnitList.size()) {
                    ProgressIndicatorLayout thresholdItem = new ProgressIndicatorLayout(getContext(), item, thresholdData.isSuspended(), tabletMode, isOptionDetail);
                    // Here separators are shown between pay-unit rows and left off the last one,
                    // e.g. with three items on rows 0 and 1.
                    if (i < payUnitList.size()-1) {
                        thresholdItem.showSeparator();
                    }
                    thresholdList.addView(thresholdItem);
                    i++;
                }
            }
        }

        if(!isOptionDetail && shadowContainer != null) {
            shadowContainer.setOnClickListener(new ThresholdClickListener(this, thresholdData));
        }
        // The promo icon shows only in compact mode when the offer carries family promo data,
        // picking the active or ended icon from its flag; otherwise it is hidden.
        if(!isOptionDetail && thresholdData.getFamilyPromo() != null){
            promoImage.setVisibility(VISIBLE);
            if(thresholdData.getFamilyPromo().isFamilyPromo()){
                promoImage.setImageResource(R.drawable.mico_promofamiglia);
            }else {
                promoImage.setImageResource(R.drawable.mico_promofamiglia_end);
            }
        }else{
            promoImage.setVisibility(GONE);
        }
    }

    /**
     * Puts the 4G icon at the right end of the option title, or clears all of its compound
     * drawables.
     */
    private void setFourGIndicator(boolean indicator){
        if(indicator){
            optionTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.mico_four_g,0);
        }else{
            optionTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
    }

    /**
     * The set methods only append rows, so calling this first keeps rows from being duplicated
     * when the card is refilled.
     */
    public void clearOptions(){
        if(thresholdList != null) {
            thresholdList.removeAllViews();
        }
    }
}
