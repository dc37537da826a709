package it.h3g.areaclienti3.material.library.pulltorefresh.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullMode;
import it.h3g.areaclienti3.material.library.pulltorefresh.ScrollDirection;

/**
 * The indicator shown at one end of a PullToRefreshBase: a text that follows the pull ("pull",
 * "release", "refreshing"), a last-update line and a spinner while refreshing.
 */
public class LoadingLayout extends FrameLayout {

    private final ViewGroup innerLayout;
    private final TextView headerText;
    private final TextView subHeaderText;
    private final ProgressBar headerProgress;

    private final CharSequence pullLabel;
    private final CharSequence refreshingLabel;
    private final CharSequence releaseLabel;

    public LoadingLayout(Context context, PullMode mode, ScrollDirection direction, TypedArray attrs) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this);

        innerLayout = (ViewGroup) findViewById(R.id.ptr_id_header);
        headerText = (TextView) innerLayout.findViewById(R.id.pull_to_refresh_text);
        subHeaderText = (TextView) innerLayout.findViewById(R.id.pull_to_refresh_sub_text);
        headerProgress = (ProgressBar) innerLayout.findViewById(R.id.pull_to_refresh_progress);

        // The header sits above the content and shows its bottom edge first; the footer the
        // other way round.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) innerLayout.getLayoutParams();
        if (mode == PullMode.PULL_FROM_END) {
            lp.gravity = Gravity.TOP;
            pullLabel = context.getString(R.string.pull_to_refresh_from_bottom_pull_label);
            refreshingLabel = context.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
            releaseLabel = context.getString(R.string.pull_to_refresh_from_bottom_release_label);
        } else {
            lp.gravity = Gravity.BOTTOM;
            pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
            refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
            releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        }
        pullStarted();
    }

    /**
     * Height of the visible part (texts and spinner), the distance to pull before a release
     * refreshes.
     */
    public final int getContentSize() {
        return innerLayout.getHeight();
    }

    /** Back to the first state of a pull: the "pull" text, no spinner. */
    public final void pullStarted() {
        headerText.setText(pullLabel);
        headerProgress.setVisibility(View.GONE);
        subHeaderText.setVisibility(TextUtils.isEmpty(subHeaderText.getText()) ? View.GONE : View.VISIBLE);
    }

    public final void releaseToRefresh() {
        headerText.setText(releaseLabel);
    }

    public final void refreshing() {
        headerText.setText(refreshingLabel);
        headerProgress.setVisibility(View.VISIBLE);
    }

    /** Makes the texts and spinner visible again after hide(). */
    public final void show() {
        if (headerText.getVisibility() == View.INVISIBLE) {
            headerText.setVisibility(View.VISIBLE);
        }
        if (headerProgress.getVisibility() == View.INVISIBLE) {
            headerProgress.setVisibility(View.VISIBLE);
        }
        if (subHeaderText.getVisibility() == View.INVISIBLE) {
            subHeaderText.setVisibility(View.VISIBLE);
        }
    }

    /** Hides the texts and spinner while keeping their room. */
    public final void hide() {
        if (headerText.getVisibility() == View.VISIBLE) {
            headerText.setVisibility(View.INVISIBLE);
        }
        if (headerProgress.getVisibility() == View.VISIBLE) {
            headerProgress.setVisibility(View.INVISIBLE);
        }
        if (subHeaderText.getVisibility() == View.VISIBLE) {
            subHeaderText.setVisibility(View.INVISIBLE);
        }
    }

    public void setLastUpdatedLabel(CharSequence label) {
        subHeaderText.setText(label);
        subHeaderText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    /**
     * The whole layout is as tall as the pull may go; the visible part keeps its own height.
     */
    public final void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        requestLayout();
    }
}
