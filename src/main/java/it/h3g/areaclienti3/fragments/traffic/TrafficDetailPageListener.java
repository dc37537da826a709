/*
 * Page-change listener for TrafficDetailTabsFragment's pager that reports each newly selected
 * page's fragment to CountlyManager.trackFragmentView; its scroll and scroll-state callbacks do
 * nothing.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.support.v4.view.ViewPager;

import it.h3g.areaclienti3.action.CountlyManager;

class TrafficDetailPageListener implements ViewPager.OnPageChangeListener {
    final TrafficDetailTabsFragment fragment;

    TrafficDetailPageListener(TrafficDetailTabsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPageScrolled(int pos, float param, int param2) {

    }

    @Override
    public void onPageSelected(int pos) {
        // tabAdapter must already be set on the fragment when pages change.
        CountlyManager.getInstance().trackFragmentView(fragment.tabAdapter.getFragment(pos));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
