/*
 * On a row click, collapses every expanded row and then expands the row whose index is in the
 * clicked view's tag, as set by AccordionRow.setPosition.
 */
package it.h3g.areaclienti3.widget.elements.wgaccordion;

import android.view.View;

class AccordionClickListener implements View.OnClickListener{

	final WSAccordion accordion;

	AccordionClickListener(final WSAccordion accordion) {
		this.accordion = accordion;
	}

	@Override
	public void onClick(View v) {
		AccordionClickListener.this.accordion.collapseAll();
		AccordionClickListener.this.accordion.expandRow((int) v.getTag());
	}
}
