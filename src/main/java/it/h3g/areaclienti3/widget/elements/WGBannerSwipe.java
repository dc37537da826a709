/*
 * Shows a swipeable strip of banner images inside a PagedWidget. setBanners replaces the contract
 * list, optionally shuffles it, configures paging and starts one BannerImageLoader per banner.
 * Each loader adds its page in onPreExecute and, once its bitmap is shown, calls updateNavigation,
 * which hides the widget or toggles auto-scroll based on the current page count. The loaders read
 * the package-private fields inflater, pagedWidget, banners, bitmapLoader and clickListener
 * directly, so setBanners relies on the constructor's initialization having run first.
 */
package it.h3g.areaclienti3.widget.elements;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.actions.ImageLoader;
import it.h3g.areaclienti3.util.BitmapTaskRegistry;
import it.h3g.areaclienti3.widget.cache.DiskImageCache;
import it.h3g.areaclienti3.widget.cache.MemoryBitmapCache;
import it.h3g.areaclienti3.widget.model.ContractDetails;
import it.h3g.areaclienti3.widget.model.PollingConfig;
import it.h3g.areaclienti3.widget.pagedwidget.PagedWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * widget con banner a scorrimento
 */
public class WGBannerSwipe extends RelativeLayout {

    private static final String TAG = WGBannerSwipe.class.getSimpleName();
    PagedWidget pagedWidget;
    ArrayList<ContractDetails> banners;
    RelativeLayout bannerContainer;
    private Drawable placeholderDrawable = null;
    private Drawable errorDrawable = null;
    View.OnClickListener clickListener = null;
    LayoutInflater inflater;
    ImageLoader bitmapLoader;
    private DiskImageCache diskCache;
    private MemoryBitmapCache memoryCache;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private BitmapTaskRegistry prefetcher;
    private int visibleCount;

    private OnClickListener hideListener = new BannerHideListener(this);

    public WGBannerSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor none of the caches, the loader or the views are created.
        if (!isInEditMode()) {
            // create caches and image loader
            diskCache = new DiskImageCache(context);
            memoryCache = MemoryBitmapCache.getInstance();
            bitmapLoader = new ImageLoader(context, getHeight(), memoryCache);
            prefetcher = BitmapTaskRegistry.getInstance();
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            initViews(attrs);
        }
    }

    protected void initViews(AttributeSet attrs) {

        // Because inflating with a root returns that root, bannerContainer is this view itself;
        // clearing it first keeps a repeated call from stacking a second copy of the layout.
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
        bannerContainer = (RelativeLayout) inflater.inflate(R.layout.wg_banner_swipe, this);

        //imageview swipe banner
        leftArrow = (ImageView) bannerContainer.findViewById(R.id.banner_arrow_left);
        rightArrow = (ImageView) bannerContainer.findViewById(R.id.banner_arrow_right);
        pagedWidget = (PagedWidget) bannerContainer.findViewById(R.id.paged);
        pagedWidget.startAutoScroll();
    }

    private void loadBanners() {
        for (int i = 0; i < banners.size(); i++) {
            BannerImageLoader currentImage = new BannerImageLoader(this);
            // Each task gets its index into banners, which it uses to fetch the contract's image
            // and to tag its page. The task is also registered under the same index in the shared
            // registry.
            currentImage.execute(new Integer[]{i});
            prefetcher.addTask(i, currentImage);
        }

        // With zero or one banner there is nothing to swipe to, so both arrows are hidden.
        if (banners.size() <= 1) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);

        } else if (banners.size() > 1) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

    // public method -----------------------------------------------------------------------------
    public void setBanners(PollingConfig bannersConfig, boolean scrollWidget, OnClickListener
            clickListener) {
        this.banners = bannersConfig.getContracts();
        // Old pages must go before the new loaders add theirs.
        pagedWidget.removeAllViews();
        visibleCount = bannersConfig.getTimeoutMs();
        this.clickListener = clickListener;

        // Shuffling happens before loadBanners so that the indexes handed to the loaders follow
        // the shuffled order. Seeding with nanoTime gives a different order on each call.
        if (bannersConfig.isEnabled()) {
            long now = System.nanoTime();
            Collections.shuffle(this.banners, new Random(now));
        }


        pagedWidget.configure(scrollWidget, visibleCount);

        loadBanners();
        this.invalidate();
    }

    public synchronized void trimCache() {
        // Only when memoryCache.size() is at least 10 are memoryCache.evictAll() and the disk cache clearing
        // run, always together.
        if (memoryCache.size() >= 10) {
            memoryCache.evictAll();
            diskCache.clearCache();
        }
    }

    final void updateNavigation() {
        // Runs on the UI thread after each loader finishes. Hiding bannerContainer hides this
        // whole widget, since it is this view.
        if (pagedWidget.getChildCount() == 0) {
            bannerContainer.setVisibility(GONE);
        }
        // A single page stops scrolling and hides the indicator; two or more pages restart
        // auto-scroll.
        if (pagedWidget.getChildCount() == 1) {
            pagedWidget.stopAutoScroll();
            pagedWidget.hideIndicator();
        }
        if (pagedWidget.getChildCount() >= 2) {
            pagedWidget.startAutoScroll();
        }
    }
}
