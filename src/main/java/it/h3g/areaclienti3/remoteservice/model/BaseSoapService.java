package it.h3g.areaclienti3.remoteservice.model;

import android.util.Log;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared by the SOAP services: number and date parsing of the values they receive.
 */
public abstract class BaseSoapService {

	/** Parses the numbers of the answers (a dot as decimal separator). */
	protected static NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);

	/**
	 * Parses a date with the given pattern; null for null text or text that does not match.
	 */
	public static Date parseDate(String text, String pattern) {
		if (text == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern, Locale.ITALY).parse(text);
		} catch (ParseException e) {
			Log.d("BaseSoapService", "Unparseable date: " + text);
			return null;
		}
	}
}
