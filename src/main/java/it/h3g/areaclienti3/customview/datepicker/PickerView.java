/*
 * A vertical wheel picker drawn by hand: the adapter's views sit in a private LinearLayout that is
 * never attached as a child, so it is measured, laid out and drawn from onMeasure, onLayout and
 * onDraw. rebuildItems keeps only the rows around the current value and recycles the rest. Drags,
 * flings, taps and setCurrentItem all move the wheel through doScroll, which turns a pixel offset
 * into value changes. Animations run frame by frame in scrollStep, end in justify, and then
 * finishScrolling tells the scroll and selection listeners.
 */
package it.h3g.areaclienti3.customview.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of values (a day, a month, a year, ...): a few are shown, the middle one is the
 * current value. It is dragged or flung up and down and always stops on a value; a cyclic wheel
 * goes round from the last value to the first.
 */
public class PickerView extends View {

	private static final int DEFAULT_VISIBLE_ITEMS = 5;
	private static final int SCROLL_DURATION_MS = 400;

	/**
	 * Index of the middle value; setCurrentItem and doScroll keep it within 0 to count - 1.
	 */
	private int currentItem = 0;
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;
	/**
	 * 0 means not measured yet; setViewAdapter resets it so getItemHeight measures again.
	 */
	private int itemHeight = 0;
	private boolean cyclic = false;

	private PickerViewAdapter viewAdapter;
	private LinearLayout itemsLayout;
	/**
	 * The value of itemsLayout's first row; on a cyclic wheel it can be negative or past the
	 * count.
	 */
	private int firstItem;
	private final ViewRecycler recycler = new ViewRecycler(this);

	/** How far (px) the wheel is dragged away from the current value. */
	private int scrollingOffset;
	/**
	 * Makes onScrollStarted fire once per movement, and lets finishScrolling notify only after a
	 * movement began.
	 */
	private boolean scrollingPerformed;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	/**
	 * Scroller position already applied; each animation starts at 0, so it is reset before each
	 * one.
	 */
	private int lastScrollY;

	private final Paint centerPaint = new Paint();

	private final List<ValueChangeListener> changingListeners = new ArrayList<ValueChangeListener>();
	private final List<ScrollListener> scrollingListeners = new ArrayList<ScrollListener>();
	private final List<ItemSelectedListener> selectedListeners = new ArrayList<ItemSelectedListener>();

	/** One step of a fling, a turn or a justification; it ends by resting on a value. */
	private final Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			boolean more = scroller.computeScrollOffset();
			if (more) {
				int currY = scroller.getCurrY();
				// Sign example: scroll(2) with h = 50 runs currY from 0 to 100, so doScroll gets
				// negative deltas and the values above the middle move up.
				int delta = lastScrollY - currY;
				lastScrollY = currY;
				if (delta != 0) {
					doScroll(delta);
				}
			}
			// At the end a fling or turn is followed by justify; the end of that justification
			// finishes the movement.
			if (more && !scroller.isFinished()) {
				postOnAnimation(this);
			} else if (!justifying) {
				justify();
			} else {
				justifying = false;
				finishScrolling();
			}
		}
	};
	/**
	 * True while justify's animation runs, so scrollStep finishes instead of justifying again.
	 */
	private boolean justifying;

	public PickerView(Context context) {
		this(context, null);
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context, new DecelerateInterpolator());
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A touch stops a fling or turn that is still running
				scroller.forceFinished(true);
				removeCallbacks(scrollStep);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				startScrolling();
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				// The widest int bounds leave the fling unclamped; doScroll stops a non cyclic
				// wheel at its ends.
				scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
				justifying = false;
				startScrolling();
				postOnAnimation(scrollStep);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// A tap on a value above or below the middle one turns the wheel to it
				int items = (int) ((e.getY() - getHeight() / 2f) / getItemHeight() + (e.getY() > getHeight() / 2f ? 0.5f : -0.5f));
				if (items != 0 && isValidItemIndex(currentItem + items)) {
					scroll(items);
				}
				return true;
			}
		});
		centerPaint.setColor(Color.argb(40, 21, 101, 192));
	}

	public void setViewAdapter(PickerViewAdapter adapter) {
		viewAdapter = adapter;
		// Recycled views and rows came from the old adapter, so they are all dropped.
		recycler.clearViews();
		if (itemsLayout != null) {
			itemsLayout.removeAllViews();
		}
		itemHeight = 0;
		invalidateLayout();
	}

	public PickerViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public boolean isCyclic() {
		return cyclic;
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidateLayout();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		invalidateLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Moves to the value at index; animated, the wheel turns to it. Outside the values a cyclic
	 * wheel goes round, another ignores the call.
	 */
	public void setCurrentItem(int index, boolean animated) {
		int count = viewAdapter != null ? viewAdapter.getItemsCount() : 0;
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// Wrap example with 12 values: -1 becomes 11, 13 becomes 1.
			while (index < 0) {
				index += count;
			}
			index %= count;
		}
		if (index == currentItem) {
			return;
		}
		if (animated) {
			int itemsToScroll = index - currentItem;
			if (cyclic) {
				// the shorter way round
				int scroll = count + Math.min(index, currentItem) - Math.max(index, currentItem);
				if (scroll < Math.abs(itemsToScroll)) {
					itemsToScroll = itemsToScroll < 0 ? scroll : -scroll;
				}
			}
			scroll(itemsToScroll);
		} else {
			// Direct jump: the drag offset is cleared and each ValueChangeListener hears old and
			// new index.
			scrollingOffset = 0;
			int old = currentItem;
			currentItem = index;
			for (ValueChangeListener listener : changingListeners) {
				listener.onValueChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addValueChangeListener(ValueChangeListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollListener(ScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addItemSelectedListener(ItemSelectedListener listener) {
		selectedListeners.add(listener);
	}

	private void invalidateLayout() {
		requestLayout();
		invalidate();
	}

	/**
	 * On a cyclic wheel with values, any index is valid because it wraps.
	 */
	private boolean isValidItemIndex(int index) {
		return viewAdapter != null && viewAdapter.getItemsCount() > 0
				&& (cyclic || (index >= 0 && index < viewAdapter.getItemsCount()));
	}

	/**
	 * The height of one value's row, measured on the first value.
	 */
	private int getItemHeight() {
		if (itemHeight != 0) {
			return itemHeight;
		}
		if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
			if (itemsLayout == null) {
				itemsLayout = new LinearLayout(getContext());
				itemsLayout.setOrientation(LinearLayout.VERTICAL);
			}
			// The sample view measures the row height but is not added to itemsLayout.
			View sample = viewAdapter.getItem(0, null, itemsLayout);
			int width = getWidth() > 0 ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			sample.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = sample.getMeasuredHeight();
		}
		// Fallback when nothing could be measured, at least 1 so doScroll and justify never divide
		// by zero: height 250 with 5 visible gives 50.
		return itemHeight != 0 ? itemHeight : Math.max(1, getHeight() / visibleItems);
	}

	/**
	 * The values to lay out: those shown plus one more at each end, and those the drag uncovers.
	 */
	private IntRange getItemsRange() {
		// Example: 5 visible, no drag, h 50: half 3 and extra 1, so the arguments are currentItem
		// - 4 and 9.
		int half = visibleItems / 2 + 1;
		int extra = itemHeight > 0 ? Math.abs(scrollingOffset) / itemHeight + 1 : 0;
		return new IntRange(currentItem - half - extra, 2 * (half + extra) + 1);
	}

	private void rebuildItems() {
		if (itemsLayout == null) {
			itemsLayout = new LinearLayout(getContext());
			itemsLayout.setOrientation(LinearLayout.VERTICAL);
		}
		IntRange range = getItemsRange();
		if (itemsLayout.getChildCount() > 0) {
			// Rows still in range are kept and firstItem moves past the dropped ones.
			firstItem = recycler.removeInvalidViews(itemsLayout, firstItem, range);
		} else {
			firstItem = range.getStart();
		}
		// Nothing reusable: every row is dropped and the rows restart from the range start.
		if (itemsLayout.getChildCount() == 0 || !range.contains(firstItem)) {
			recycler.removeInvalidViews(itemsLayout, firstItem, new IntRange());
			firstItem = range.getStart();
		}
		// Rows above are added at the top; firstItem follows each row added.
		for (int i = firstItem - 1; i >= range.getStart(); i--) {
			if (addItemView(i, true)) {
				firstItem = i;
			}
		}
		// Value after the last row; rows are appended from there to the range end.
		int index = firstItem + itemsLayout.getChildCount();
		for (int i = index; i <= range.getEnd(); i++) {
			addItemView(i, false);
		}
	}

	private boolean addItemView(int index, boolean atStart) {
		View view = getItemView(index);
		if (view == null) {
			return false;
		}
		if (atStart) {
			itemsLayout.addView(view, 0);
		} else {
			itemsLayout.addView(view);
		}
		return true;
	}

	private View getItemView(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return null;
		}
		int count = viewAdapter.getItemsCount();
		// Past the ends of a non cyclic wheel a blank row of the same height fills the space,
		// reused from the recycler when it has one.
		if (!isValidItemIndex(index)) {
			// an empty row past the ends of a non cyclic wheel
			View empty = recycler.getGarbageView();
			if (empty == null) {
				empty = new View(getContext());
			}
			empty.setMinimumHeight(getItemHeight());
			return empty;
		}
		// Cyclic wrap of the index, for example -2 with 12 values gives 10.
		while (index < 0) {
			index += count;
		}
		index %= count;
		return viewAdapter.getItem(index, recycler.getCachedView(), itemsLayout);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		rebuildItems();
		int width = MeasureSpec.getSize(widthMeasureSpec);
		itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// Example: h 50 and 5 visible give 250 plus padding, unless the parent fixes the height
		// exactly.
		int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// itemsLayout is not a child of this View, so nothing lays it out unless done here.
		itemsLayout.layout(0, 0, right - left, itemsLayout.getMeasuredHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		rebuildItems();
		// Rows added or removed ask for a layout, even when their number stays the same
		if (itemsLayout.isLayoutRequested()) {
			itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
		}
		int h = getItemHeight();
		// The current value sits in the middle, moved by the drag
		int top = (currentItem - firstItem) * h + (h - getHeight()) / 2;
		canvas.save();
		canvas.translate(0, -top + scrollingOffset);
		itemsLayout.draw(canvas);
		canvas.restore();

		int center = getHeight() / 2;
		// A translucent band marks the middle row.
		canvas.drawRect(0, center - h / 2f, getWidth(), center + h / 2f, centerPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are consumed even when they do nothing, so they do not reach views below.
		if (!isEnabled() || viewAdapter == null) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			// Keeps a scrolling parent from taking the drag away.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		gestureDetector.onTouchEvent(event);
		// A drag ending without a fling is justified here; a fling justifies when its scrollStep
		// ends.
		if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
			justify();
		}
		return true;
	}

	private void startScrolling() {
		if (!scrollingPerformed) {
			scrollingPerformed = true;
			for (ScrollListener listener : scrollingListeners) {
				listener.onScrollStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (scrollingPerformed) {
			scrollingPerformed = false;
			for (ScrollListener listener : scrollingListeners) {
				listener.onScrollFinished(this);
			}
			// Selection listeners hear only at the end of a movement, with the final value.
			for (ItemSelectedListener listener : selectedListeners) {
				listener.onItemSelected(this, currentItem);
			}
		}
		invalidate();
	}

	/**
	 * Turns the wheel by itemsToScroll values, animated.
	 */
	private void scroll(int itemsToScroll) {
		scroller.forceFinished(true);
		lastScrollY = 0;
		justifying = false;
		startScrolling();
		// Adding scrollingOffset makes the turn also cancel the drag, so it ends exactly on the
		// target value.
		scroller.startScroll(0, 0, 0, itemsToScroll * getItemHeight() + scrollingOffset, SCROLL_DURATION_MS);
		postOnAnimation(scrollStep);
	}

	/**
	 * Brings the wheel to rest on the nearest value.
	 */
	private void justify() {
		int h = getItemHeight();
		int offset = scrollingOffset;
		// Past half a row the wheel goes on to the next value: h 50, offset 30 becomes -20, which
		// carries on to 50, one whole row, so the value changes and the offset ends at 0.
		if (Math.abs(offset) > h / 2) {
			offset += offset < 0 ? h : -h;
		}
		// A leftover of 1 px or less is just cleared, with no animation.
		if (Math.abs(offset) > 1) {
			scroller.forceFinished(true);
			lastScrollY = 0;
			justifying = true;
			scroller.startScroll(0, 0, 0, offset, SCROLL_DURATION_MS);
			postOnAnimation(scrollStep);
		} else {
			scrollingOffset = 0;
			justifying = false;
			finishScrolling();
		}
	}

	/**
	 * Moves the wheel by delta px; whole values passed change the current value.
	 */
	private void doScroll(int delta) {
		scrollingOffset += delta;
		int h = getItemHeight();
		// Whole rows passed (the division truncates toward zero); more than half a row left in
		// fixPos counts as one more value.
		int count = scrollingOffset / h;
		int pos = currentItem - count;
		int itemCount = viewAdapter.getItemsCount();
		int fixPos = scrollingOffset % h;
		if (Math.abs(fixPos) <= h / 2) {
			fixPos = 0;
		}
		if (cyclic && itemCount > 0) {
			if (fixPos > 0) {
				pos--;
				count++;
			} else if (fixPos < 0) {
				pos++;
				count--;
			}
			while (pos < 0) {
				pos += itemCount;
			}
			pos %= itemCount;
		} else {
			// Clamp example: currentItem 1, offset 120, h 50: pos would be -1, so count becomes 1
			// and pos 0; the leftover 70 is cleared below.
			if (pos < 0) {
				count = currentItem;
				pos = 0;
			} else if (pos >= itemCount) {
				count = currentItem - itemCount + 1;
				pos = itemCount - 1;
			} else if (pos > 0 && fixPos > 0) {
				pos--;
				count++;
			} else if (pos < itemCount - 1 && fixPos < 0) {
				pos++;
				count--;
			}
		}
		// setCurrentItem zeroes scrollingOffset, so it is saved and restored less the rows passed.
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos, false);
		} else {
			invalidate();
		}
		scrollingOffset = offset - count * h;
		// A non cyclic wheel cannot be dragged past its ends
		if (!cyclic) {
			if (currentItem == 0 && scrollingOffset > 0) {
				scrollingOffset = 0;
			} else if (currentItem == itemCount - 1 && scrollingOffset < 0) {
				scrollingOffset = 0;
			}
		}
	}
}
