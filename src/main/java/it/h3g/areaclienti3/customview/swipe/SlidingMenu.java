package it.h3g.areaclienti3.customview.swipe;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A side menu for a whole activity. It takes the activity's window content and moves it aside to
 * show the menu behind it: open() slides the content right to show the menu (setMenuLayout) on
 * the left; the panel set with setContentLayout lies on the right. While the content is aside, a
 * tap on it closes the menu and a drag moves it.
 */
public class SlidingMenu extends FrameLayout {

    /** Part of the screen the open content keeps visible. */
    private static final int VISIBLE_CONTENT_DP = 60;

    /** The container of the activity's content; it is scrolled sideways. */
    final PaddedLinearLayout content;
    /** Receives the status bar insets (the menus' frame). */
    final View paddingTarget;
    final Scroller scroller;
    final ScrollLeftTouchHandler leftHandler;
    final ScrollRightTouchHandler rightHandler;
    int leftWidth;
    int rightWidth;
    int leftDuration = 300;
    int rightDuration = 300;

    private final FrameLayout menuFrame;
    private final FrameLayout leftPanel;
    private final FrameLayout rightPanel;
    private final SwipeClickView clickView;

    public SlidingMenu(Activity activity) {
        super(activity);
        scroller = new Scroller(activity, new DecelerateInterpolator());
        leftHandler = new ScrollLeftTouchHandler(this);
        rightHandler = new ScrollRightTouchHandler(this);

        menuFrame = new FrameLayout(activity);
        leftPanel = new FrameLayout(activity);
        rightPanel = new FrameLayout(activity);
        menuFrame.addView(leftPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
        menuFrame.addView(rightPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        paddingTarget = menuFrame;
        addView(menuFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        content = new PaddedLinearLayout(this, activity);
        content.setOrientation(LinearLayout.VERTICAL);
        FrameLayout contentFrame = new FrameLayout(activity);
        // The window background goes with the content, so the menus behind it do not show through
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        if (background != 0) {
            contentFrame.setBackgroundResource(background);
        }
        content.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The window content moves into the sliding container
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View windowContent = decor.getChildAt(0);
        if (windowContent != null) {
            decor.removeView(windowContent);
            contentFrame.addView(windowContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Over the content while it is aside: a tap closes, a drag moves it
        clickView = new SwipeClickView(this, activity);
        clickView.setOnClickListener(new ToggleClickListener(this));
        clickView.setVisibility(View.GONE);
        contentFrame.addView(clickView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The left menu, shown by open(). */
    public void setMenuLayout(int layoutResId) {
        leftPanel.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, leftPanel, true);
    }

    /** The right panel. */
    public void setContentLayout(int layoutResId) {
        rightPanel.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, rightPanel, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int panelWidth = Math.max(0, w - Math.round(VISIBLE_CONTENT_DP * getResources().getDisplayMetrics().density));
        leftWidth = panelWidth;
        rightWidth = panelWidth;
        leftPanel.getLayoutParams().width = panelWidth;
        rightPanel.getLayoutParams().width = panelWidth;
        leftPanel.requestLayout();
        rightPanel.requestLayout();
    }

    @Override
    @SuppressWarnings("deprecation")
    protected boolean fitSystemWindows(Rect insets) {
        content.applyPadding(insets);
        return true;
    }

    public boolean isAnimating() {
        return !scroller.isFinished();
    }

    /** At rest with the content aside. */
    public boolean isOpen() {
        return !isAnimating() && content.getScrollX() != 0;
    }

    /** At rest with the content in place. */
    public boolean isClosed() {
        return !isAnimating() && content.getScrollX() == 0;
    }

    public void open() {
        if (!isEnabled() || !isClosed()) {
            return;
        }
        clickView.setVisibility(View.VISIBLE);
        scroller.startScroll(0, 0, -leftWidth, 0, leftDuration);
        invalidate();
    }

    public void close() {
        int scX = content.getScrollX();
        if (scX == 0) {
            return;
        }
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scroller.startScroll(scX, 0, -scX, 0, scX < 0 ? leftDuration : rightDuration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            content.scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        } else {
            clickView.setVisibility(content.getScrollX() != 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A touch on the content while it is aside: handed to the side that is open.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int scX = content.getScrollX();
        if (scX < 0) {
            leftHandler.handleTouch(event);
        } else if (scX > 0) {
            rightHandler.handleTouch(event);
        }
        return true;
    }
}
