package it.h3g.areaclienti3.material;

import android.content.Context;
import android.util.AttributeSet;

/**
 * InternalListView for API 9 and later: the list itself never overscrolls, the pull-to-refresh
 * container does the visible part.
 */
class InternalListViewSdk9 extends InternalListView {

    InternalListViewSdk9(PullToRefreshListView owner, Context context, AttributeSet attrs) {
        super(owner, context, attrs);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, 0, 0,
                isTouchEvent);
    }
}
