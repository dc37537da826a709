package it.h3g.areaclienti3.fragments;

import android.support.v4.view.ViewPager;

import it.h3g.areaclienti3.action.CountlyManager;

/**
 * Holds the Mosaico fragment. onPageSelected sends the Valore report for index 1 and records the fragment at
 * any index.
 */
class MosaicoPageListener implements ViewPager.OnPageChangeListener {
    final MosaicoFragment fragment;

    MosaicoPageListener(MosaicoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {}

    @Override
    public void onPageScrolled(int i, float v, int i2) {}

    @Override
    public void onPageSelected(int i) {
        // page 1 is the "Valore" tab
        if(i == 1)
            fragment.sendVisitedReport();

        // records the event
        CountlyManager.getInstance().recordFragmentEvent(
                fragment.pagerAdapter.getFragment(i));
    }
}
