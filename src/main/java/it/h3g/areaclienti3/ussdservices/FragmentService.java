/*
 * A list entry of type 3 that names a package and a fragment class instead of a code. The
 * constructor stores its description argument as subtitle and its subtitle argument as
 * description. getTitle returns that description field, and getDescription returns title.
 */
package it.h3g.areaclienti3.ussdservices;

public class FragmentService implements UssdService {

	private String title;
	private int kind;
	private String description;
	private String subtitle;
	private String packageName;
	private String className;


	public FragmentService(String title, String description, String subtitle,
			String packageName, String className) {
		
		this.title = title;
		this.subtitle = description;
		this.description = subtitle;
		this.packageName = packageName;
		this.className = className;
		kind=3;
		
		
	}
	public String getDescription() {
		return title;
	}
	
	public String getSubtitle(){
		return subtitle;
	}

	public String getTitle() {
		return description;
	}

	public int getType() {
		return kind;
	}
	
	public String getClassName()
	{
		return className;
	}

	public String getAltClassName() {
		return className;
	}
	public void setLabels(String number, String number2) {
		
	}
	/**
	 * Feeding the getters back into the constructor undoes both swaps, so the copy's
	 * getDescription, getSubtitle and getTitle return the same values as the original's.
	 */
	public UssdService getParent() {
		return new FragmentService(this.getDescription(), this.getSubtitle(), this.getTitle(), this.getClassName(), this.getAltClassName());
	}

	
	
}
