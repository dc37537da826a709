package it.h3g.areaclienti3.fragments.sellingdetail;

import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.util.UserSession;

class SellingPageSelectTask implements Runnable {
		final ValoreFragment parent;
		
			SellingPageSelectTask(final ValoreFragment valoreFragment) {
				this.parent = valoreFragment;
			}
			
			@Override
			public void run() {
				// With no section, the selling page starts its action only for logged-in users,
				// and any other page sends the pager back to position 0. The "partnership" section
				// behaves the same way with a reload. Other sections do nothing.
				BaseFragment fragment = this.parent.pagerAdapter.getPage(this.parent.viewPager.getCurrentItem());
				if (this.parent.section == null) {
					if (fragment instanceof SellingFragment) {
						if (UserSession.getInstance(this.parent.mContext).isLoggedIn()) {
							fragment.startAction();
						}
					} else {
						this.parent.viewPager.setCurrentItem(0);
					}
				} else if (this.parent.section.equals("partnership")) {
					if (fragment instanceof PartnershipFragment) {
						if (UserSession.getInstance(this.parent.mContext).isLoggedIn()) {
							((PartnershipFragment)fragment).reload();
						}
					} else {
						this.parent.viewPager.setCurrentItem(0);
					}
				}
			}
		}
