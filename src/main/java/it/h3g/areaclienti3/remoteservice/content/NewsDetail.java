package it.h3g.areaclienti3.remoteservice.content;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

/**
 * POJO che rappresenta una notizia nel dettaglio
 */
public class NewsDetail extends SoapErrorInfo {

    /**
     * Every field stays null when its element is absent from the reply.
     */
    private String id;
    private String title;
    /**
     * Filled from the "abs" element.
     */
    private String summary;
    private String body;
    private String imageUrl;
    private String tipology;
    /**
     * Width and height are kept as the text read from the reply, e.g. "320" rather than 320;
     * callers parse them if needed.
     */
    private String imageWidth;
    private String imageHeight;
    
    /**
     * Setta l'id
     * @param id Id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Rieentra il titolo
     * @return Titolo
     */
    public String getTitle() {
        return title;
    }

    /**
     * Setta il title
     * @param title titolo
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Rieentra il summary
     * @return summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     * Setta il summary
     * @param summary summary
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Rieentra il body
     * @return body
     */
    public String getBody() {
        return body;
    }

    /**
     * Setta il body
     * @param body body
     */
    public void setBody(String body) {
        this.body = body;
    }
    
    /**
     * Rieentra il url immagine
     * @return imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Setta il imageUrl
     * @param imageUrl imageUrl
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Rieentra il tipology
     * @return tipology
     */
    public String getTipology() {
        return tipology;
    }

    /**
     * Setta il tipology
     * @param tipology tipology
     */
    public void setTipology(String tipology) {
        this.tipology = tipology;
    }
    
    /**
     * Rieentra il imageWidth
     * @return imageWidth
     */
    public String getImageWidth() {
        return imageWidth;
    }

    /**
     * Setta il imageWidth
     * @param imageWidth imageWidth
     */
    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }
    
    /**
     * Rieentra il imageHeight
     * @return imageHeight
     */
    public String getImageHeight() {
        return imageHeight;
    }

    /**
     * Setta il imageHeight
     * @param imageHeight imageHeight
     */
    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }
}
