package it.h3g.areaclienti3.fragments.sellingdetail;

import android.support.v4.view.ViewPager;

import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.action.CountlyManager;

class SellingPageChangeListener implements ViewPager.OnPageChangeListener {
		final ValoreFragment parent;
		
			SellingPageChangeListener(ValoreFragment valoreFragment) {
				this.parent = valoreFragment;
			}

			@Override
			public void onPageSelected(final int position) {
				final BaseFragment fragment = this.parent.pagerAdapter.getPage(position);
				// Nothing happens, not even the event, when the page is null or the parent's
				// service is null. Pages of other types are recorded without a reload.
				if (fragment != null && this.parent.mService != null) {
					if (fragment instanceof SellingFragment) {
						((SellingFragment)fragment).refresh();
					} else if (fragment instanceof ProductsFragment) {
						((ProductsFragment)fragment).reload();
					} else if (fragment instanceof PartnershipFragment) {
						((PartnershipFragment)fragment).reload();
					}
					CountlyManager.getInstance().recordFragmentEvent(this.parent.pagerAdapter.getPage(position));
				}
			}
			
			@Override
			public void onPageScrollStateChanged(final int arg0) {
			}
			
			@Override
			public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
			}
			
		}
