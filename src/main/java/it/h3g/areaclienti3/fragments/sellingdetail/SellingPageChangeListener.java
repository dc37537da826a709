package it.h3g.areaclienti3.fragments.sellingdetail;

import android.support.v4.view.dg;

import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.action.CountlyManager;

/**
 * Page-change listener for the selling pager.
 */
class SellingPageChangeListener implements dg {
		final ValoreFragment parent;
		
			SellingPageChangeListener(ValoreFragment valoreFragment) {
				this.parent = valoreFragment;
			}

			/**
			 * Reloads the fragment at the given position, and only once the parent's service
			 * exists. It then records the fragment event for that same position.
			 */
			@Override
			public void b(final int position) {
				final BaseFragment fragment = this.parent.pagerAdapter.getFragment(position);
				if (fragment != null && this.parent.mService != null) {
					if (fragment instanceof SellingFragment) {
						((SellingFragment)fragment).refresh();
					} else if (fragment instanceof ProductsFragment) {
						((ProductsFragment)fragment).reload();
					} else if (fragment instanceof PartnershipFragment) {
						((PartnershipFragment)fragment).reload();
					}
					CountlyManager.getInstance().recordFragmentEvent(this.parent.pagerAdapter.getFragment(position));
				}
			}
			
			@Override
			public void a(final int arg0) {
			}
			
			@Override
			public void a(final int arg0, final float arg1, final int arg2) {
			}
			
		}
