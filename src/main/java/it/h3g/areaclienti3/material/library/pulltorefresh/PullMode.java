package it.h3g.areaclienti3.material.library.pulltorefresh;

/**
 * Which ends of a PullToRefreshBase may be pulled to start a refresh.
 */
public enum PullMode {

    /** No pulling at all. */
    DISABLED(0x0),

    /** Pull down from the top of the content. */
    PULL_FROM_START(0x1),

    /** Pull up from the bottom of the content. */
    PULL_FROM_END(0x2),

    /** No pulling; a refresh can only be started from code. */
    MANUAL_REFRESH_ONLY(0x4),

    /** Pull from the top, but the content stays in place and the indicator shows over it. */
    GOOGLE_STYLE(0x5);

    private final int attrValue;

    PullMode(int attrValue) {
        this.attrValue = attrValue;
    }

    /**
     * The mode for a value of the ptrMode attribute; an unknown value gives PULL_FROM_START.
     */
    static PullMode fromAttrValue(int value) {
        for (PullMode mode : values()) {
            if (mode.attrValue == value) {
                return mode;
            }
        }
        return PULL_FROM_START;
    }

    /** True when the user may pull at all (not DISABLED nor MANUAL_REFRESH_ONLY). */
    boolean permitsPullToRefresh() {
        return permitsPullFromStart() || permitsPullFromEnd();
    }

    public boolean permitsPullFromStart() {
        return this == PULL_FROM_START || this == GOOGLE_STYLE;
    }

    public boolean permitsPullFromEnd() {
        return this == PULL_FROM_END;
    }
}
