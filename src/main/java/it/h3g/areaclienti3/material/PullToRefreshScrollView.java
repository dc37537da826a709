/*
 * Implements pull-to-refresh around a vertical ScrollView, which gets the id R.id.scrollview. The
 * base class creates the scroll view through createRefreshableView. It then calls
 * isReadyForPullStart and isReadyForPullEnd to decide whether a pull gesture may begin at the top
 * or the bottom edge.
 */
package it.h3g.areaclienti3.material;

import it.h3g.areaclienti3.R;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import it.h3g.areaclienti3.material.library.pulltorefresh.PullMode;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullToRefreshBase;
import it.h3g.areaclienti3.material.library.pulltorefresh.ScrollDirection;

/**
 * Very simple implementation of the {@link PullToRefreshBase} functionality
 * for a ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase {

    @Override
    public final ScrollDirection getPullToRefreshScrollDirection() {
        return ScrollDirection.VERTICAL;
    }

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollView(Context context, PullMode mode) {
        super(context, mode);
    }

    public PullToRefreshScrollView(Context context, PullMode mode, Class loadingLayoutProxy) {
        super(context, mode, loadingLayoutProxy);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
   		return createScrollView(context, attrs);
   	}

    @Override
    protected boolean isReadyForPullStart() {
        // A pull from the start is allowed only when the scroll view is exactly at its top, with
        // scrollY 0.
        return ((ScrollView) refreshableView).getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // The check uses only the first child, since a ScrollView holds a single content child.
        View scrollViewChild = ((ScrollView) refreshableView).getChildAt(0);
        if (scrollViewChild != null) {
            // Ready once scrollY reaches the child height minus this container's height. For
            // example, a 2000px child in an 800px container becomes ready at scrollY 1200, and a
            // child shorter than the container is ready at once.
            return ((ScrollView) refreshableView).getScrollY() >= (scrollViewChild.getHeight() - getHeight());
        }
        // With no content child, a pull from the end never starts.
        return false;
    }
    
    protected ScrollView createScrollView(Context context, AttributeSet attrs) {
		final ScrollView sv;
		// On API 9 and above InternalScrollViewSdk9 is used and receives this container; older
		// versions get a plain ScrollView.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			sv = new InternalScrollViewSdk9(this, context, attrs);
		} else {
			sv = new ScrollView(context, attrs);
		}
		sv.setId(R.id.scrollview);
		return sv;
	}
}
