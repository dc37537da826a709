package it.h3g.areaclienti3.tremobility.model;

/**
 * One ticket price of a city (list.json "prezzi" entry): the SMS text that buys it, its
 * description, duration and price. state is the selection shown by the price list.
 */
public class PrezzoTicket {

	private String smstext;
	private String descrizione;
	private String durata;
	private String prezzo;
	private int state;

	public String getSmstext() {
		return smstext;
	}

	public void setSmstext(String smstext) {
		this.smstext = smstext;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getDurata() {
		return durata;
	}

	public void setDurata(String durata) {
		this.durata = durata;
	}

	public String getPrezzo() {
		return prezzo;
	}

	public void setPrezzo(String prezzo) {
		this.prezzo = prezzo;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
