package it.h3g.areaclienti3.widget.pagedwidget;

/**
 * This is a listener for tracking page switches.
 */
public interface PageListener {
	
	/**
	 * This method is called when a new page is selected.
	 * 
	 * @param oldPage The index of the old page.
	 * @param newPage The index of the selected page.
	 */
	void onPageSelected(int oldPage, int newPage);
	
	/**
	 * This method is called when a page is scrolled (visible offset changes).
	 * 
	 * @param page The index of the page.
	 * @param offset The visible offset of the page.
	 */
	void onPageScrolled(int page, int offset);

}
