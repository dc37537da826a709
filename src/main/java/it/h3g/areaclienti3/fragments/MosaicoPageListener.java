package it.h3g.areaclienti3.fragments;

import android.support.v4.view.dg;

import it.h3g.areaclienti3.action.CountlyManager;

/**
 * Holds the Mosaico fragment. b sends the Valore report for index 1 and records the fragment at
 * any index.
 */
class MosaicoPageListener implements dg {
    final MosaicoFragment fragment;

    MosaicoPageListener(MosaicoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int i) {}

    @Override
    public void a(int i, float v, int i2) {}

    @Override
    public void b(int i) {
        // page 1 is the "Valore" tab
        if(i == 1)
            fragment.sendVisitedReport();

        // records the event
        CountlyManager.getInstance().recordFragmentEvent(
                fragment.pagerAdapter.getFragment(i));
    }
}
