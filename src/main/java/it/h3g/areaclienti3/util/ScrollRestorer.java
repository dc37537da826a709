package it.h3g.areaclienti3.util;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * Once the scroll view has been laid out, scrolls it so that the view with the given id shows, the
 * given height above it; then stops listening.
 */
class ScrollRestorer implements ViewTreeObserver.OnGlobalLayoutListener {

    private final ScrollView scrollView;
    private final int mainViewHeight;
    private final int id;

    ScrollRestorer(ScrollView scrollView, int mainViewHeight, int id) {
        this.scrollView = scrollView;
        this.mainViewHeight = mainViewHeight;
        this.id = id;
    }

    @Override
    public void onGlobalLayout() {
        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        View target = scrollView.findViewById(id);
        if (target != null) {
            scrollView.scrollTo(0, Math.max(0, target.getTop() - mainViewHeight));
        }
    }
}
