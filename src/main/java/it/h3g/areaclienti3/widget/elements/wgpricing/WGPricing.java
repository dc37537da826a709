/*
 * Card that lists tariff rows inside a vertical container inflated at construction. setPricing
 * inflates one row per item, sets an icon on a coloured 20dp circle and up to four texts, hides
 * each text whose value is null, and appends the row; the last row's divider is hidden. Rows are
 * only appended, so calling setPricing again adds to the rows already shown.
 */
package it.h3g.areaclienti3.widget.elements.wgpricing;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.model.offer.TariffItem;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

import java.util.List;

public class WGPricing extends LinearLayout{

    private Context context;
    private LinearLayout pricingContainer;
    private View rootView;

    public WGPricing(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public WGPricing(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public WGPricing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WGPricing(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    /**
     * Every constructor ends here, so pricingContainer is set whichever one is used.
     */
    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.wg_pricing_layout, this, true);
        pricingContainer = (LinearLayout)rootView.findViewById(R.id.pricingContainer);
    }

    public void setPricing(List<TariffItem> tariffItems){
        // A null or empty list adds nothing and leaves existing rows in place.
        if(tariffItems != null && !tariffItems.isEmpty()){
            for(int i=0; i<tariffItems.size(); i++) {
                TariffItem item = tariffItems.get(i);
                // With a null parent the row root's layout attributes are not applied; addView
                // below gives it the container's default layout params.
                View groupPricing = LayoutInflater.from(getContext()).inflate(R.layout.wg_pricing_row_layout, null);
                ImageView iconImage = (ImageView) groupPricing.findViewById(R.id.iconImage);
                TextViewCustom title = (TextViewCustom) groupPricing.findViewById(R.id.title);
                TextViewCustom subtitle = (TextViewCustom) groupPricing.findViewById(R.id.subtitle);
                TextViewCustom description = (TextViewCustom) groupPricing.findViewById(R.id.description);
                TextViewCustom value = (TextViewCustom) groupPricing.findViewById(R.id.thresholdValue);
                View divider = groupPricing.findViewById(R.id.separator);
                // The icon name is resolved to a drawable id at run time; an unknown name yields
                // 0, and setImageResource(0) leaves the image empty.
                int resDrawable = context.getResources().getIdentifier(item.getIcon(), "drawable", context.getPackageName());
                iconImage.setImageResource(resDrawable);
                ShapeDrawable circle = new ShapeDrawable(new OvalShape());
                circle.setIntrinsicHeight(WidgetUtils.dpToPx(getContext(), 20));
                circle.setIntrinsicWidth(WidgetUtils.dpToPx(getContext(), 20));
                // Color.parseColor throws IllegalArgumentException if the sanitised string is not
                // a valid colour, which would stop the loop partway through.
                circle.getPaint().setColor(Color.parseColor(WidgetUtils.sanitizeHexColor(item.getIconColor())));
                iconImage.setBackgroundDrawable(circle);
                // Each text is set to GONE rather than left blank when its value is null, so the
                // row collapses around missing lines; an empty string is still shown.
                if (item.getDirection() != null) {
                    title.setText(item.getDirection());
                } else {
                    title.setVisibility(View.GONE);
                }
                if (item.getSubTitle() != null) {
                    subtitle.setText(item.getSubTitle());
                } else {
                    subtitle.setVisibility(View.GONE);
                }
                if (item.getDescription() != null) {
                    description.setText(item.getDescription());
                } else {
                    description.setVisibility(View.GONE);
                }
                if (item.getValue() != null) {
                    value.setText(item.getValue());
                } else {
                    value.setVisibility(View.GONE);
                }
                // Only the last row drops its divider: with three items, rows 0 and 1 keep it and
                // row 2 hides it.
                if(i == tariffItems.size()-1){
                    divider.setVisibility(View.GONE);
                }
                pricingContainer.addView(groupPricing);
            }
        }
    }
}
