/*
 * Holds data for a film banner in two groups of fields, each with its own getters and setters. The
 * first group has the film details with up to three showings, a locale, an error code and a loaded
 * flag. The second has a banner page with id, image, colours, error and three FilmShowing buttons.
 * hasPrimary, hasSecondary and hasTertiary report which showings are set, and hasError and
 * isOwnerNotCorrect derive state from errorCode.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;

public class FilmBanner  implements Serializable {
	
	/**
	 * Film owner, read and written through getTitle and setTitle.
	 */
	private String owner = null;
	private String filmId = null;
	private String filmName = null;
	private String bannerId = null;

	private FilmShowing primaryShow = null;
	private FilmShowing secondaryShow = null;
	private FilmShowing tertiaryShow = null;

	/**
	 * Starts empty rather than null, so getBannerUrl inserts no text null for the locale unless
	 * setLocale is given null.
	 */
	private String locale="";
	private String errorCode=null;
	private boolean loaded=false;

	public boolean hasPrimary() {
		return primaryShow!=null;
	}
	
	public boolean hasSecondary() {
		return secondaryShow!=null;
	}
	
	public boolean hasTertiary() {
		return tertiaryShow!=null;
	}
	
	public String getFilmId() {
		return filmId;
	}

	public FilmShowing getPrimaryShow() {
		return primaryShow;
	}

	public FilmShowing getSecondaryShow() {
		return secondaryShow;
	}

	public FilmShowing getTertiaryShow() {
		return tertiaryShow;
	}

	/**
	 * Joins bannerId and locale into a fixed image address by plain concatenation. A null bannerId
	 * appears as the text null, and the default empty locale leaves an empty path segment.
	 */
	public String getBannerUrl() {
		return "http://cdn.example/apps/film/"+bannerId+"/"+this.locale+"/banner-film-img.png";
	}

	public String getErrorCode() {
		return errorCode;
	}

	public boolean hasError() {
		// The result is true whenever errorCode is set; owner does not change it.
		return (this.errorCode!=null && this.owner==null)||(this.errorCode!=null);
	}

	/**
	 * Returns false when errorCode is null.
	 */
	public boolean isOwnerNotCorrect() {
		// Also needs loaded to be true, so an error code set before setLoaded(true) does not
		// count.
		return this.loaded && "OWNER_NOT_CORRECT".equals(this.errorCode);
	}

	public String getTitle(){
		return owner;
	}

	public void setFilmId(String filmId) {
		this.filmId = filmId;
	}

	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}

	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setTitle(String owner) {
		this.owner = owner;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public void setPrimaryShow(FilmShowing filmShowing) {
		this.primaryShow = filmShowing;
	}

	public void setSecondaryShow(FilmShowing filmShowing) {
		this.secondaryShow = filmShowing;
	}

	public void setTertiaryShow(FilmShowing filmShowing) {
		this.tertiaryShow = filmShowing;
	}

	// The film banner page: id, image, background colour, error, and its three buttons.
	private String id;
	private String imageUrl;
	private String backgroundColor;
	private String error;
	private FilmShowing enterButton;
	private FilmShowing remindButton;
	private FilmShowing closeButton;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public FilmShowing getEnterButton() {
		return enterButton;
	}

	public void setEnterButton(FilmShowing enterButton) {
		this.enterButton = enterButton;
	}

	public FilmShowing getRemindButton() {
		return remindButton;
	}

	public void setRemindButton(FilmShowing remindButton) {
		this.remindButton = remindButton;
	}

	public FilmShowing getCloseButton() {
		return closeButton;
	}

	public void setCloseButton(FilmShowing closeButton) {
		this.closeButton = closeButton;
	}
}
