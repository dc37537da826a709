package it.h3g.areaclienti3.material.library.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.material.library.pulltorefresh.layout.LoadingLayout;

/**
 * A container that holds one refreshable view (created by the subclass) between a header and a
 * footer LoadingLayout. Pulling the content past its start (or end) shows the indicator; letting
 * go once the indicator is fully shown starts a refresh and calls the OnRefreshListener, and
 * onRefreshComplete() puts everything back.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** The pull moves the content by the finger travel divided by this. */
    static final float FRICTION = 2.0f;

    static final int SMOOTH_SCROLL_DURATION_MS = 200;

    /** The view that is pulled: the subclass's ScrollView, ListView, ... */
    protected T refreshableView;

    private FrameLayout refreshableViewWrapper;

    private PullMode mode = PullMode.PULL_FROM_START;
    private PullMode currentMode;
    private State state = State.RESET;

    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private Class loadingLayoutClass;

    private boolean showViewWhileRefreshing = true;
    private boolean scrollingWhileRefreshingEnabled = false;
    private boolean layoutVisibilityChangesEnabled = true;

    private boolean isBeingDragged = false;
    private float initialMotionX, initialMotionY;
    private float lastMotionX, lastMotionY;
    private int touchSlop;

    private OnRefreshListener<T> onRefreshListener;
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, PullMode mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    /**
     * @param loadingLayoutProxy the LoadingLayout class to build the header and footer from; it
     *                           needs LoadingLayout's constructor. Null gives LoadingLayout.
     */
    public PullToRefreshBase(Context context, PullMode mode, Class loadingLayoutProxy) {
        super(context);
        this.mode = mode;
        this.loadingLayoutClass = loadingLayoutProxy;
        init(context, null);
    }

    /**
     * The axis this view is pulled along.
     */
    public abstract ScrollDirection getPullToRefreshScrollDirection();

    /**
     * Creates the view to be pulled. Called once, from the constructor.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the refreshable view shows its start, so a pull from the start may begin.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * True when the refreshable view shows its end, so a pull from the end may begin.
     */
    protected abstract boolean isReadyForPullEnd();

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        if (a.hasValue(R.styleable.PullToRefresh_ptrMode)) {
            mode = PullMode.fromAttrValue(a.getInteger(R.styleable.PullToRefresh_ptrMode, 0));
        }
        currentMode = mode;

        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        super.addView(refreshableViewWrapper, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        headerLayout = createLoadingLayout(context, PullMode.PULL_FROM_START, a);
        footerLayout = createLoadingLayout(context, PullMode.PULL_FROM_END, a);

        if (a.hasValue(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled)) {
            scrollingWhileRefreshingEnabled = a.getBoolean(
                    R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled, false);
        }

        // Let the subclass read its own attributes, then recycle them
        handleStyledAttributes(a);
        a.recycle();

        updateUIForMode();
    }

    /**
     * Children given in a layout file go into the refreshable view, not next to it.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    /**
     * Builds a header (PULL_FROM_START) or footer (PULL_FROM_END) indicator.
     */
    protected LoadingLayout createLoadingLayout(Context context, PullMode mode, TypedArray attrs) {
        if (loadingLayoutClass != null) {
            try {
                Constructor c = loadingLayoutClass.getConstructor(Context.class, PullMode.class,
                        ScrollDirection.class, TypedArray.class);
                return (LoadingLayout) c.newInstance(context, mode, getPullToRefreshScrollDirection(), attrs);
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot create loading layout " + loadingLayoutClass, e);
            }
        }
        LoadingLayout layout = new LoadingLayout(context, mode, getPullToRefreshScrollDirection(), attrs);
        layout.setVisibility(View.INVISIBLE);
        return layout;
    }

    /**
     * Reads the subclass's attributes. The array is recycled after this returns.
     */
    protected void handleStyledAttributes(TypedArray a) {
    }

    /**
     * Puts the header and footer where the mode needs them.
     */
    private void updateUIForMode() {
        if (headerLayout.getParent() != null) {
            ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
        }
        if (footerLayout.getParent() != null) {
            ((ViewGroup) footerLayout.getParent()).removeView(footerLayout);
        }

        if (mode == PullMode.GOOGLE_STYLE) {
            // The indicator lies over the top of the content, which does not move.
            refreshableViewWrapper.addView(headerLayout, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            headerLayout.setVisibility(View.GONE);
        } else if (mode.permitsPullFromStart()) {
            super.addView(headerLayout, 0, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (mode.permitsPullFromEnd()) {
            super.addView(footerLayout, -1, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        refreshLoadingViewsSize();

        // DISABLED and MANUAL_REFRESH_ONLY keep the start as the current end
        currentMode = (mode != PullMode.PULL_FROM_END) ? PullMode.PULL_FROM_START : PullMode.PULL_FROM_END;
        if (mode == PullMode.GOOGLE_STYLE) {
            currentMode = PullMode.GOOGLE_STYLE;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        // The refreshable view keeps the height of this view, whatever the indicators take
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) refreshableViewWrapper.getLayoutParams();
        if (lp.height != h) {
            lp.height = h;
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    /**
     * The header and footer are as tall as the farthest pull and sit outside the padding, so
     * they show only when the content is scrolled.
     */
    private void refreshLoadingViewsSize() {
        int maximumPullScroll = Math.round(getHeight() / FRICTION);
        int pTop = 0, pBottom = 0;
        if (mode != PullMode.GOOGLE_STYLE && mode.permitsPullFromStart()) {
            if (maximumPullScroll > 0) {
                headerLayout.setHeight(maximumPullScroll);
            }
            pTop = -maximumPullScroll;
        }
        if (mode.permitsPullFromEnd()) {
            if (maximumPullScroll > 0) {
                footerLayout.setHeight(maximumPullScroll);
            }
            pBottom = -maximumPullScroll;
        }
        setPadding(getPaddingLeft(), pTop, getPaddingRight(), pBottom);
    }

    private int getMaximumPullScroll() {
        return Math.round(getHeight() / FRICTION);
    }

    public final PullMode getMode() {
        return mode;
    }

    public final void setMode(PullMode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            updateUIForMode();
        }
    }

    /**
     * The end being pulled or refreshed now.
     */
    public final PullMode getCurrentMode() {
        return currentMode;
    }

    public final State getState() {
        return state;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final boolean getShowViewWhileRefreshing() {
        return showViewWhileRefreshing;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshingEnabled = enabled;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    /**
     * Ends a refresh: the indicator goes back and the content returns to rest.
     */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    /**
     * A proxy for both indicators, to change their texts together.
     */
    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    protected LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart && mode.permitsPullFromStart()) {
            proxy.addLayout(headerLayout);
        }
        if (includeEnd && mode.permitsPullFromEnd()) {
            proxy.addLayout(footerLayout);
        }
        return proxy;
    }

    protected final LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    protected final LoadingLayout getFooterLayout() {
        return footerLayout;
    }

    protected final int getHeaderSize() {
        return headerLayout.getContentSize();
    }

    protected final int getFooterSize() {
        return footerLayout.getContentSize();
    }

    /**
     * Moves the content by value: negative shows the header, positive the footer. Clamped to the
     * farthest pull; in GOOGLE_STYLE the content never moves.
     */
    protected final void setHeaderScroll(int value) {
        if (currentMode == PullMode.GOOGLE_STYLE || mode == PullMode.GOOGLE_STYLE) {
            return;
        }
        int maximumPullScroll = getMaximumPullScroll();
        value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));

        if (layoutVisibilityChangesEnabled) {
            if (value < 0) {
                headerLayout.setVisibility(View.VISIBLE);
            } else if (value > 0) {
                footerLayout.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.INVISIBLE);
                footerLayout.setVisibility(View.INVISIBLE);
            }
        }
        scrollTo(0, value);
    }

    /**
     * Keeps the indicators visible while the subclass moves the content for a refresh.
     */
    protected final void prepareForRefresh() {
        layoutVisibilityChangesEnabled = false;
    }

    /**
     * Moves the content smoothly to value (see setHeaderScroll).
     */
    protected final void setScrollPosition(int value) {
        smoothScrollTo(value, null);
    }

    private void smoothScrollTo(int value, final Runnable onDone) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        int from = getScrollY();
        if (from == value) {
            scrollAnimator = null;
            if (onDone != null) {
                onDone.run();
            }
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(from, value);
        scrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderScroll((Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onDone != null) {
                    onDone.run();
                }
            }
        });
        scrollAnimator.start();
    }

    final void setState(State state, final boolean... params) {
        this.state = state;
        switch (state) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                onRefreshingState(params.length > 0 && params[0]);
                break;
        }
    }

    private void onPullToRefresh() {
        if (currentMode == PullMode.PULL_FROM_END) {
            footerLayout.pullStarted();
        } else {
            if (currentMode == PullMode.GOOGLE_STYLE) {
                headerLayout.setVisibility(View.VISIBLE);
            }
            headerLayout.pullStarted();
        }
    }

    private void onReleaseToRefresh() {
        if (currentMode == PullMode.PULL_FROM_END) {
            footerLayout.releaseToRefresh();
        } else {
            headerLayout.releaseToRefresh();
        }
    }

    /**
     * Shows the refreshing indicator; with doScroll the content first moves so that it is seen.
     * The listener is called once the content is in place (at once without doScroll).
     */
    protected void onRefreshingState(boolean doScroll) {
        if (mode.permitsPullFromStart()) {
            headerLayout.refreshing();
        }
        if (mode.permitsPullFromEnd()) {
            footerLayout.refreshing();
        }
        if (mode == PullMode.GOOGLE_STYLE) {
            headerLayout.setVisibility(View.VISIBLE);
        }

        Runnable callListener = new Runnable() {
            @Override
            public void run() {
                callRefreshListener();
            }
        };
        if (doScroll) {
            if (showViewWhileRefreshing) {
                int target = currentMode == PullMode.PULL_FROM_END ? getFooterSize() : -getHeaderSize();
                smoothScrollTo(target, callListener);
            } else {
                smoothScrollTo(0, callListener);
            }
        } else {
            callRefreshListener();
        }
    }

    /**
     * Back to rest: indicators reset and the content scrolls back.
     */
    protected void onReset() {
        isBeingDragged = false;
        layoutVisibilityChangesEnabled = true;

        headerLayout.pullStarted();
        footerLayout.pullStarted();
        if (mode == PullMode.GOOGLE_STYLE) {
            headerLayout.setVisibility(View.GONE);
        }
        smoothScrollTo(0, null);
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private boolean isReadyForPull() {
        if (mode.permitsPullFromStart() && isReadyForPullStart()) {
            return true;
        }
        return mode.permitsPullFromEnd() && isReadyForPullEnd();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // While refreshing, the content only scrolls if that is enabled
                if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
                    return true;
                }
                if (isReadyForPull()) {
                    float y = event.getY(), x = event.getX();
                    float diff = y - lastMotionY;
                    float oppositeDiff = x - lastMotionX;
                    float absDiff = Math.abs(diff);

                    if (absDiff > touchSlop && absDiff > Math.abs(oppositeDiff)) {
                        if (mode.permitsPullFromStart() && diff >= 1f && isReadyForPullStart()) {
                            lastMotionY = y;
                            lastMotionX = x;
                            isBeingDragged = true;
                            currentMode = mode == PullMode.GOOGLE_STYLE ? PullMode.GOOGLE_STYLE : PullMode.PULL_FROM_START;
                        } else if (mode.permitsPullFromEnd() && diff <= -1f && isReadyForPullEnd()) {
                            lastMotionY = y;
                            lastMotionX = x;
                            isBeingDragged = true;
                            currentMode = PullMode.PULL_FROM_END;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = initialMotionX = event.getX();
                    isBeingDragged = false;
                }
                break;
            }
        }
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        // While refreshing, the touches are eaten unless scrolling is enabled
        if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    lastMotionX = event.getX();
                    pullEvent();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = initialMotionX = event.getX();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (state == State.RELEASE_TO_REFRESH && onRefreshListener != null) {
                        setState(State.REFRESHING, true);
                        return true;
                    }
                    // Already refreshing: just move the content back to the indicator
                    if (isRefreshing()) {
                        smoothScrollTo(0, null);
                        return true;
                    }
                    setState(State.RESET);
                    return true;
                }
                break;
            }
        }
        return false;
    }

    /**
     * Follows the finger: moves the content and switches between "pull" and "release".
     */
    private void pullEvent() {
        final int newScrollValue;
        final int itemDimension;

        if (currentMode == PullMode.PULL_FROM_END) {
            newScrollValue = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
            itemDimension = getFooterSize();
        } else {
            newScrollValue = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
            itemDimension = getHeaderSize();
        }

        setHeaderScroll(newScrollValue);

        if (newScrollValue != 0 && !isRefreshing()) {
            // Within the indicator's height it is "pull", beyond it "release" (even when a fast
            // pull jumps past the indicator at once)
            if (itemDimension >= Math.abs(newScrollValue)) {
                if (state != State.PULL_TO_REFRESH) {
                    setState(State.PULL_TO_REFRESH);
                }
            } else if (state != State.RELEASE_TO_REFRESH) {
                if (state == State.RESET) {
                    setState(State.PULL_TO_REFRESH);
                }
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }
}
