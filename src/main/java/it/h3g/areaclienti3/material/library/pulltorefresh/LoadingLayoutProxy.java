package it.h3g.areaclienti3.material.library.pulltorefresh;

import java.util.HashSet;

import it.h3g.areaclienti3.material.library.pulltorefresh.layout.LoadingLayout;

/**
 * Passes a change on to every loading layout added to it.
 */
public class LoadingLayoutProxy {

    private final HashSet<LoadingLayout> layouts = new HashSet<LoadingLayout>();

    LoadingLayoutProxy() {
    }

    /**
     * A null layout is ignored.
     */
    public void addLayout(LoadingLayout layout) {
        if (layout != null) {
            layouts.add(layout);
        }
    }

    public void setLastUpdatedLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            layout.setLastUpdatedLabel(label);
        }
    }
}
