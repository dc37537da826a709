/*
 * Animates a View's layout height between zero and its natural height. The constructor picks the
 * direction: expanding measures the view with no size limit to find the target height, sets the
 * height to zero and makes the view visible, while collapsing takes the height from the view's
 * last measure pass. On each frame, applyTransformation writes a linearly interpolated height into
 * the layout params and requests a layout, so the animation must be started on the same view it
 * was built with.
 */
package it.h3g.areaclienti3.material.font;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * Animazione che espande o comprime l'altezza di una View
 */
public class ExpandAnimation extends Animation {
    /**
     * Starting height for a collapse, read from the view's last measure pass in the constructor.
     */
    private int collapsedHeight;
    /**
     * Target height for an expand, measured with UNSPECIFIED specs so the parent's limits do not
     * cap it.
     */
    private int expandedHeight;
    private View view;
    private boolean expanding;

    public ExpandAnimation(View view, boolean expanding, int duration) {
        this.view = view;
        this.expanding = expanding;
        setInterpolator(new LinearInterpolator());
        if (expanding) {//expanding
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            expandedHeight = view.getMeasuredHeight();
            // The height is set to zero before the view is shown, so the first frame does not
            // flash the full content.
            view.getLayoutParams().height = 0;
            view.setVisibility(View.VISIBLE);
            setDuration(duration);
        } else { //collapsing
            collapsedHeight = view.getMeasuredHeight();
            setDuration(duration);
        }
    }

    // La durata in millisecondi e' pari all'altezza della View in pixel
    public ExpandAnimation(View view, boolean expanding) {
        this.view = view;
        this.expanding = expanding;
        setInterpolator(new LinearInterpolator());
        if (expanding) {//expanding
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            expandedHeight = view.getMeasuredHeight();
            view.getLayoutParams().height = 0;
            view.setVisibility(View.VISIBLE);
            // The height in pixels is used as the duration, so a 300 px view expands in 300 ms,
            // about one pixel per millisecond.
            setDuration(expandedHeight);
        } else { //collapsing
            collapsedHeight = view.getMeasuredHeight();
            setDuration(collapsedHeight);
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        super.applyTransformation(interpolatedTime, t);
        if (expanding) {
            // On the last frame the height becomes WRAP_CONTENT instead of the measured number, so
            // later content changes can still resize the view. Before that, a 200 px view at time
            // 0.25 gets 50 px.
            view.getLayoutParams().height = interpolatedTime == 1
                    ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : (int) (expandedHeight * interpolatedTime);
            view.requestLayout();
        } else {
            // At the end the view is hidden with GONE instead of being given height zero; its
            // layout params keep the last height set on an earlier frame.
            if (interpolatedTime == 1) {
                view.setVisibility(View.GONE);
            } else {
                // The height counts down from the start: 200 px at time 0.25 gives 200 - 50 = 150
                // px.
                view.getLayoutParams().height = collapsedHeight - (int) (collapsedHeight * interpolatedTime);
                view.requestLayout();
            }
        }
    }

    /**
     * Returning true tells the framework that this animation changes the view's bounds, not only
     * its drawing.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
