/*
 * Toggles another view open or closed on click, running an ExpandAnimation on that view and a flip
 * animation on the owning row's arrow icon. onClick reads the other view's current visibility and
 * calls expand or collapse. Each call builds a new ExpandAnimation, while the two arrow animations
 * are loaded once in the constructor and reused.
 */
package it.h3g.areaclienti3.customview;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.material.font.ExpandAnimation;

public class ExpandListener implements View.OnClickListener {
    final ExpandableRow row;
    private View otherView;
    private boolean startExpanded;
    private Animation expandAnim;
    private Animation collapseAnim;
    private boolean first = false;

    public ExpandListener(ExpandableRow row, View otherView, boolean startExpanded) {
        this.row = row;
        this.otherView = otherView;
        this.startExpanded = startExpanded;
        this.first = false;
        this.expandAnim = AnimationUtils.loadAnimation(row.context,
                R.anim.flip_in);
        this.collapseAnim = AnimationUtils.loadAnimation(row.context,
                R.anim.flip_out);
    }

    @Override
    public void onClick(View v) {
        // With no other view, clicks do nothing; an INVISIBLE view matches neither branch, so it
        // is also left as it is.
        if (otherView != null) {
            if (otherView.getVisibility() == View.VISIBLE) {
                collapse(otherView);
                this.first = false;
            } else if (otherView.getVisibility() == View.GONE) {
                expand(otherView);
                this.first = true;
            }
        }
    }

    public void expand(final View v) {
        ExpandAnimation exp = new ExpandAnimation(v, true);
        v.startAnimation(exp);
        row.arrowIcon.startAnimation(expandAnim);
    }

    public void collapse(View v) {
        ExpandAnimation exp = new ExpandAnimation(v, false);
        v.startAnimation(exp);
        row.arrowIcon.startAnimation(collapseAnim);
    }
}
