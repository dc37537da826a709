/*
 * A LinearLayout whose applyPadding copies only the left and top insets of the given rectangle
 * onto the menu's padding target, sets its right and bottom padding to zero, then requests a new
 * layout pass.
 */
package it.h3g.areaclienti3.customview.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.widget.LinearLayout;

class PaddedLinearLayout extends LinearLayout {
    final SlidingMenu owner;
    final SlidingMenu card;

    public PaddedLinearLayout(SlidingMenu owner, Context context) {
        super(context);
        this.owner = owner;
        this.card = owner;
    }

    public void applyPadding(Rect padding) {
        owner.paddingTarget.setPadding(padding.left, padding.top, 0, 0);
        requestLayout();
    }
}
