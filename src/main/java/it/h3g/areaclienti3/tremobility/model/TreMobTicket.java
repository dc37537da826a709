/*
 * Holds one city of the ticket list as plain fields with getters and setters and no checks. Each
 * getter returns what the last setter stored, or null (0 for state) until then.
 */
package it.h3g.areaclienti3.tremobility.model;

import java.util.ArrayList;

/**
 * One city of the ticket list (list.json "ticketing" entry): where to send the SMS, the contacts,
 * the position ("lat,lon") and the prices. state is the selection shown by the list.
 */
public class TreMobTicket {

	/**
	 * setState accepts any int, so these three values are not enforced here.
	 */
	public static final int NOTHINGSELECTED = 0;
	public static final int SELECTED = 1;
	public static final int OTHERSELECTED = 2;

	private String codice;
	private String citta;
	private String sms;
	private String email;
	private String info;
	private String web;
	/**
	 * The "lat,lon" text is stored as given and is not parsed or checked here.
	 */
	private String gps;
	private String icon;
	private ArrayList<PrezzoTicket> prezzi;
	/**
	 * Starts at 0, which equals NOTHINGSELECTED.
	 */
	private int state;

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getCitta() {
		return citta;
	}

	public void setCitta(String citta) {
		this.citta = citta;
	}

	public String getSms() {
		return sms;
	}

	public void setSms(String sms) {
		this.sms = sms;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}

	public String getGps() {
		return gps;
	}

	public void setGps(String gps) {
		this.gps = gps;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public ArrayList<PrezzoTicket> getPrezzi() {
		return prezzi;
	}

	/**
	 * The list is stored as the same reference, so later changes by the caller show through
	 * getPrezzi.
	 */
	public void setPrezzi(ArrayList<PrezzoTicket> prezzi) {
		this.prezzi = prezzi;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
