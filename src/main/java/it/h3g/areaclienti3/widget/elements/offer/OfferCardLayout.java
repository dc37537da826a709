/*
 * Builds the offer card from an OfferResponse: the constructor inflates the layout and looks up
 * its views, then setOfferta fills them. When the response holds an offer, the card shows a
 * threshold section, an optional extra section and, if a commercial push exists, one promo image
 * in either the bottom slot or the right slot. Each image is fetched by an OfferImageLoadTask that
 * reads offerView and offerType from this card, so both are set before the task starts. Taps go to
 * OfferClickListener or PushClickListener, which read the view tags set here and this card's
 * offer, offerItem and URI prefixes.
 */
package it.h3g.areaclienti3.widget.elements.offer;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.material.MaterialProgressBar;
import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.actions.ImageLoader;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.cache.MemoryBitmapCache;
import it.h3g.areaclienti3.widget.elements.wgextra.WGExtra;
import it.h3g.areaclienti3.widget.elements.wgthreshold.WGThreshold;
import it.h3g.areaclienti3.widget.model.offer.OfferData;
import it.h3g.areaclienti3.widget.model.offer.OfferResponse;
import it.h3g.areaclienti3.widget.model.offer.PromoImage;

public class OfferCardLayout extends RelativeLayout {
    /**
     * Image fetcher sized for the chosen promo slot. Each setOfferta that has a push replaces it,
     * and OfferImageLoadTask reads it on a worker thread.
     */
    ImageLoader offerView;
    /**
     * Offer from the last response that had one. The click listeners read it, so it must be set
     * before any tap.
     */
    OfferData offer;
    private MemoryBitmapCache imageLoader;
    private RelativeLayout rootLayout;
    private RelativeLayout progressBarBottom;
    private RelativeLayout progressBarRight;
    private MaterialProgressBar progressBarBottomLoader;
    private ImageView pushImageRight;
    private ImageView pushImageBottom;
    private CardView extraContainer;
    private WGThreshold threshold;
    private WGExtra extra;
    private CardView bottomImageContainer;
    private CardView rightImageContainer;
    private View offerRootContainer;
    Context context;
    OfferResponse offerItem;
    /**
     * Base URIs for OfferClickListener: the bare offer prefix when there is no option code,
     * otherwise the options prefix followed by the code.
     */
    String offertaPrefix = "h3g://offerta/";
    String opzioniPrefix = "h3g://opzioni/";
    /**
     * Link of the commercial push. OfferImageLoadTask matches it against URI prefixes to pick a
     * placeholder.
     */
    String offerType;

    public OfferCardLayout(Context context, OfferResponse offerItem) {
        super(context);
        this.context = context;
        this.offerItem = offerItem;
        // initViews must run first, because setOfferta writes into the views it looks up. The
        // listener fields are already set at this point, since field initializers run right after
        // super.
        initViews();
        setOfferta(offerItem);
    }

    private void initViews() {
        // attachToRoot is true, so the layout's children are added to this card and the call
        // returns this card itself. Calling removeAllViews on it later therefore empties the card.
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.wg_offer_layout, this, true);
        offerRootContainer = rootLayout.findViewById(R.id.offerRootContainer);
        rightImageContainer = (CardView) rootLayout.findViewById(R.id.rightImageContainer);
        bottomImageContainer = (CardView) rootLayout.findViewById(R.id.bottomImageContainer);
        extraContainer = (CardView) rootLayout.findViewById(R.id.extraContainer);
        extra = (WGExtra) rootLayout.findViewById(R.id.wgExtra);
        progressBarRight = (RelativeLayout) rootLayout.findViewById(R.id.progressBarRight);
        progressBarBottom = (RelativeLayout) rootLayout.findViewById(R.id.progressBarBottom);
        progressBarBottomLoader = (MaterialProgressBar) rootLayout.findViewById(R.id.progressBarBottomLoader);
        pushImageRight = (ImageView) rootLayout.findViewById(R.id.pushImageRight);
        pushImageBottom = (ImageView) rootLayout.findViewById(R.id.pushImageBottom);
        threshold = (WGThreshold) rootLayout.findViewById(R.id.wgThreshold);
        // Shared bitmap cache from getInstance, passed to every ImageLoader built here.
        imageLoader = MemoryBitmapCache.getInstance();
    }

    /**
     * Reads the offer from the response. When there is no offer, the card is emptied instead.
     */
    public void setOfferta(final OfferResponse model) {
        if (model.getResponse().getOffer() != null) {
            this.offer = model.getResponse().getOffer();
            // This tag becomes the tracking label that OfferClickListener sends when the card body
            // is tapped.
            offerRootContainer.setTag("Offerta");
            offerRootContainer.setOnClickListener(offerClickListener);

            // Stays false unless the right-hand image is chosen, and is then passed to the
            // threshold view.
            boolean bigThreshold = false;
            if (model.getResponse().getOffer().getCommercialPush() != null) {
                PromoImage promoImage = model.getResponse().getOffer().getCommercialPush();
                offerType = promoImage.getLink();
                // Full width forces the bottom slot and skips the threshold-count and tablet
                // checks.
                if (promoImage.isForceFullWidth()) {
                    offerView = new ImageLoader(context, WidgetUtils.dpToPx(context, context.getResources().getDimension(R.dimen.wg_offer_height_bottom_image)),
                            imageLoader);
                    bottomImageContainer.setVisibility(VISIBLE);
                    // The push link doubles as the tag that PushClickListener reports and opens.
                    bottomImageContainer.setTag(promoImage.getLink());
                    bottomImageContainer.setOnClickListener(pushClickListener);
                    String pushurl = WidgetUtils.addImageSuffix(context, promoImage.getHorizontalImage());
                    // Horizontal image for the bottom slot. false asks the task for a horizontal
                    // placeholder if loading fails.
                    new OfferImageLoadTask(this, pushImageBottom, progressBarBottom, false).execute(pushurl);
                } else {
                    // The right slot needs at least three thresholds on a device WidgetUtils
                    // treats as a tablet. For example, two thresholds on a tablet still fall
                    // through to the bottom slot.
                    if (model.getResponse().getOffer().getThresholds().size() >= 3 && WidgetUtils.isTablet(context)) {
                        // True when isTablet passed but the device_type string resource is
                        // something other than "tablet".
                        bigThreshold = !context.getResources().getString(R.string.device_type).equalsIgnoreCase("tablet");
                        offerView = new ImageLoader(context, WidgetUtils.dpToPx(context, context.getResources().getDimension(R.dimen.wg_offer_height_right_image)),
                                imageLoader);
                        rightImageContainer.setVisibility(VISIBLE);
                        rightImageContainer.setTag(promoImage.getLink());
                        rightImageContainer.setOnClickListener(pushClickListener);
                        String pushurl = WidgetUtils.addImageSuffix(context, promoImage.getVerticalImage());
                        // Vertical image and vertical placeholder for the right slot.
                        new OfferImageLoadTask(this, pushImageRight, progressBarRight, true).execute(pushurl);
                    } else {
                        offerView = new ImageLoader(context, WidgetUtils.dpToPx(context, context.getResources().getDimension(R.dimen.wg_offer_height_bottom_image)),
                                imageLoader);
                        bottomImageContainer.setVisibility(VISIBLE);
                        bottomImageContainer.setTag(promoImage.getLink());
                        bottomImageContainer.setOnClickListener(pushClickListener);
                        String pushurl = WidgetUtils.addImageSuffix(context, promoImage.getHorizontalImage());
                        new OfferImageLoadTask(this, pushImageBottom, progressBarBottom, false).execute(pushurl);
                    }
                }
            } else {
                // With no push, both image slots are hidden and bigThreshold stays false.
                bottomImageContainer.setVisibility(GONE);
                rightImageContainer.setVisibility(GONE);
            }

            // Runs for every offer, whichever image branch was taken.
            threshold.setThresholdOffer(model.getResponse().getOffer(), model.getResponse().getTitle(), bigThreshold);
            // The extra section is shown only when the offer has one, and its tag labels the tap
            // for tracking.
            if (model.getResponse().getOffer().getExtra() != null) {
                extraContainer.setVisibility(VISIBLE);
                extra.setExtra(model.getResponse().getOffer().getExtra());
                if (offer != null) {
                    extraContainer.setTag("Extra");
                    extraContainer.setOnClickListener(offerClickListener);
                }
            }

        } else {
            // Without an offer, all inflated children are removed and the card is left empty.
            rootLayout.removeAllViews();
        }
    }

    /**
     * Shared by the card body and the extra section; the view's tag tells them apart.
     */
    private OnClickListener offerClickListener = new OfferClickListener(this);

    /**
     * Shared by both image slots; each slot's tag carries its URI.
     */
    private OnClickListener pushClickListener = new PushClickListener(this);
}
