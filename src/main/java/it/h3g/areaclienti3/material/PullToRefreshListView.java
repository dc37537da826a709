/*
 * Implements pull-to-refresh around a ListView that carries the id android.R.id.list. When
 * "extras" are on, handleStyledAttributes builds a second pair of loading layouts: one wrapped as
 * a list header view and one wrapped in footerContainer. The extras default to on but are forced
 * off in GOOGLE_STYLE. While refreshing, onRefreshingState hides the base class's loading layout
 * and shows the in-list copy, scrolling to it. onReset later swaps back and realigns the
 * container. getLoadingLayoutProxy adds the in-list copies so proxy calls reach them too.
 */
package it.h3g.areaclienti3.material;

import it.h3g.areaclienti3.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import it.h3g.areaclienti3.material.library.pulltorefresh.LoadingLayoutProxy;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullMode;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullToRefreshAdapterViewBase;
import it.h3g.areaclienti3.material.library.pulltorefresh.ScrollDirection;
import it.h3g.areaclienti3.material.library.pulltorefresh.State;
import it.h3g.areaclienti3.material.library.pulltorefresh.layout.LoadingLayout;

/**
 * An extension of {@link PullToRefreshAdapterViewBase} that hosts a
 * {@link ListView ListView}.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase {


	@Override
	public final ScrollDirection getPullToRefreshScrollDirection() {
		return ScrollDirection.VERTICAL;
	}

	/**
	 * The in-list layouts are created only when extras are enabled, and every method that touches
	 * them first checks extrasEnabled, so they may be null otherwise.
	 */
	private LoadingLayout headerLayout;
	private LoadingLayout footerLayout;

	/**
	 * Set once from styled attributes in handleStyledAttributes, and read by onReset,
	 * onRefreshingState and getLoadingLayoutProxy.
	 */
	private boolean extrasEnabled;
	FrameLayout footerContainer;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshListView(Context context, PullMode mode) {
		super(context, mode);
	}

	public PullToRefreshListView(Context context, PullMode mode, Class loadingLayoutProxy) {
		super(context, mode, loadingLayoutProxy);
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {

		return createListViewWithId(context,attrs);

	}

	@Override
	protected void onReset() {

		// Without extras, or in GOOGLE_STYLE, there is no in-list layout to swap back, so only the
		// base reset runs.
		if (!extrasEnabled || getCurrentMode() == PullMode.GOOGLE_STYLE) {
			super.onReset();
			return;
		}

		final LoadingLayout originalLoadingLayout, listViewLoadingLayout;
		final int scrollToHeight;

		int selection;
		boolean scroll;

		// MANUAL_REFRESH_ONLY is handled like PULL_FROM_END. End modes target the last item and
		// scroll by a positive footer size, while start modes target index 0 and scroll by the
		// negative header size.
		switch (getCurrentMode()) {
			case MANUAL_REFRESH_ONLY:
			case PULL_FROM_END:
				originalLoadingLayout = getFooterLayout();
				listViewLoadingLayout = footerLayout;
				selection = ((ListView) refreshableView).getCount() - 1;
				scrollToHeight = getFooterSize();
				// Scrolling happens only when the list is within one position of the target edge.
				// For example, with 20 rows the selection is 19: a last visible position of 18
				// gives a gap of 1 and scrolls, while 10 gives 9 and does not.
				scroll = Math.abs(((ListView) refreshableView).getLastVisiblePosition() - selection) <= 1;
				break;
			case PULL_FROM_START:
			default:
				originalLoadingLayout = getHeaderLayout();
				listViewLoadingLayout = headerLayout;
				scrollToHeight = -getHeaderSize();
				selection = 0;
				scroll = Math.abs(((ListView) refreshableView).getFirstVisiblePosition() - selection) <= 1;
				break;
		}

		// If the ListView header loading layout is showing, then we need to
		// flip so that the original one is showing instead
		if (listViewLoadingLayout.getVisibility() == View.VISIBLE) {

			// Set our Original View to Visible
			originalLoadingLayout.show();

			// Hide the ListView Header/Footer
			listViewLoadingLayout.setVisibility(View.GONE);

			/**
			 * Scroll so the View is at the same Y as the ListView
			 * header/footer, but only scroll if: we've pulled to refresh, it's
			 * positioned correctly
			 */
			if (scroll && getState() != State.MANUAL_REFRESHING) {
				((ListView) refreshableView).setSelection(selection);
				// The container offset is set to the loading layout size so the restored original
				// layout sits where the in-list one was before the base reset runs.
				setHeaderScroll(scrollToHeight);
			}
		}

		// Finally, call up to super
		super.onReset();
	}

	@Override
	protected void onRefreshingState(boolean doScroll) {

		ListAdapter adapter = ((ListView) refreshableView).getAdapter();

		// Without an adapter there is nothing to refresh, so only log it
		if (adapter == null) {
			Log.d(PullToRefreshListView.class.getSimpleName(), "Please set an adapter for PullToRefreshListView");
			return;
		}

		// Without an adapter nothing happens. In the other fallback cases the base class handles
		// the refresh using the caller's original doScroll.
		if (!extrasEnabled || !getShowViewWhileRefreshing() || getCurrentMode() == PullMode.GOOGLE_STYLE) {
			// Call back up
			super.onRefreshingState(doScroll);
			return;
		}
		// Let the base class refresh without scrolling; scrolling is handled below
		super.onRefreshingState(false);

		final LoadingLayout originalLoadingLayout, listViewLoadingLayout;
		final LoadingLayout displayedHeaderLayout;
		final int selection, scrollToY;

		// Each mode shows the in-list layout for its own end and hides the opposite one. For
		// example, with scrollY 0 and a 120px footer, an end pull gives scrollToY -120, and a
		// 120px header gives +120 for a start pull.
		switch (getCurrentMode()) {
			case MANUAL_REFRESH_ONLY:
			case PULL_FROM_END:
				originalLoadingLayout = getFooterLayout();
				listViewLoadingLayout = footerLayout;
				displayedHeaderLayout = headerLayout;
				selection = ((ListView) refreshableView).getCount() - 1;
				scrollToY = getScrollY() - getFooterSize();

				break;
			case PULL_FROM_START:
			default:
				originalLoadingLayout = getHeaderLayout();
				listViewLoadingLayout = headerLayout;
				displayedHeaderLayout = footerLayout;
				selection = 0;
				scrollToY = getScrollY() + getHeaderSize();
				break;
		}


		// Show the ListView Header and hide the original one
		originalLoadingLayout.pullStarted();
		// The original layout is hidden and the opposite in-list copy is gone before the matching
		// copy is made visible and put into its refreshing state, so only one indicator shows.
		originalLoadingLayout.hide();
		displayedHeaderLayout.setVisibility(View.GONE);
		listViewLoadingLayout.setVisibility(View.VISIBLE);
		listViewLoadingLayout.refreshing();

		// Only when the caller asks for scrolling are the container offset set and the edge row
		// selected so the in-list indicator comes into view.
		if (doScroll) {
			// Make sure the ListView is scrolled to show the loading
			// header/footer
			prepareForRefresh();
			setHeaderScroll(scrollToY);
			((ListView) refreshableView).setSelection(selection);


			setScrollPosition(0);
		}
	}

	@Override
	protected LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // The proxy starts from the base class's layouts, and the in-list copies are added only
        // for ends the current mode allows, so a start-only mode never reaches footerLayout.
        LoadingLayoutProxy proxy = super.getLoadingLayoutProxy(includeStart, includeEnd);
		if (extrasEnabled) {
			PullMode mode = getMode();

			if (includeStart && mode.permitsPullFromStart()) {
				proxy.addLayout(headerLayout);
			}
			if (includeEnd && mode.permitsPullFromEnd()) {
				proxy.addLayout(footerLayout);
			}
		}
		return proxy;
	}

	protected ListView createListView(Context context, AttributeSet attrs) {
		final ListView lv;
		// On API 9 and above InternalListViewSdk9 is used, otherwise InternalListView, and both
		// receive this container.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			lv = new InternalListViewSdk9(this, context, attrs);
		} else {
			lv = new InternalListView(this, context, attrs);
		}
		return lv;
	}

	protected ListView createListViewWithId(Context context, AttributeSet attrs) {
		ListView listView = createListView(context, attrs);
		// The list is given the platform list id so code looking up android.R.id.list finds it.
		listView.setId(android.R.id.list);
		return listView;
	}

	@Override
	protected void handleStyledAttributes(TypedArray a) {
		super.handleStyledAttributes(a);

		// Extras are on unless the ptrListViewExtrasEnabled attribute turns them off.
		extrasEnabled = a.getBoolean(R.styleable.PullToRefresh_ptrListViewExtrasEnabled, true);

		// GOOGLE_STYLE always overrides the attribute and disables extras.
		if (getMode() == PullMode.GOOGLE_STYLE){
			extrasEnabled = false;
		}


		if (extrasEnabled) {

			FrameLayout frame = new FrameLayout(getContext());

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

			// The header copy starts hidden inside a FrameLayout and is added as a non-selectable
			// list header with no data.
			headerLayout = createLoadingLayout(getContext(), PullMode.PULL_FROM_START, a);
			headerLayout.setVisibility(View.GONE);
			frame.addView(headerLayout, lp);
			((ListView) refreshableView).addHeaderView(frame, null, false);

			footerContainer = new FrameLayout(getContext());
			footerLayout = createLoadingLayout(getContext(), PullMode.PULL_FROM_END, a);
			footerLayout.setVisibility(View.GONE);
			footerContainer.addView(footerLayout, lp);

			// Scrolling while refreshing is enabled only when the attribute is absent, so an
			// explicit value in XML is kept.
			if (!a.hasValue(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled)) {
				setScrollingWhileRefreshingEnabled(true);
			}
		}
	}



}
