/*
 * Custom card that shows a two-step recharge offer: a title, an HTML description with highlighted
 * values, two month/value labels and two progress bars that fill in sequence. setExtra fills the
 * texts and registers ExtraLayoutListener; after layout, animateProgressOne posts
 * ProgressOneAnimator on the shared handler, which at 100% calls activateStepOne and
 * setPercentageTwo, whose ProgressTwoAnimator may in turn call activateStepTwo. The handler,
 * progressRunnable and both bar views are package-private so these helpers can drive them, and
 * progressRunnable holds the animator most recently posted.
 */
package it.h3g.areaclienti3.widget.elements.wgextra;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.model.offer.RechargeOffer;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

public class WGExtra extends RelativeLayout{

    private Context context;
    private TextViewCustom titleView;
    private TextViewCustom descriptionView;
    RelativeLayout progressBarOne;
    RelativeLayout progressBarTwo;
    private TextViewCustom valueStepOne;
    private TextViewCustom monthStepOne;
    private TextViewCustom valueStepTwo;
    private TextViewCustom monthStepTwo;
    private TextViewCustom labelStepOne;
    private TextViewCustom labelStepTwo;
    private RelativeLayout progressBarOneContainer;
    private RelativeLayout progressBarTwoContainer;
    /**
     * Created at construction, so animator posts run on the constructing thread's looper, normally
     * the UI thread.
     */
    Handler handler = new Handler();
    /**
     * The current animator; setPercentageTwo replaces it, and the animators cancel it by
     * reference.
     */
    Runnable progressRunnable;
    View rootView = null;
    /**
     * Read from the wg_isOptionDetail attribute; when true, the card title is hidden.
     */
    private boolean optionDetail = false;

    public WGExtra(Context context) {
        super(context);
    }

    /**
     * The constructors with attributes inflate the layout and look up the child views; setExtra and
     * the animators depend on them.
     */
    public WGExtra(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.wg_extra_layout, this, true);
        initViews(attrs);
    }

    public WGExtra(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.wg_extra_layout, this, true);
        initViews(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WGExtra(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.wg_extra_layout, this, true);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs){
        // The attribute comes from the WGThreshold styleable, which this view shares with that
        // widget; recycle returns the TypedArray and must follow the read.
        if(attrs != null){
            TypedArray a = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.WGThreshold);
            optionDetail = a.getBoolean(R.styleable.WGThreshold_wg_isOptionDetail,false);
            a.recycle();
        }
        titleView = (TextViewCustom) rootView.findViewById(R.id.titleCard);
        descriptionView = (TextViewCustom) rootView.findViewById(R.id.description);
        progressBarOne = (RelativeLayout)rootView.findViewById(R.id.progressBarOne);
        progressBarTwo = (RelativeLayout)rootView.findViewById(R.id.progressBarTwo);
        valueStepOne = (TextViewCustom)rootView.findViewById(R.id.valueStepOne);
        monthStepOne = (TextViewCustom)rootView.findViewById(R.id.monthStepOne);
        valueStepTwo = (TextViewCustom)rootView.findViewById(R.id.valueStepTwo);
        monthStepTwo = (TextViewCustom)rootView.findViewById(R.id.monthStepTwo);
        labelStepOne = (TextViewCustom)rootView.findViewById(R.id.labelStepOne);
        labelStepTwo = (TextViewCustom)rootView.findViewById(R.id.labelStepTwo);
        progressBarOneContainer = (RelativeLayout)rootView.findViewById(R.id.progressBarOneContainer);
        progressBarTwoContainer = (RelativeLayout)rootView.findViewById(R.id.progressBarTwoContainer);
        if(optionDetail){
            titleView.setVisibility(GONE);
        }
        // Both step labels start as grey ovals behind their text, 32dp for step one and 64dp for
        // step two; activateStepOne and activateStepTwo later swap these for icon drawables.
        int greyCircle = context.getResources().getColor(R.color.C5);
        ShapeDrawable circleStepOne = new ShapeDrawable(new OvalShape());
        circleStepOne.setIntrinsicHeight(WidgetUtils.dpToPx(getContext(), 32));
        circleStepOne.setIntrinsicWidth(WidgetUtils.dpToPx(getContext(), 32));
        circleStepOne.getPaint().setColor(greyCircle);
        labelStepOne.setBackgroundDrawable(circleStepOne);
        labelStepOne.setTextColor(context.getResources().getColor(R.color.C13));
        ShapeDrawable circleStepTwo = new ShapeDrawable(new OvalShape());
        circleStepTwo.setIntrinsicHeight(WidgetUtils.dpToPx(getContext(), 64));
        circleStepTwo.setIntrinsicWidth(WidgetUtils.dpToPx(getContext(), 64));
        circleStepTwo.getPaint().setColor(greyCircle);
        labelStepTwo.setBackgroundDrawable(circleStepTwo);
        labelStepTwo.setTextColor(context.getResources().getColor(R.color.C13));
        // Step two's month text starts in its own colour; activateStepOne recolours it, together
        // with the step-two value, once the first bar fills.
        monthStepTwo.setTextColor(context.getResources().getColor(R.color.C11));
    }

    public void setExtra(RechargeOffer offer){
        titleView.setText(offer.getTitle());
        String description = offer.getDescription1();
        // Each snippet wraps a value in a bold font tag coloured with the offer colour, ready for
        // Html.fromHtml below.
        String htmlDays = "<font color=\"" + WidgetUtils.sanitizeHexColor(offer.getColor()) + "\"><b>" + offer.getDaysToDouble() + "</b></font>";
        String htmlRechange = "<font color=\"" + WidgetUtils.sanitizeHexColor(offer.getColor()) + "\"><b>" +offer.getMissingRecharge() + "</b></font>";
        // With a null or empty description the view keeps whatever text it already had, and no
        // placeholder is substituted.
        if(description != null && !description.isEmpty()){
            // replaceAll replaces every occurrence of the placeholder; in the inserted snippet a
            // dollar sign or backslash has special meaning as a replacement pattern.
            description = description.replaceAll("#giorniAlRaddoppio",htmlDays);
            description = description.replaceAll("#ricaricaMancante",htmlRechange);
            descriptionView.setText(Html.fromHtml(description));
        }
        monthStepOne.setText(offer.getMonth1());
        monthStepTwo.setText(offer.getMonth2());
        valueStepOne.setText(offer.getLabel1());
        valueStepTwo.setText(offer.getLabel2());
        labelStepOne.setText(offer.getLabelMoneta1());
        labelStepTwo.setText(offer.getLabelMoneta2());
        // Bar widths depend on the container's measured width, so the animation waits for the next
        // layout pass; each call registers a new listener.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ExtraLayoutListener(this, offer));
    }

    final void animateProgressOne(int percentageOne, int percentageTwo){
        final int stepsOne;
        // Multiplying before dividing keeps integer precision: a 300px container at 45% gives
        // 300*45/100 = 135px, and since the listener caps the percentage at 100 the width stays
        // within the container.
        int newWidth = progressBarOneContainer.getWidth()*percentageOne/100;
        stepsOne = newWidth;
        progressRunnable = new ProgressOneAnimator(this, percentageOne, stepsOne, percentageTwo);
        // The first frame runs after 1 ms on the handler; percentageTwo is carried along and used
        // only if this bar reaches 100%.
        handler.postDelayed(progressRunnable, 1);
    }

    final void setPercentageTwo(int percentageTwo){
        // The second bar's width is also scaled from the first bar's container, e.g. 300px at 60%
        // gives 180px.
        int newWidthProgression = progressBarOneContainer.getWidth()*percentageTwo/100;
        int stepsTwo = newWidthProgression;
        progressRunnable = new ProgressTwoAnimator(this, percentageTwo, stepsTwo);
        handler.postDelayed(progressRunnable, 1);
    }

    final void activateStepOne(){
        // Transparent text leaves only the step icon visible where the grey circle was, and the
        // step-two month and value switch to the active colour.
        labelStepOne.setTextColor(Color.TRANSPARENT);
        labelStepOne.setBackgroundResource(R.drawable.mico_step_one);
        monthStepTwo.setTextColor(context.getResources().getColor(R.color.C2));
        valueStepTwo.setTextColor(context.getResources().getColor(R.color.C2));
    }

    final void activateStepTwo(){
        // Same swap for step two, which happens only when the second bar reaches a 100% target.
        labelStepTwo.setTextColor(Color.TRANSPARENT);
        labelStepTwo.setBackgroundResource(R.drawable.mico_step_two);
    }
}
