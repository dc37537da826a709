/*
 * Plain holder for one film showing, with title, date, time, cinema and room. A second group of
 * fields holds a banner button with label, colours and link. FilmBanner uses it both for its three
 * showings and for its enter, remind and close buttons. No value is checked or converted.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.util.Utils;

import java.io.Serializable;

public class FilmShowing  implements Serializable {

	/**
	 * The showing fields are set to null explicitly and the button fields below are null by
	 * default, so every getter returns null until its setter is called.
	 */
	private String title=null;
	private String date=null;
	private String time=null;
	private String cinema=null;
	private String room=null;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		// Stores the value as given, so getTitle returns the text passed in.
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCinema() {
		return cinema;
	}

	public void setCinema(String cinema) {
		this.cinema = cinema;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	// A button of the film banner: label and its colour, background, close colour and link.
	private String label;
	private String labelColor;
	private String backgroundColor;
	private String closeColor;
	private String link;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabelColor() {
		return labelColor;
	}

	public void setLabelColor(String labelColor) {
		this.labelColor = labelColor;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public String getCloseColor() {
		return closeColor;
	}

	public void setCloseColor(String closeColor) {
		this.closeColor = closeColor;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
