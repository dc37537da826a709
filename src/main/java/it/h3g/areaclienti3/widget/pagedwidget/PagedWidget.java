package it.h3g.areaclienti3.widget.pagedwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.Timer;

/**
 * A row of pages (its children, each as large as the widget) shown one at a time. The user swipes
 * between pages while paging is enabled; with auto scroll on, the next page comes by itself at a
 * fixed interval, back to the first after the last. Dots at the bottom tell the current page.
 */
public class PagedWidget extends ViewGroup {

	private static final int DEFAULT_INTERVAL_MS = 2500;
	private static final int DEFAULT_SWITCH_DURATION_MS = 500;

	/** Runs the page switches on the UI thread, for the timer's AutoPageTask. */
	final Handler handler = new Handler();

	/** The switch to the next page, posted by AutoPageTask. */
	final Runnable switchPageRunnable = new PagedWidgetRunner(this);

	private final Scroller scroller;
	private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int touchSlop;
	private final int minimumFlingVelocity;

	private Timer timer;
	private boolean autoScroll = true;
	private int intervalMs = DEFAULT_INTERVAL_MS;
	private int switchDurationMs = DEFAULT_SWITCH_DURATION_MS;

	private boolean pagingEnabled = true;
	private boolean indicatorVisible = true;
	private int currentPage = 0;

	private VelocityTracker velocityTracker;
	private float lastMotionX;
	private float downX;
	private boolean dragging;

	public PagedWidget(Context context) {
		this(context, null);
	}

	public PagedWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context, new EaseOutInterpolator());
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		setWillNotDraw(false);
	}

	/**
	 * @param autoScroll whether pages switch by themselves
	 * @param intervalMs the time each page stays before the next comes
	 */
	public void configure(boolean autoScroll, int intervalMs) {
		this.autoScroll = autoScroll;
		if (intervalMs > 0) {
			this.intervalMs = intervalMs;
		}
		if (timer != null) {
			// restart with the new interval, or stop
			stopAutoScroll();
			startAutoScroll();
		}
	}

	/**
	 * @param autoScroll whether pages switch by themselves
	 * @param durationMs how long a switch from one page to the next takes
	 */
	public void setAnimation(boolean autoScroll, int durationMs) {
		this.autoScroll = autoScroll;
		if (durationMs >= 0) {
			this.switchDurationMs = durationMs;
		}
		if (!autoScroll) {
			stopAutoScroll();
		}
	}

	/**
	 * Starts switching pages at the interval, if auto scroll is on.
	 */
	public void startAutoScroll() {
		if (!autoScroll || timer != null) {
			return;
		}
		timer = new Timer("PagedWidget", true);
		timer.schedule(new AutoPageTask(this), intervalMs, intervalMs);
	}

	public void stopAutoScroll() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		handler.removeCallbacks(switchPageRunnable);
	}

	public void enablePaging() {
		pagingEnabled = true;
	}

	public void disablePaging() {
		pagingEnabled = false;
	}

	public void hideIndicator() {
		indicatorVisible = false;
		invalidate();
	}

	public int getPageCount() {
		return getChildCount();
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * Back to the first page at once.
	 */
	public void resetScroll() {
		scroller.forceFinished(true);
		currentPage = 0;
		scrollTo(0, 0);
		invalidate();
	}

	/**
	 * Goes to the next page, the first after the last. Nothing happens with fewer than two pages
	 * or while the user drags.
	 */
	void switchPage() {
		if (getPageCount() < 2 || dragging) {
			return;
		}
		snapToPage((currentPage + 1) % getPageCount());
	}

	private void snapToPage(int page) {
		page = Math.max(0, Math.min(page, getPageCount() - 1));
		currentPage = page;
		int target = page * getWidth();
		int delta = target - getScrollX();
		scroller.startScroll(getScrollX(), 0, delta, 0, switchDurationMs);
		invalidate();
	}

	@Override
	public void removeAllViews() {
		super.removeAllViews();
		resetScroll();
	}

	@Override
	public void removeView(View view) {
		super.removeView(view);
		if (currentPage >= getPageCount()) {
			resetScroll();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAutoScroll();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp != null ? lp.height : LayoutParams.WRAP_CONTENT);
			child.measure(childWidthSpec, childHeightSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec)
				: resolveSize(maxHeight, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
		if (changed && scroller.isFinished()) {
			scrollTo(currentPage * width, 0);
		}
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!pagingEnabled || getPageCount() < 2) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastMotionX = downX = event.getX();
				dragging = !scroller.isFinished();
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(event.getX() - downX) > touchSlop) {
					dragging = true;
					lastMotionX = event.getX();
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!pagingEnabled || getPageCount() < 2) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				scroller.forceFinished(true);
				lastMotionX = downX = event.getX();
				dragging = true;
				break;
			case MotionEvent.ACTION_MOVE: {
				float x = event.getX();
				int delta = (int) (lastMotionX - x);
				lastMotionX = x;
				int max = (getPageCount() - 1) * getWidth();
				int next = Math.max(0, Math.min(max, getScrollX() + delta));
				scrollTo(next, 0);
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = velocityTracker.getXVelocity();
				int width = getWidth();
				int page = width > 0 ? (getScrollX() + width / 2) / width : currentPage;
				// A fling goes one page in its direction
				if (velocity > minimumFlingVelocity && page >= currentPage) {
					page = currentPage - 1;
				} else if (velocity < -minimumFlingVelocity && page <= currentPage) {
					page = currentPage + 1;
				}
				snapToPage(page);
				velocityTracker.recycle();
				velocityTracker = null;
				dragging = false;
				break;
			}
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int count = getPageCount();
		if (!indicatorVisible || count < 2) {
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		float radius = 3 * density;
		float gap = 10 * density;
		float totalWidth = (count - 1) * gap;
		// Drawn in view coordinates, so the scroll is added back
		float startX = getScrollX() + (getWidth() - totalWidth) / 2f;
		float y = getHeight() - 8 * density;
		for (int i = 0; i < count; i++) {
			indicatorPaint.setColor(i == currentPage ? Color.WHITE : Color.argb(128, 255, 255, 255));
			canvas.drawCircle(startX + i * gap, y, radius, indicatorPaint);
		}
	}
}
