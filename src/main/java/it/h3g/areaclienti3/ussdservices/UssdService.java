/*
 * Menu entry contract: display text, parent, type code, labels.
 */
package it.h3g.areaclienti3.ussdservices;

public interface UssdService {
	public String getTitle();

	public String getDescription();

	public UssdService getParent();

	public int getType();

	public void setLabels(String key, String value);
}
