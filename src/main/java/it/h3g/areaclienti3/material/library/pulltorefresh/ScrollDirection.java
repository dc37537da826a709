package it.h3g.areaclienti3.material.library.pulltorefresh;

/**
 * The axis along which a PullToRefreshBase is pulled.
 */
public enum ScrollDirection {
    VERTICAL
}
