/*
 * Describes a downloadable asset by category, file name, order, and featured and locked flags. A
 * second group of fields describes an app feature with name, type, data and active strings. The
 * constructor gives non-null defaults so that getBaseName works before any setter is called, and
 * the flag setters parse text values.
 */
package it.h3g.areaclienti3.data;

public class MediaAsset {
    private String category;
    private boolean featured;
    private boolean locked;
    private String fileName;
    private String order;

    /**
     * Empty strings and order 0 keep getBaseName from failing on a new object. setCategory(null)
     * or setFileName(null) would make it throw NullPointerException.
     */
    public MediaAsset() {
    	this.featured=false;
    	this.locked=false;
    	this.category="";
    	this.fileName="";
    	this.order="0";
    }
    
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Removes the extension by text replacement. For category transcoding every .xml.gz is
     * removed, otherwise every .png, so logo.png gives logo and a .jpg name stays unchanged.
     */
    public String getBaseName(){
    	if(category.equals("transcoding")){
    		return fileName.replace(".xml.gz","");
    	}else{
    		return fileName.replace(".png","");
    	}
    	
    }
    public void setOrder(String value) {
        this.order = value;
    }

    public String getOrder() {
        return order;
    }

    /**
     * Only the text true, in any case, sets the flag. Other text never clears it, and null throws
     * NullPointerException from toLowerCase.
     */
    public void setFeatured(String value) {
        if("true".equals(value.toLowerCase())) 
        	this.featured = true;
    }

    public void setLocked(String value) {
        if("true".equals(value.toLowerCase())) 
        	this.locked = true;
    }
    
    public boolean isFeatured(){
    	return this.featured;
    }


	// An app feature: name, type, data and whether it is active (also on old devices).
	private String name;
	private String type;
	private String data;
	private String active;
	private String activeOldDevice;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public String getActiveOldDevice() {
		return activeOldDevice;
	}

	public void setActiveOldDevice(String activeOldDevice) {
		this.activeOldDevice = activeOldDevice;
	}
}
