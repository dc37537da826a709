package it.h3g.areaclienti3.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView inside a PullToRefreshScrollView. An overscroll past the top or the bottom
 * (a fling that ends against an edge) is handed to the pull, as if the user had pulled it.
 */
class InternalScrollViewSdk9 extends ScrollView {

    final PullToRefreshScrollView owner;

    InternalScrollViewSdk9(PullToRefreshScrollView owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // The ScrollView itself never overscrolls: the pull-to-refresh container does the
        // visible part.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, 0, 0,
                isTouchEvent);
    }
}
