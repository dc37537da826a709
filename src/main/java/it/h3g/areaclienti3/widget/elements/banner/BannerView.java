/*
 * Two-slot banner widget with a left and a right card container. One constructor handles each
 * response type: push banner, payback loyalty, promo, content and home. Each constructor first
 * calls getGUIInstanceElement to inflate and bind views, then sets bannerHeight before any image
 * load starts. It then loads images asynchronously through loadImage with a BitmapCallback that
 * paints a slot later, and stores links as container tags read back by click listeners. Those
 * helper classes keep this view as owner and read its package-visible fields, such as response,
 * contentLinks, pushImageRight and loyaltyLayout. applyBackground, fillLoyaltyCard and showNoCard
 * are package-visible and not called inside this class.
 */
package it.h3g.areaclienti3.widget.elements.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.material.MaterialProgressBar;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.actions.BitmapCallback;
import it.h3g.areaclienti3.widget.actions.BitmapLoadTask;
import it.h3g.areaclienti3.widget.actions.ImageLoader;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.cache.MemoryBitmapCache;
import it.h3g.areaclienti3.widget.content.ContentLinks;
import it.h3g.areaclienti3.widget.content.ContentResponse;
import it.h3g.areaclienti3.widget.home.HomeResponse;
import it.h3g.areaclienti3.widget.model.payback.PaybackBanner;
import it.h3g.areaclienti3.widget.model.payback.PaybackCard;
import it.h3g.areaclienti3.widget.model.payback.PaybackResponse;
import it.h3g.areaclienti3.widget.promo.PromoResponse;
import it.h3g.areaclienti3.widget.model.push.BannerResponse;

public class BannerView extends LinearLayout {

    /**
     * Holds only the most recently started task, because every loadImage call replaces it; when
     * both slots load, only the second task stays referenced.
     */
    BitmapLoadTask bitmapLoadTask;
    /**
     * Set only by the BannerResponse constructor; LiberoClickListener and LiberoLinkClickListener
     * read its right and left banners.
     */
    BannerResponse response;
    /**
     * paybackBanner and paybackCard are set only by the PaybackResponse constructor;
     * Gc3ClickListener reads paybackBanner, and fillLoyaltyCard and showNoCard dereference
     * paybackCard.
     */
    PaybackBanner paybackBanner;
    PaybackCard paybackCard;
    /**
     * Set by the promo and content constructors; PreventionClickListener and
     * UpsellingClickListener read its link for tracking.
     */
    ContentLinks contentLinks;
    /**
     * Set only by the HomeResponse constructor; ThreeBrandsClickListener reads its TreBrand item.
     */
    HomeResponse threeBrandsResponse;
    RelativeLayout loyaltyLayout;
    RelativeLayout pushImageRight;
    /**
     * Assigned from paybackCard.isAssociated() in the payback constructor; nothing in this class
     * reads it.
     */
    boolean hasCredit;

    private android.view.View rootView;
    private CardView rightContainer;
    private LinearLayout salesPointContainer;

    private MemoryBitmapCache cache;
    private MaterialProgressBar rightProgressBar;
    private TextViewCustom loyaltyTitle;
    private TextViewCustom salesLabel;
    private TextViewCustom salesValue;
    private TextViewCustom cardNumberLabel;
    private MaterialProgressBar leftProgressBar;
    private CardView leftContainer;
    private TextViewCustom noCardLabel;
    private TextViewCustom rightBannerText;
    private ImageLoader imageLoader;
    private ImageView icoLoy;
    private ImageView micoCardImage;

    //viene utilizzato in applyBackground
    private int bannerHeight = 0;

    /**
     * Like every instance field initializer, these listeners are created after super() and before
     * the constructor body, so each constructor can attach them right away.
     */
    private View.OnClickListener threeBrandsRightClickListener = new ThreeBrandsRightClickListener( this);
    private View.OnClickListener threeBrandsClickListener = new ThreeBrandsClickListener( this);

    private View.OnClickListener liberoClickListener = new LiberoClickListener( this);
    private View.OnClickListener liberoLinkClickListener = new LiberoLinkClickListener( this);

    private View.OnClickListener upsellingClickListener = new UpsellingClickListener( this);
    private View.OnClickListener preventionClickListener = new PreventionClickListener( this);

    private View.OnClickListener gc3ClickListener = new Gc3ClickListener( this);
    private View.OnClickListener paybackClickListener = new PaybackClickListener( this);

    /**
     * Used as the log tag by the package's click listeners when they catch an exception.
     */
    static final String TAG = BannerView.class.getSimpleName();

    Context context;
    private View.OnClickListener bannerClickListener = new BannerClickListener( this);

    /**
     * Builds the banner from a BannerResponse. getBanner() must be non-null, because its fields
     * are read without a check after the branch below. The right slot is filled only when both
     * banners are present.
     */
    public BannerView(Context context, BannerResponse response) {
        super(context);
        this.context = context;
        int fallbackHeight = (int) this.context.getResources().getDimension(R.dimen.wg_fallback_height_images);
        this.response = response;

        getGUIInstanceElement();
        // Hides the loyalty-card texts and icons so the slots show only banner content.
        resetViews();
        rightBannerText = (TextViewCustom) rootView.findViewById(R.id.rightBannerText);
        noCardLabel = (TextViewCustom) rootView.findViewById(R.id.noCardLabel);

        ImageView miBadgeView = (ImageView) rootView.findViewById(R.id.gc3MicoLoy);
        ImageView micoCardMicoLoy = (ImageView) rootView.findViewById(R.id.micoCardLoy);

        leftContainer.setVisibility(VISIBLE);
        loyaltyLayout.setVisibility(VISIBLE);
        loyaltyLayout.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.wg_w7_half_height);

        String imageUrlRight = null;
        BitmapCallback imageCallbackRight = null;

        // If either banner is missing, the fallback height is used and rightContainer is not made
        // visible here, so it keeps its inflated visibility.
        if (response.getResponse().getBanner() == null || response.getResponse().getBannerRight() == null) {
            bannerHeight = (int) getResources().getDimension(R.dimen.wg_fallback_height_images);
        } else {

            int height = (int) context.getResources().getDimension(R.dimen.wg_gc3_height_images);

            rightContainer.setVisibility(VISIBLE);
            bannerHeight = (int) getResources().getDimension(R.dimen.wg_w7_half_height);
            String imageUrl = response.getResponse().getBannerRight().getImage();
            // targetUrl holds the banner text; it is shown in rightBannerText only when it is
            // non-null and non-empty, otherwise the label keeps its inflated state.
            String targetUrl = response.getResponse().getBannerRight().getBannerText();
            String targetText = response.getResponse().getBannerRight().getTextColor();
            String backgroundColor = response.getResponse().getBannerRight().getIconColor();
            String colorPromo = WidgetUtils.sanitizeHexColor(targetText);
            int intColor = Color.parseColor(colorPromo);
            if (targetUrl != null && !targetUrl.isEmpty()) {
                rightBannerText.setText(targetUrl);
                rightBannerText.setTextColor(intColor);
                rightBannerText.setVisibility(VISIBLE);
            }
            // setOvalBackground hides the badge when the icon color is null or empty, otherwise it
            // paints an oval in that color.
            setOvalBackground(backgroundColor, miBadgeView);

            imageUrlRight = imageUrl;
            imageCallbackRight = new LiberoImageCallback(this, response);
            // A width of -1 makes loadImage build an ImageLoader without a width argument.
            loadImage(imageUrlRight, -1, pushImageRight, rightProgressBar, imageCallbackRight);


            String redir = response.getResponse().getBannerRight().getLink();
            // The result may be null, which is checked next; when it is, the right container gets
            // no tag and no listener, so a tap on it triggers nothing here.
            redir = WidgetUtils.withHttpScheme(redir);

            if (redir != null) {
                if (WidgetUtils.shouldOpenInApp(redir)) {
                    redir = "h3g://webview/"+WidgetUtils.encodeBase64Url(redir);
                }

                rightContainer.setTag(redir);
                rightContainer.setOnClickListener(liberoClickListener);
            }


        }

        String imageUrlLeft = response.getResponse().getBanner().getImage();
        String targetUrlLeft = response.getResponse().getBanner().getBannerText();
        String targetTextLeft = response.getResponse().getBanner().getTextColor();
        String backgroundColorLeft = response.getResponse().getBanner().getIconColor();
        String colorPromoLeft = WidgetUtils.sanitizeHexColor(targetTextLeft);
        int intColorLeft = Color.parseColor(colorPromoLeft);

        // Same rule as the right slot: the left banner text goes into noCardLabel only when it is
        // non-empty.
        if (targetUrlLeft != null && !targetUrlLeft.isEmpty()) {
            noCardLabel.setText(targetUrlLeft);
            noCardLabel.setTextColor(intColorLeft);
            noCardLabel.setVisibility(VISIBLE);
        }
        setOvalBackground(backgroundColorLeft, micoCardMicoLoy);


        String imageUrl = imageUrlLeft;
        BitmapCallback imageCallback = new LiberoHalfImageCallback( this, response);
        // LiberoHalfImageCallback receives the whole response; it paints the left slot once the
        // task finishes.
        loadImage(imageUrl, -1, loyaltyLayout, leftProgressBar, imageCallback);

        String redirect = response.getResponse().getBanner().getLink();
        // Same scheme and web-view rewriting as the right link; a null result leaves the left
        // container without a listener.
        redirect = WidgetUtils.withHttpScheme(redirect);

        if (redirect != null) {
            if (WidgetUtils.shouldOpenInApp(redirect)) {
                redirect = "h3g://webview/"+WidgetUtils.encodeBase64Url(redirect);
            }

            leftContainer.setTag(redirect);
            leftContainer.setOnClickListener(liberoLinkClickListener);

        }
    }
    /*Widget in payback (loyalty card)*/

    public BannerView(Context context, PaybackResponse response) {
        // Builds the payback layout: the loyalty card (paybackCard) on the left and a second
        // banner (paybackBanner) on the right, either of which may be null.
        super(context);
        this.context = context;

        paybackCard = response.getResponse().getPayback();
        paybackBanner = response.getResponse().getGrandeCinema3();
        getGUIInstanceElement();
        icoLoy.setVisibility(GONE);
        this.cache = MemoryBitmapCache.getInstance();

        String imageUrl;
        boolean hasBanner;
        // This is an exclusive-or. With exactly one of card or banner, the fallback height is used
        // and hasBanner is true. With both present, or both absent, the taller height is used, it
        // is applied to both slots, and hasBanner is false. For example, a card with no banner
        // gives hasBanner true and the fallback height.
        if (paybackCard == null && paybackBanner != null || paybackCard != null && paybackBanner == null) {
            bannerHeight = (int) getResources().getDimension(R.dimen.wg_fallback_height_images);
            hasBanner = true;
        } else {
            bannerHeight = (int) getResources().getDimension(R.dimen.wg_gc3_height_images);
            hasBanner = false;

            loyaltyLayout.getLayoutParams().height = bannerHeight;
            pushImageRight.getLayoutParams().height = bannerHeight;
        }

        if (paybackCard != null) {
            leftContainer.setVisibility(VISIBLE);
            loyaltyLayout.setVisibility(VISIBLE);
            leftProgressBar.setVisibility(VISIBLE);
            hasCredit = paybackCard.isAssociated();
            // Without an action the left slot has no click listener.
            if (paybackCard.getAction() != null) {
                String redirect = paybackCard.getAction();
                leftContainer.setTag(redirect);
                leftContainer.setOnClickListener(paybackClickListener);
            }
            this.imageLoader = new ImageLoader(context, -1, cache);
            imageUrl = paybackCard.getBanner();
            // hasBanner carries the height decision above into the callback.
            PaybackImageCallback imageCallback = new PaybackImageCallback( this, hasBanner);
            loadImage(imageUrl, -1, loyaltyLayout, leftProgressBar, imageCallback);
        } else {
            leftContainer.setVisibility(GONE);
            leftProgressBar.setVisibility(GONE);
        }

        // The right slot is shown only when the banner and its action both exist; otherwise
        // rightContainer keeps its inflated visibility.
        if (paybackBanner != null && paybackBanner.getAction() != null) {
            rightContainer.setVisibility(View.VISIBLE);
            rightContainer.setTag(paybackBanner.getAction());
            rightContainer.setOnClickListener(gc3ClickListener);

            GrandeCinemaImageCallback imageCallback = new GrandeCinemaImageCallback( this);
            loadImage(paybackBanner.getBanner(), -1, pushImageRight, rightProgressBar, imageCallback);

            TextViewCustom gc3Label = (TextViewCustom) rootView.findViewById(R.id.gc3Label);

            ImageView miBadgeView = (ImageView) rootView.findViewById(R.id.gc3MicoLoy);
            // The badge is always hidden in the payback layout, whatever the banner's colors.
            miBadgeView.setVisibility(GONE);
            // The label starts hidden; it becomes visible only for a banner that is not associated
            // and has a non-empty label, and it is colored with the banner's text color.
            if (!paybackBanner.isAssociated()) {
                gc3Label.setVisibility(GONE);
                if (paybackBanner.getLabel() != null && !paybackBanner.getLabel().isEmpty()) {

                    gc3Label.setText(paybackBanner.getLabel());
                    gc3Label.setVisibility(VISIBLE);
                    gc3Label.setTextColor(Color.parseColor(WidgetUtils.sanitizeHexColor(paybackBanner.getTextColor())));
                }
            } else {
                gc3Label.setVisibility(GONE);
            }
        }

    }

    /**
     * Promo layout: a single left image. rightContainer is not touched here, so it keeps its
     * inflated visibility.
     */
    public BannerView(Context context, PromoResponse promo, String entryPoint) {
        super(context);
        this.context = context;

        contentLinks = promo.getResponse();
        getGUIInstanceElement();
        // showLoyaltyCard makes the left image layout and its progress bar visible and hides every
        // loyalty text and icon.
        showLoyaltyCard();

        bannerHeight = (int) getResources().getDimension(R.dimen.wg_w8_bis_height);
        leftContainer.setVisibility(VISIBLE);

        String imageUrl = contentLinks.getBanner();
        PushImageCallback imageCallback = new PushImageCallback( this);
        loadImage(imageUrl, -1, loyaltyLayout, leftProgressBar, imageCallback);

        if (contentLinks.getLink() != null) {
            String redirect = contentLinks.getLink();
            // The entry point is appended as a query: link L with entry point E becomes
            // "L?action=E", which PreventionClickListener reads back from the tag.
            leftContainer.setTag(redirect + "?action=" + entryPoint);
            leftContainer.setOnClickListener(preventionClickListener);
        }
    }

    /**
     * Content layout: like the promo one, but the right slot is hidden explicitly and bannerHeight
     * is also applied to loyaltyLayout right away.
     */
    public BannerView(Context context, ContentResponse content, String entryPoint) {
        super(context);
        this.context = context;
        contentLinks = content.getResponse();

        getGUIInstanceElement();
        showLoyaltyCard();
        rightContainer.setVisibility(View.GONE);

        bannerHeight = (int) getResources().getDimension(R.dimen.wg_w8_height);
        loyaltyLayout.getLayoutParams().height = bannerHeight;

        leftContainer.setVisibility(VISIBLE);

        String imageUrl = contentLinks.getBanner();

        PushUpsellingImageCallback imageCallback = new PushUpsellingImageCallback( this);
        loadImage(imageUrl, -1, loyaltyLayout, leftProgressBar, imageCallback);

        if (contentLinks.getLink() != null) {
            String redirect = contentLinks.getLink();
            // Same "L?action=E" tag form as the promo constructor, but handled by
            // UpsellingClickListener.
            leftContainer.setTag(redirect + "?action=" + entryPoint);
            leftContainer.setOnClickListener(upsellingClickListener);
        }
    }

    /**
     * Home layout built from HomeResponse: a products link on the right and a TreBrand item on the
     * left.
     */
    public BannerView(Context context, HomeResponse response) {
        super(context);
        this.context = context;

        getGUIInstanceElement();
        resetViews();

        leftContainer.setVisibility(VISIBLE);
        loyaltyLayout.setVisibility(VISIBLE);
        loyaltyLayout.getLayoutParams().height = (int) this.context.getResources().getDimension(R.dimen.wg_w7_half_height);

        ImageView miBadgeView = (ImageView) rootView.findViewById(R.id.gc3MicoLoy);
        ImageView micoCardMicoLoy = (ImageView) rootView.findViewById(R.id.micoCardLoy);
        this.threeBrandsResponse = response;

        // With both items present, the primary goes to the right slot and the secondary to the
        // left. The secondary is read in either case; without it the left slot gets a placeholder.
        if (response.getResponse().getHomeProductsLink() != null && response.getResponse().getTreBrand() != null) {
            rightContainer.setVisibility(VISIBLE);
            // Half height suits the two-slot case; the else branch uses the taller single-banner
            // height.
            bannerHeight = (int) getResources().getDimension(R.dimen.wg_w7_half_height);

            String imageUrlRight = response.getResponse().getHomeProductsLink().getBanner();
            RightImageCallback imageCallbackRight = new RightImageCallback(this, response);
            loadImage(imageUrlRight, -1, pushImageRight, rightProgressBar, imageCallbackRight);

            String redir = WidgetUtils.withHttpScheme(response.getResponse().getHomeProductsLink().getLink());
            if (redir != null) {
                rightContainer.setTag(redir);
                rightContainer.setOnClickListener(threeBrandsRightClickListener);
            }

            // The color badges are hidden only in the two-item case; otherwise they keep their
            // inflated state.
            miBadgeView.setVisibility(GONE);
            micoCardMicoLoy.setVisibility(GONE);
        } else {
            bannerHeight = (int) getResources().getDimension(R.dimen.wg_w8_bis_height);
        }

        // With no TreBrand the URL is null, but loadImage still runs, so BrandsImageCallback is
        // always called to paint the left slot.
        String imageUrlLeft = response.getResponse().getTreBrand() != null ? response.getResponse().getTreBrand().getBanner() : null;
        BrandsImageCallback imageCallback = new BrandsImageCallback(this, response);
        loadImage(imageUrlLeft, -1, loyaltyLayout, leftProgressBar, imageCallback);

        // A missing TreBrand, or a null scheme result, leaves the left container without a
        // listener.
        String redirect = response.getResponse().getTreBrand() != null ? WidgetUtils.withHttpScheme(response.getResponse().getTreBrand().getLink()) : null;
        if (redirect != null) {
            leftContainer.setTag(redirect);
            leftContainer.setOnClickListener(threeBrandsClickListener);
        }
    }

    /*
    *   Element GUI Set
    * */
    private void getGUIInstanceElement() {
        // Must run first in every constructor, because all view fields are null until it binds
        // them. Inflating with attachToRoot true makes the layout a child of this LinearLayout,
        // and the returned rootView is this view itself.
        LayoutInflater mInflater = LayoutInflater.from(context);
        this.rootView = mInflater.inflate(R.layout.wg_dynamic_banner_layout, this, true);

        this.rightContainer = (CardView) rootView.findViewById(R.id.rightContainer);
        this.salesPointContainer = (LinearLayout) rootView.findViewById(R.id.salesPointContainer);

        this.rightProgressBar = (MaterialProgressBar) rootView.findViewById(R.id.progressBarRight);
        this.loyaltyLayout = (RelativeLayout) rootView.findViewById(R.id.loyalty);
        // Hidden by default; each constructor that shows the left image turns it back on.
        loyaltyLayout.setVisibility(GONE);

        this.leftProgressBar = (MaterialProgressBar) rootView.findViewById(R.id.pBar);
        this.leftContainer = (CardView) rootView.findViewById(R.id.leftContainer);
        this.loyaltyTitle = (TextViewCustom) rootView.findViewById(R.id.loyaltytitle);
        this.salesLabel = (TextViewCustom) rootView.findViewById(R.id.salesLabel);
        this.salesValue = (TextViewCustom) rootView.findViewById(R.id.salesValue);

        this.cardNumberLabel = (TextViewCustom) rootView.findViewById(R.id.cardNumberLabel);
        this.noCardLabel = (TextViewCustom) rootView.findViewById(R.id.noCardLabel);

        this.icoLoy = (ImageView) rootView.findViewById(R.id.icoLoy);

        this.micoCardImage = (ImageView) rootView.findViewById(R.id.micoCardLoy);
        this.pushImageRight = (RelativeLayout) rootView.findViewById(R.id.pushImageRight);
    }

    /*
     * Load Banner
     * */
    private void loadImage(String imageUrl, int w, View view, MaterialProgressBar pBar, BitmapCallback imageCallback) {
        // Each call replaces the cache, imageLoader and bitmapLoadTask fields. w == -1 selects the
        // ImageLoader constructor without a width, and every call in this class passes -1. The URL
        // goes through addImageSuffix before execute, and the loaded bitmap, possibly null,
        // reaches imageCallback.
        this.cache = MemoryBitmapCache.getInstance();
        if (w == -1) {
            imageLoader = new ImageLoader(context, cache);
        } else {
            imageLoader = new ImageLoader(context, w, cache);
        }

        bitmapLoadTask = new BitmapLoadTask(imageLoader, pBar, false, imageCallback);
        String suffix = WidgetUtils.addImageSuffix(context, imageUrl);
        bitmapLoadTask.execute(new String[]{suffix});
    }

    /**
     * Sets a drawable resource as the view's background and sets its height to bannerHeight. If
     * bannerHeight were still 0 the view would collapse, which is why every constructor sets
     * bannerHeight before starting a load.
     */
    void applyBackground(View view, int resid) {
        view.setBackgroundDrawable(context.getResources().getDrawable(resid));
        view.getLayoutParams().height = bannerHeight;
    }

    /**
     * Used by the promo and content constructors to show the bare image slot.
     */
    private void showLoyaltyCard() {
        loyaltyLayout.setVisibility(VISIBLE);
        leftProgressBar.setVisibility(VISIBLE);
        hideAllViews();
    }

    /**
     * Hides the same seven views as resetViews.
     */
    private void hideAllViews() {
        icoLoy.setVisibility(GONE);
        loyaltyTitle.setVisibility(GONE);
        salesLabel.setVisibility(GONE);
        salesValue.setVisibility(GONE);
        cardNumberLabel.setVisibility(GONE);
        micoCardImage.setVisibility(GONE);
        noCardLabel.setVisibility(GONE);
    }

    /*Loyalty Card*/
    final void fillLoyaltyCard(boolean hasBanner) {
        // Requires paybackCard to be non-null, which only the payback constructor guarantees.
        // icoLoy and loyaltyTitle become INVISIBLE rather than GONE, so they still take up layout
        // space. With hasBanner true, the number label is the label text followed directly by the
        // card number. With hasBanner false, salesPointContainer is stacked vertically and the
        // number label gets a 16dp left and 8dp top margin, with the label and number on separate
        // lines.
        micoCardImage.setVisibility(GONE);
        noCardLabel.setVisibility(GONE);
        icoLoy.setVisibility(View.INVISIBLE);
        loyaltyTitle.setVisibility(View.INVISIBLE);
        salesLabel.setText(paybackCard.getLabel());
        if (hasBanner) {
            salesValue.setText(paybackCard.getPoints());
            salesValue.setTextColor(Color.parseColor(WidgetUtils.sanitizeHexColor(paybackCard.getTextColor())));
            cardNumberLabel.setText(paybackCard.getLabelNumber() + paybackCard.getCardNumber());
        } else {
            salesPointContainer.setOrientation(LinearLayout.VERTICAL);
            salesValue.setText(paybackCard.getPoints());
            salesValue.setTextColor(Color.parseColor(WidgetUtils.sanitizeHexColor(paybackCard.getTextColor())));
            ViewGroup.MarginLayoutParams cardNumberMarginParams = (ViewGroup.MarginLayoutParams) cardNumberLabel.getLayoutParams();
            cardNumberMarginParams.setMargins(WidgetUtils.dpToPx(getContext(), 16.0F), WidgetUtils.dpToPx(getContext(), 8.0F), 0, 0);
            cardNumberLabel.setText(paybackCard.getLabelNumber() + "\n" + paybackCard.getCardNumber());
        }

    }

    private void resetViews() {
        icoLoy.setVisibility(GONE);
        loyaltyTitle.setVisibility(GONE);
        salesLabel.setVisibility(GONE);
        salesValue.setVisibility(GONE);
        cardNumberLabel.setVisibility(GONE);
        micoCardImage.setVisibility(GONE);
        noCardLabel.setVisibility(GONE);
        noCardLabel.setVisibility(GONE);
    }
    /*No Card*/
    final void showNoCard() {
        // Requires paybackCard to be non-null. noCardLabel is always made visible, but it gets
        // text and a color only when the card has a label; otherwise it shows whatever text it
        // already had.
        icoLoy.setVisibility(GONE);
        loyaltyTitle.setVisibility(GONE);
        salesLabel.setVisibility(GONE);
        salesValue.setVisibility(GONE);
        cardNumberLabel.setVisibility(GONE);
        micoCardImage.setVisibility(GONE);
        noCardLabel.setVisibility(View.VISIBLE);
        if (paybackCard.getLabel() != null && paybackCard.getLabel() != "") {

            noCardLabel.setText(paybackCard.getLabel());
            noCardLabel.setTextColor(Color.parseColor(WidgetUtils.sanitizeHexColor(paybackCard.getTextColor())));
        }
    }

    private void setOvalBackground(String backgroundColor, ImageView miBadgeView) {

        // A null or empty color hides the badge and leaves its background unchanged.
        if (backgroundColor == null || backgroundColor.isEmpty()) {
            miBadgeView.setVisibility(View.GONE);
            return;
        }

        String sanitizedBackgroundColor = WidgetUtils.sanitizeHexColor(backgroundColor);
        int backgroundColorInt = Color.parseColor(sanitizedBackgroundColor);
        ShapeDrawable gradientDrawable = new ShapeDrawable(new OvalShape());
        // The constructors call this before layout, when getWidth() returns 0. A background
        // drawable is drawn to the view's bounds regardless, so the oval still fills the badge.
        int width = miBadgeView.getWidth();
        gradientDrawable.setIntrinsicHeight(width);
        gradientDrawable.setIntrinsicWidth(width);
        gradientDrawable.getPaint().setColor(backgroundColorInt);

        miBadgeView.setBackgroundDrawable(gradientDrawable);
        miBadgeView.setVisibility(VISIBLE);
    }

}
