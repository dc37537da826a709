package it.h3g.areaclienti3.material.library.pulltorefresh;

import android.view.View;

/**
 * Called when the user has pulled far enough and let go.
 */
public interface OnRefreshListener<V extends View> {

    void onRefresh(PullToRefreshBase<V> refreshView);
}
