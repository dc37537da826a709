/*
 * Lets a grid report the full height of its content when expanded, so an outer ScrollView scrolls
 * it instead of the grid scrolling itself; when not expanded it measures like a normal GridView.
 */
package it.h3g.areaclienti3.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * A GridView that, once expanded, is as tall as all its rows, to sit inside a ScrollView.
 */
public class ExpandableHeightGridView extends GridView {

    private boolean expanded = false;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * requestLayout makes the change take effect on the next measure pass.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec's size bits can hold, and
            // AT_MOST lets the grid take as much height as its rows need.
            int expandSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(Integer.MAX_VALUE >> 2),
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                // Storing the measured height in the layout params keeps later layout passes at
                // that height.
                params.height = getMeasuredHeight();
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
