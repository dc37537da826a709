package it.h3g.areaclienti3.material.library.pulltorefresh;

/**
 * The states a PullToRefreshBase goes through.
 */
public enum State {

    /** At rest, nothing pulled. */
    RESET,

    /** Being pulled, not yet far enough to refresh on release. */
    PULL_TO_REFRESH,

    /** Pulled far enough: releasing now starts a refresh. */
    RELEASE_TO_REFRESH,

    /** Refreshing after the user released the pull. */
    REFRESHING,

    /** Refreshing because the code asked for it. */
    MANUAL_REFRESHING
}
