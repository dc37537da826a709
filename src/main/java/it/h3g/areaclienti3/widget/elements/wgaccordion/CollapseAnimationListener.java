/*
 * Listens to the opening animation started by WSAccordion.expandRow. When it ends, it hides the
 * row's expandedRow view and loads the image for the account at position, which must index
 * accordion.items.
 */
package it.h3g.areaclienti3.widget.elements.wgaccordion;

import android.view.animation.Animation;
import android.widget.LinearLayout;

class CollapseAnimationListener implements Animation.AnimationListener{

	final WSAccordion accordion;
	final AccordionRow row;
	final int position;
	
	CollapseAnimationListener(final WSAccordion accordion, AccordionRow accordionRow, int position) {
		this.accordion = accordion;
		this.row = accordionRow;
		this.position = position;
	}
	
	@Override
	public void onAnimationStart(Animation animation) { }
	
	@Override
	public void onAnimationRepeat(Animation animation) { }
	
	@Override
	public void onAnimationEnd(Animation animation) {
		row.getExpandedRow().setVisibility(LinearLayout.GONE);
		new ImageLoadTask(accordion,row.getImage(), row.getProgressBar()).execute(accordion.items.get(position).getAccountId());
	}
}
