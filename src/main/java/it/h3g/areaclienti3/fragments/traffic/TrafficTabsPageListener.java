/*
 * Page-change listener for TrafficTabsFragment. Each selected tab's title is reported to
 * CountlyManager as "DT - " plus the upper-cased title, and once scrolling settles, the current
 * page gets loadMonth if it is a TrafficAggregationFragment.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.support.v4.view.ViewPager;

import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.action.CountlyManager;

class TrafficTabsPageListener implements ViewPager.OnPageChangeListener {
    final TrafficTabsFragment fragment;

    TrafficTabsPageListener(TrafficTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int pos, float param, int param2) {

    }

    @Override
    public void onPageSelected(int pos) {
        String str = fragment.tabLayout.getTabAt(pos)
                .getText()
                .toString();
        CountlyManager.getInstance()
                .trackView("DT - " + str.toUpperCase());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Waiting for SCROLL_STATE_IDLE calls loadMonth once per settled page rather than
            // mid-swipe; the custom tab fails the type check.
            BaseFragment currentFragment = fragment.tabAdapter.getFragment(fragment.viewPager.getCurrentItem());
            if (currentFragment instanceof TrafficAggregationFragment) {
                ((TrafficAggregationFragment) currentFragment).loadMonth();
            }
        }
    }
}
