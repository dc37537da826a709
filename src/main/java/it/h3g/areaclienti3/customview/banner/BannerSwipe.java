/*
 * A layout that shows a strip of image banners. showBanners stores the items and the slot id, may
 * shuffle the items, configures auto-scrolling paging and starts one BannerLoadTask per item. The
 * tasks, listeners and report task read the package-private fields directly, so showBanners must
 * run before any of them fire. updateVisibility matches paging to the page count after each load
 * or report, and release cancels the registered tasks and clears the pages.
 */
package it.h3g.areaclienti3.customview.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.widget.pagedwidget.PagedWidget;
import it.h3g.areaclienti3.data.ImageConfig;
import it.h3g.areaclienti3.data.ImageResource;
import it.h3g.areaclienti3.storage.BitmapMemoryCache;
import it.h3g.areaclienti3.storage.FileStore;
import it.h3g.areaclienti3.util.BitmapTaskRegistry;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class BannerSwipe extends RelativeLayout {

	Context context;
	Utils helper;

	PagedWidget pagedView;
	RelativeLayout bannerContainer;
	ArrayList<ImageResource> items;
	private int pageCount;
	private FileStore store;
	BitmapMemoryCache cache;
	private BitmapTaskRegistry manager;
	private Drawable defaultDrawable = null;
	private Drawable selectedDrawable = null;

	LayoutInflater inflater;

	int slotId = -1;

	View.OnClickListener closeListener = new CloseClickListener(this);

	View.OnClickListener clickListener = new BannerClickListener(this);

	public BannerSwipe(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		// in anteprima esce il layout
		if (this.isInEditMode()) {
			return;
		} else {

			this.context = context;
			this.helper = new Utils(context);
			this.store = new FileStore(context);

			this.cache = BitmapMemoryCache.getInstance();
			this.manager = BitmapTaskRegistry.getInstance();
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			initView(attrs);

		}
	}

	protected void initView(final AttributeSet attrs) {

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (bannerContainer != null) {
			bannerContainer.removeAllViews();
		}
		// Inflating with this view as root attaches banner_view here and returns this view.
		// bannerContainer is therefore the widget itself, and hiding it hides the whole banner.
		bannerContainer = (RelativeLayout) inflater.inflate(R.layout.banner_view, this);
		pagedView = (PagedWidget) bannerContainer.findViewById(R.id.pagedView);

		pagedView.enablePaging();

	}

	private void loadBanners() {
		for (int position = 0; position < items.size(); position++) {
			BannerLoadTask currentTask = new BannerLoadTask(this);
			// Tasks are keyed by item index so release can cancel pending loads. Each onPreExecute
			// runs synchronously inside execute, so pages are added in item order even though
			// bitmaps finish in any order.
			manager.addTask(position, (BannerLoadTask) currentTask.execute(position));
		}
	}

	public void release() {
		manager.cancelAll();
		pagedView.stopAutoScroll();
		pagedView.removeAllViews();
		pagedView.destroyDrawingCache();
		System.gc();

	}

	public void showBanners(final ImageConfig imageConfig, final int slotId) {
		this.slotId = slotId;
		this.items = imageConfig.getImages();

		pagedView.removeAllViews();
		// The page count comes from the config's minimum size, not from items.size().
		this.pageCount = imageConfig.getMinSize();

		// When enabled, the item order, and therefore the page order, is reshuffled on each call
		// with a nanoTime seed.
		if (imageConfig.isEnabled())
			Collections.shuffle(items, new Random(System.nanoTime()));
		pagedView.configure(true, pageCount);
		pagedView.startAutoScroll();
		loadBanners();
		this.invalidate();
	}

	public synchronized void trimCache() {
		// clear memory and file caches once they hold 10 or more entries
		if (cache.size() >= 10) {
			cache.evictAll();
			store.clearFiles();
		}
	}

	final void updateVisibility() {

		// Zero pages hides the widget, one page stops paging and auto-scroll, and two or more
		// pages re-enable paging without restarting auto-scroll.
		if (pagedView.getChildCount() == 0) {
			bannerContainer.setVisibility(View.GONE);
		}

		if (pagedView.getChildCount() == 1) {
			pagedView.disablePaging();
			pagedView.stopAutoScroll();
		}

		if (pagedView.getChildCount() >= 2) {
			pagedView.enablePaging();

		}
	}

}
