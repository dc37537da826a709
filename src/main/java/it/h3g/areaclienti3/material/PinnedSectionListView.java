/*
 * The internal scroll listener forwards each event to the caller's listener, then calls
 * updatePinnedSection. That method finds the header of the first visible row, gets a view for it
 * from the adapter, measures and lays it out, and computes how far the next header pushes it up.
 * dispatchDraw paints that view and its shadow over the rows, after they are drawn. Setting an
 * adapter or turning pinning off clears the pinned state.
 */
package it.h3g.areaclienti3.material;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the header of the section being scrolled pinned at its top, with a
 * shadow under it. The adapter tells the header rows apart (SectionHeaderCheck); with another
 * adapter, or with pinning off, it is a plain ListView.
 */
public class PinnedSectionListView extends ListView {

    /**
     * Converted to pixels in init; at density 2 the shadow is 16 px tall.
     */
    private static final int SHADOW_HEIGHT_DP = 8;

    private boolean pinningEnabled = true;
    private boolean shadowVisible = true;
    private GradientDrawable shadowDrawable;
    private int shadowHeight;

    /** The header drawn at the top, its adapter position and the offset pushing it up. */
    private View pinnedView;
    /**
     * -1 means nothing is pinned; updatePinnedSection compares against it to rebuild the view only
     * when the section changes.
     */
    private int pinnedPosition = -1;
    /**
     * Zero or negative; a negative value draws the pinned header that many pixels higher.
     */
    private int pinnedOffset;

    /**
     * The caller's listener; the internal one stays registered with the ListView and forwards to
     * it.
     */
    private OnScrollListener delegateScrollListener;

    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (delegateScrollListener != null) {
                delegateScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (delegateScrollListener != null) {
                delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            updatePinnedSection(firstVisibleItem, visibleItemCount);
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Calls super because the overridden setOnScrollListener only stores a delegate; this
        // registers the listener that drives pinning.
        super.setOnScrollListener(scrollListener);
        shadowHeight = Math.round(SHADOW_HEIGHT_DP * getResources().getDisplayMetrics().density);
        // The gradient runs downward from opaque grey to fully transparent grey.
        shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#ffa0a0a0"), Color.parseColor("#50a0a0a0"), Color.parseColor("#00a0a0a0")});
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Stores the listener without replacing the internal one, so pinning keeps working and the
        // caller still gets each event.
        delegateScrollListener = listener;
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        invalidate();
    }

    public void setPinningEnabled(boolean enabled) {
        pinningEnabled = enabled;
        if (!enabled) {
            clearPinnedSection();
        }
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Cleared first because the pinned view and its position belong to the old adapter's rows.
        clearPinnedSection();
        super.setAdapter(adapter);
    }

    /**
     * The position of the section header that the row at position belongs to (the row itself if
     * it is a header), or -1 when no header comes at or before it.
     */
    int findSectionPosition(int position) {
        ListAdapter adapter = getAdapter();
        // Adapters without SectionHeaderCheck, and positions past the last item, give -1, so
        // nothing is pinned.
        if (!(adapter instanceof SectionHeaderCheck) || position >= adapter.getCount()) {
            return -1;
        }
        SectionHeaderCheck sections = (SectionHeaderCheck) adapter;
        // Walks back row by row until a header type is found. Example: headers at 0 and 5;
        // position 7 gives 5, position 3 gives 0.
        for (int i = position; i >= 0; i--) {
            if (sections.isSectionHeader(adapter.getItemViewType(i))) {
                return i;
            }
        }
        return -1;
    }

    private void clearPinnedSection() {
        pinnedView = null;
        pinnedPosition = -1;
        pinnedOffset = 0;
    }

    private void updatePinnedSection(int firstVisibleItem, int visibleItemCount) {
        if (!pinningEnabled || visibleItemCount == 0) {
            clearPinnedSection();
            return;
        }
        int sectionPosition = findSectionPosition(firstVisibleItem);
        // A header already at the top in full needs no copy over it
        View firstChild = getChildAt(0);
        // With no header there is nothing to pin; when the first visible row is itself a header
        // whose top lies at or below the list's top padding, the real row already shows in full.
        if (sectionPosition < 0 || (sectionPosition == firstVisibleItem && firstChild != null
                && firstChild.getTop() >= getListPaddingTop())) {
            clearPinnedSection();
            return;
        }
        // getView with no convertView gives a fresh view; it is measured to the list width minus
        // padding at its natural height and laid out at 0,0, so getHeight() is valid in the offset
        // loop and in dispatchDraw.
        if (sectionPosition != pinnedPosition) {
            pinnedView = getAdapter().getView(sectionPosition, null, this);
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getListPaddingLeft() - getListPaddingRight(),
                    MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedView.measure(widthSpec, heightSpec);
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
            pinnedPosition = sectionPosition;
        }

        // The next header pushes the pinned one up as it arrives
        pinnedOffset = 0;
        // Only the first header below the pinned one counts. Example: pinned height 40, top
        // padding 0, next header top 25; bottom is 40, so the offset is 25 - 40 = -15.
        for (int i = 1; i < visibleItemCount; i++) {
            int position = firstVisibleItem + i;
            if (findSectionPosition(position) == position) {
                View next = getChildAt(i);
                if (next != null) {
                    int bottom = pinnedView.getHeight() + getListPaddingTop();
                    if (next.getTop() < bottom) {
                        pinnedOffset = next.getTop() - bottom;
                    }
                }
                break;
            }
        }
        // Redraws so dispatchDraw picks up the new view or offset.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the pinned header over the rows.
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            int left = getListPaddingLeft();
            int top = getListPaddingTop() + pinnedOffset;
            canvas.save();
            // The clip starts at the top padding, so the part pushed up by a negative offset is
            // hidden; it reaches down to include the shadow when shown.
            canvas.clipRect(left, getListPaddingTop(), left + pinnedView.getWidth(),
                    getListPaddingTop() + pinnedView.getHeight() + (shadowVisible ? shadowHeight : 0));
            // The pinned view's origin goes to the left padding and the offset top; the shadow
            // bounds below follow that origin.
            canvas.translate(left, top);
            drawChild(canvas, pinnedView, getDrawingTime());
            if (shadowVisible) {
                shadowDrawable.setBounds(0, pinnedView.getHeight(), pinnedView.getWidth(),
                        pinnedView.getHeight() + shadowHeight);
                shadowDrawable.draw(canvas);
            }
            canvas.restore();
        }
    }
}
