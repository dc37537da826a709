/*
 * Renders one usage row for a DataOffer: a title, volume and duration labels, a progress bar with
 * icons, and in detail mode an expandable description and pay-unit rows. The constructor sets
 * expanded from detail before initViews, which sets texts and visibility right away. Drawing that
 * needs real sizes waits for the first global layout of progressContainer, then one of three paths
 * runs. Styled rows get a fixed-width bar with icons over a tiled mask, unlimited rows get a
 * full-width gradient, and limited rows get an icon plus a bar animated by WidthAnimator.
 */
package it.h3g.areaclienti3.widget.elements.progress;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.model.DataOffer;
import it.h3g.areaclienti3.widget.model.PayUnitDetail;

public class ProgressIndicatorLayout extends LinearLayout {
    ImageView iconImage;
    RelativeLayout progressBar;
    RelativeLayout progressContainer;
    TextViewCustom valueRight;
    TextViewCustom valueLeft;
    /**
     * The last animation posted on animationHandler.
     */
    Runnable animationRunnable;
    /**
     * Created at construction, so it posts to the looper of the thread that builds this view.
     */
    Handler animationHandler = new Handler();
    private Context context;
    /**
     * Natural width of the used-value label, measured in initViews.
     */
    int valueWidth = 0;
    private TextViewCustom thresholdTitle;
    private TextViewCustom expiringLabel;
    private TextViewCustom volumeLabel;
    private RelativeLayout expiringOptionContainer;
    private LinearLayout imageInfiniteContainer;
    private ImageView iconImage1;
    private ImageView iconImage2;
    private TextViewCustom expiringLabel2;
    private TextViewCustom otherButton;
    private TextViewCustom thDescription;
    private TextViewCustom thresholdTitleOption;
    /**
     * Detail mode, which decides which title, duration label and extra rows appear.
     */
    private boolean expanded;
    private View separator;
    private View separatorTwo;
    private ImageView payUnitCircle;
    private RelativeLayout payUnitCircleBg;
    private TextViewCustom payUnitValue;
    private LinearLayout payUnitParams;
    private ImageView imageMask1;

    public ProgressIndicatorLayout(Context context, DataOffer displayData, boolean styled, boolean small, boolean detail) {
        super(context);
        this.context = context;
        // Must be set before initViews, which reads it throughout.
        expanded = detail;
        initViews(context, displayData, styled, small);
    }


    private void initViews(Context context, DataOffer dataOffer, boolean styled, boolean small) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.wg_progress_indicator_layout, this, true);
        imageMask1 = (ImageView) rootView.findViewById(R.id.imageMask1);
        payUnitValue = (TextViewCustom) rootView.findViewById(R.id.payUnitValue);
        payUnitCircle = (ImageView) rootView.findViewById(R.id.payUnitCircle);
        payUnitCircleBg = (RelativeLayout) rootView.findViewById(R.id.payUnitCircleBg);
        iconImage = (ImageView) rootView.findViewById(R.id.iconImage);
        progressBar = (RelativeLayout) rootView.findViewById(R.id.progressBar);
        progressContainer = (RelativeLayout) rootView.findViewById(R.id.progressContainer);
        thresholdTitle = (TextViewCustom) rootView.findViewById(R.id.thresholdTitle);
        thresholdTitleOption = (TextViewCustom) rootView.findViewById(R.id.thresholdTitleOption);
        expiringLabel = (TextViewCustom) rootView.findViewById(R.id.expiringLabel);
        volumeLabel = (TextViewCustom) rootView.findViewById(R.id.volumeLabel);
        expiringOptionContainer = (RelativeLayout) rootView.findViewById(R.id.expiringOptionContainer);
        valueRight = (TextViewCustom) rootView.findViewById(R.id.valueRight);
        valueLeft = (TextViewCustom) rootView.findViewById(R.id.valueLeft);
        imageInfiniteContainer = (LinearLayout) rootView.findViewById(R.id.imageInfiniteContainer);
        iconImage1 = (ImageView) rootView.findViewById(R.id.iconImage1);
        iconImage2 = (ImageView) rootView.findViewById(R.id.iconImage2);
        expiringLabel2 = (TextViewCustom) rootView.findViewById(R.id.expiringLabel2);
        otherButton = (TextViewCustom) rootView.findViewById(R.id.otherButton);
        thDescription = (TextViewCustom) rootView.findViewById(R.id.thDescription);
        separator = rootView.findViewById(R.id.separator);
        separatorTwo = rootView.findViewById(R.id.separatorTwo);
        payUnitParams = (LinearLayout) rootView.findViewById(R.id.payUnitParams);

        // Hidden by default; only detail mode can reveal these below.
        expiringLabel2.setVisibility(GONE);
        otherButton.setVisibility(GONE);
        thDescription.setVisibility(GONE);

        payUnitValue.setVisibility(GONE);
        payUnitCircleBg.setVisibility(GONE);

        if (expanded) {
            separator.setVisibility(VISIBLE);
            expiringOptionContainer.setVisibility(VISIBLE);
            // Ties the button to the description with show and hide labels. The button itself
            // stays hidden unless a description exists.
            WidgetUtils.bindToggle(otherButton, thDescription, getResources().getString(R.string.label_button_other), getResources().getString(R.string.label_button_other_hide));
        } else {
            expiringOptionContainer.setVisibility(GONE);
            separator.setVisibility(GONE);
        }

        // INVISIBLE keeps their space in the layout while hidden; the styled path later sets them
        // to GONE.
        valueLeft.setVisibility(INVISIBLE);
        valueRight.setVisibility(INVISIBLE);

        volumeLabel.setText(dataOffer.getTotalLabel());
        if (dataOffer.isSharedThreshold()) {
            volumeLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mico_shared, 0);
        } else {
            volumeLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // The duration appears on this label only in the plain, compact row; any one of the three
        // flags hides it.
        if (small || expanded || styled) {
            expiringLabel.setVisibility(GONE);
        } else {
            expiringLabel.setText(dataOffer.getDuration());
        }

        if (expanded) {
            expiringLabel2.setVisibility(VISIBLE);
            expiringLabel2.setText(dataOffer.getDurationThresholdLabel());
            // Unlimited rows never get the description button, even in detail mode.
            if (!dataOffer.isUnlimited()) {
                if (dataOffer.getDetailDescription() != null && !dataOffer.getDetailDescription().isEmpty()) {
                    otherButton.setVisibility(VISIBLE);
                    thDescription.setText(dataOffer.getDetailDescription());
                }
            }
        }

        // Detail mode replaces the main title with the option title showing the short description.
        if (expanded) {
            thresholdTitle.setVisibility(GONE);
            thresholdTitleOption.setText(dataOffer.getShortDescription());
            thresholdTitleOption.setVisibility(VISIBLE);
        } else {
            thresholdTitle.setText(dataOffer.getDisplayLabel());
         }

        //pu rows
        if (expanded && dataOffer.isPayUnit() && !dataOffer.getPayUnitDetails().isEmpty()) {
            payUnitParams.setVisibility(VISIBLE);
            for (int i = 0; i < dataOffer.getPayUnitDetails().size(); i++) {
                PayUnitDetail payUnitDetail = dataOffer.getPayUnitDetails().get(i);
                // Inflated with a null parent, so the row gets default layout params when it is
                // added.
                View detailRow = LayoutInflater.from(context).inflate(R.layout.params_detail_row, null);
                TextViewCustom labelValue = (TextViewCustom) detailRow.findViewById(R.id.labelTitle);
                TextViewCustom labelTitle = (TextViewCustom) detailRow.findViewById(R.id.labelValue);
                labelValue.setText(payUnitDetail.getLabel());
                labelTitle.setText(payUnitDetail.getValue());
                payUnitParams.addView(detailRow);
            }
        }

        // Both sides get the same used-amount text.
        valueLeft.setText(dataOffer.getUsedLabel());
        valueRight.setText(dataOffer.getUsedLabel());
        // measure(0, 0) passes UNSPECIFIED specs, so the result is the text's natural width before
        // any layout.
        valueLeft.measure(0, 0);
        valueWidth = valueLeft.getMeasuredWidth();

        // Pay-unit offers also get the numbered circle and lose the mask image; the layout
        // callback still draws the bar.
        if (dataOffer.isPayUnit()) {
            imageMask1.setVisibility(GONE);
            setPayUnit(dataOffer);
        }

        // Widths and heights read below are zero until layout, so drawing waits for the first
        // global layout.
        progressContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed immediately so the drawing runs on the first layout pass only, not on
                // every later one.
                progressContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // The base colors are set first; the styled path then overwrites both backgrounds.
                setProgressBackgroundColor(dataOffer.getUsedColor());

                if (styled) {
                    setProgressStyle(dataOffer.getUsedColor(), dataOffer.getIcon(), dataOffer.getSecondIcon(), dataOffer.isUnlimited());
                } else {
                    if (dataOffer.isUnlimited()) {
                        setInfiniteVersion(dataOffer.getUsedColor());
                        setIconImages(dataOffer.getIcon(), dataOffer.getSecondIcon());
                    } else {
                        setIcon(dataOffer.getUsedColor(), dataOffer.getIcon());
                        animateProgress(dataOffer.getPercentageAmount(), dataOffer.getUsedColor());
                    }
                }
            }
        });
    }

    /**
     * Shows the pay-unit count in the offer color over a 20 dp oval of the same color. When an
     * icon name is given, that icon goes in the circle image.
     */
    private void setPayUnit(DataOffer data) {
        int color = Color.parseColor(WidgetUtils.sanitizeHexColor(data.getUsedColor()));

        payUnitCircleBg.setVisibility(VISIBLE);
        payUnitValue.setTextColor(color);
        payUnitValue.setText(String.valueOf(data.getPayUnitNumber()));
        payUnitValue.setVisibility(VISIBLE);

        if (data.getIcon() != null && !data.getIcon().isEmpty()) {
            // getIdentifier looks the icon up by name among this package's drawables and returns 0
            // when none matches.
            int resId = context.getResources().getIdentifier(data.getIcon(), "drawable", context.getPackageName());
            payUnitCircle.setImageResource(resId);
        }

        ShapeDrawable oval = new ShapeDrawable(new OvalShape());
        oval.setIntrinsicHeight(WidgetUtils.dpToPx(getContext(), 20));
        oval.setIntrinsicWidth(WidgetUtils.dpToPx(getContext(), 20));
        oval.getPaint().setColor(color);
        payUnitCircleBg.setBackgroundDrawable(oval);
    }

    /**
     * The oval takes iconImage's current size, which is real only after layout, as it is when
     * called from the callback.
     */
    public void setIcon(String color, String image) {
        int colorParsed = Color.parseColor(WidgetUtils.sanitizeHexColor(color));
        int resId = context.getResources().getIdentifier(image, "drawable", context.getPackageName());
        iconImage.setImageResource(resId);
        ShapeDrawable oval = new ShapeDrawable(new OvalShape());
        oval.setIntrinsicHeight(iconImage.getHeight());
        oval.setIntrinsicWidth(iconImage.getWidth());
        oval.getPaint().setColor(colorParsed);
        iconImage.setBackgroundDrawable(oval);
    }

    /**
     * Each icon is set only when its name is non-empty. The container is made visible only when
     * the first name is present.
     */
    public void setIconImages(String iconImage1, String iconImage2) {
        Resources resources = context.getResources();
        if (iconImage1 != null && !iconImage1.isEmpty()) {
            int resId = resources.getIdentifier(iconImage1, "drawable", context.getPackageName());
            this.iconImage1.setImageResource(resId);
            imageInfiniteContainer.setVisibility(VISIBLE);
            this.iconImage1.setVisibility(VISIBLE);
        }
        if (iconImage2 != null && !iconImage2.isEmpty()) {
            int resId = resources.getIdentifier(iconImage2, "drawable", context.getPackageName());
            this.iconImage2.setImageResource(resId);
            this.iconImage2.setVisibility(VISIBLE);
        }
    }

    /**
     * The bar gets the full color and the track gets the same color at alpha 77 of 255. A corner
     * radius of 50 px rounds the ends.
     */
    public void setProgressBackgroundColor(String progressColor) {
        int progColor = Color.parseColor(WidgetUtils.sanitizeHexColor(progressColor));
        GradientDrawable progressDraw = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{progColor, progColor});
        progressDraw.setCornerRadius(50.0f);
        progressBar.setBackgroundDrawable(progressDraw);
        GradientDrawable bgDraw = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{progColor, progColor});
        bgDraw.setCornerRadius(50.0f);
        bgDraw.setAlpha(77);
        progressContainer.setBackgroundDrawable(bgDraw);
    }

    public void setProgressStyle(String color, String icon1, String icon2, boolean unlimited) {

        Resources resources = context.getResources();
        // When the sanitized color is #RRGGBB, the replace yields #4DRRGGBB, which parseColor
        // reads as the same color with 4D as its alpha byte.
        int bgColor = Color.parseColor(WidgetUtils.sanitizeHexColor(color).replace("#", "#4D"));
        int uiColor = Color.parseColor(WidgetUtils.sanitizeHexColor(color));

        // One oval serves as the background of both icon views.
        ShapeDrawable oval = new ShapeDrawable(new OvalShape());
        oval.setIntrinsicHeight(iconImage1.getHeight());
        oval.setIntrinsicWidth(iconImage1.getWidth());
        oval.getPaint().setColor(uiColor);

        setIconImages(icon1, icon2);
        iconImage.setVisibility(GONE);

        GradientDrawable progressDraw = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{bgColor, bgColor});
        progressDraw.setCornerRadius(50.0f);
        progressBar.setBackgroundDrawable(progressDraw);

        // The bar width covers one icon. For example, with an icon size of 24 px and a margin of 8
        // px, the width is 24 with one icon and 56 with two.
        int viewWidth = (int) resources.getDimension(R.dimen.wg_progress_icon_size);
        iconImage1.setBackgroundDrawable(oval);

        if (icon2 != null && !icon2.isEmpty()) {
            iconImage2.setBackgroundDrawable(oval);
            int imageWidth = (int) resources.getDimension(R.dimen.wg_progress_icon_size);
            int leftMargin = (int) resources.getDimension(R.dimen.wg_progress_margin_left);
            viewWidth += (imageWidth + leftMargin);
        }

        // The height comes from the container's laid-out height, so this must run after layout.
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(viewWidth, progressContainer.getHeight());
        progressBar.setLayoutParams(lParams);
        Bitmap maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mbg_suspended);
        BitmapDrawable mBgDrawable = new BitmapDrawable(getResources(), maskBitmap);
        // The mask bitmap is tinted by multiplying it with the translucent color, then tiled
        // across the track.
        mBgDrawable.setColorFilter(new PorterDuffColorFilter(bgColor, PorterDuff.Mode.MULTIPLY));
        mBgDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        progressContainer.setBackgroundDrawable(mBgDrawable);
        // Icons over the patterned track replace the fill, so the bar itself becomes transparent
        // and the value labels are removed.
        progressBar.setBackgroundColor(Color.TRANSPARENT);
        valueLeft.setVisibility(GONE);
        valueRight.setVisibility(GONE);
    }

    /**
     * Integer math truncates. Example: with a 300 px container and a 40 px icon, value 40 gives a
     * target width of 120 and a left of 24, while value 100 gives 300 and 0.
     */
    private void animateProgress(int value, String color) {
        int animationWidth = progressContainer.getWidth() * value / 100;
        int animationLeft = iconImage.getWidth() * (100 - value) / 100;
        animationRunnable = new WidthAnimator(this, value, animationLeft, animationWidth, color);
        // Posted rather than run inline, so WidthAnimator starts after this layout callback
        // returns.
        animationHandler.postDelayed(animationRunnable, 1);
    }

    /**
     * Fills the container minus a margin on every side, and tints the progressbar mask with the
     * color using SRC_ATOP.
     */
    public void setCompleteVersion(String color) {
        int colorParsed = Color.parseColor(WidgetUtils.sanitizeHexColor(color));
        RelativeLayout.LayoutParams lparms = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, progressContainer.getHeight());
        Resources resources = context.getResources();
        int marginPx = (int) (resources.getDimension(R.dimen.wg_progress_indicator_complete));
        lparms.setMargins(marginPx, marginPx, marginPx, marginPx);
        progressBar.setLayoutParams(lparms);
        Drawable drawable = context.getResources().getDrawable(R.drawable.mask_progressbar);
        drawable.setColorFilter(colorParsed, PorterDuff.Mode.SRC_ATOP);
        progressContainer.setBackgroundDrawable(drawable);
    }

    /**
     * Full-width bar that fades from the color to white, on a white track; the layout callback
     * uses it for unlimited offers.
     */
    public void setInfiniteVersion(String color) {
        int colorParsed = Color.parseColor(WidgetUtils.sanitizeHexColor(color));
        RelativeLayout.LayoutParams lparms = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, progressContainer.getHeight());
        progressBar.setLayoutParams(lparms);
        GradientDrawable progressDraw = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{colorParsed, Color.WHITE});
        progressDraw.setCornerRadius(50.0f);
        progressBar.setBackgroundDrawable(progressDraw);
        progressContainer.setBackgroundColor(Color.WHITE);
    }

    public void hideSeparator() {
        separator.setVisibility(GONE);
    }

    public void showSeparator() {
        separator.setVisibility(VISIBLE);
    }
}
