/*
 * Holds one entry of a push-option reply in four text fields. PushOptionProcessor.parseDetails
 * fills them from properties of the same names, and any property missing from the reply leaves its
 * field null.
 */
package it.h3g.areaclienti3.remoteservice.pushoption;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class PushOptionDetails extends SoapErrorInfo{
	
    private String title = null;
    private String subTitle = null;
    /**
     * The parser stores this value and descriptionBox already trimmed, while title and subTitle
     * keep any surrounding whitespace.
     */
    private String valueBox = null;
    private String descriptionBox = null;
    
    public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubTitle() {
		return subTitle;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	public String getValueBox() {
		return valueBox;
	}
	public void setValueBox(String valueBox) {
		this.valueBox = valueBox;
	}
	public String getDescriptionBox() {
		return descriptionBox;
	}
	public void setDescriptionBox(String descriptionBox) {
		this.descriptionBox = descriptionBox;
	} 
}
