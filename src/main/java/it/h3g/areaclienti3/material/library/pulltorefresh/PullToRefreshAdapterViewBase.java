package it.h3g.areaclienti3.material.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListAdapter;

/**
 * PullToRefreshBase for list-like views: ready to pull from the start when the first item shows
 * whole, from the end when the last one does.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshAdapterViewBase(Context context, PullMode mode) {
        super(context, mode);
    }

    public PullToRefreshAdapterViewBase(Context context, PullMode mode, Class loadingLayoutProxy) {
        super(context, mode, loadingLayoutProxy);
    }

    /**
     * Sets the adapter of the refreshable list.
     */
    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    @Override
    protected boolean isReadyForPullStart() {
        final Adapter adapter = refreshableView.getAdapter();
        // An empty list can always be pulled
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // Position 0 may be a header, so the first two positions count as the start
        if (refreshableView.getFirstVisiblePosition() <= 1) {
            final View firstVisibleChild = refreshableView.getChildAt(0);
            if (firstVisibleChild != null) {
                return firstVisibleChild.getTop() >= 0;
            }
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        final Adapter adapter = refreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        final int lastItemPosition = refreshableView.getCount() - 1;
        final int lastVisiblePosition = refreshableView.getLastVisiblePosition();

        // The last two positions count as the end, for a footer
        if (lastVisiblePosition >= lastItemPosition - 1) {
            final int childIndex = lastVisiblePosition - refreshableView.getFirstVisiblePosition();
            final View lastVisibleChild = refreshableView.getChildAt(childIndex);
            if (lastVisibleChild != null) {
                return lastVisibleChild.getBottom() <= refreshableView.getHeight();
            }
        }
        return false;
    }
}
