/*
 * Listens to the first row's opening animation from WSAccordion.expandFirst. When it ends, it
 * starts loading the first account's image and hides that row's expandedRow view, the same ending
 * other rows get when they open.
 */
package it.h3g.areaclienti3.widget.elements.wgaccordion;

import android.view.animation.Animation;
import android.widget.LinearLayout;

class ExpandAnimationListener implements Animation.AnimationListener {

	final WSAccordion accordion;
	final AccordionRow row;
	
	ExpandAnimationListener(final WSAccordion accordion, AccordionRow accordionRow) {
		this.accordion = accordion;
		this.row = accordionRow;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		new ImageLoadTask(this.accordion, row.getImage(), row.getProgressBar()).execute(accordion.items.get(0).getAccountId());
		row.getExpandedRow().setVisibility(LinearLayout.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) { }

	@Override
	public void onAnimationStart(Animation animation) { }
}
