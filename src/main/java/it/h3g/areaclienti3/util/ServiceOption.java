/*
 * Turns codes into display values using transcoding tables held in static maps that every instance
 * shares. The constructor sets up the static transcoding controller and the Utils reporter.
 * translate loads the tables lazily through loadMappings, which reads each stored row and passes
 * its XML and name to loadMapping. loadMapping picks a parser call and a key scheme by table name
 * and fills one of four static collections. reset empties all of them except the change-plan map.
 * translate then picks a CustomerProfile by code and a getter by field name.
 */
package it.h3g.areaclienti3.util;

import android.content.Context;
import android.database.Cursor;

import it.h3g.areaclienti3.data.Amounts;
import it.h3g.areaclienti3.data.ContactInfo;
import it.h3g.areaclienti3.data.CustomerProfile;
import it.h3g.areaclienti3.transcoding.TranscodingController;
import it.h3g.areaclienti3.transcoding.TranscodingDatabaseHelper;
import it.h3g.areaclienti3.xml.XmlParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

public class ServiceOption {

	/**
	 * Shared by all instances. It is created by the first constructor and opened and closed around
	 * each loadMappings pass.
	 */
	private static TranscodingController transcodingController;
	/**
	 * Replaced on every construction, so reportError in translate uses the latest instance's
	 * Context. It stays null until one is built, and while it is null translate skips its error
	 * check.
	 */
	private static Utils utils = null;
	/**
	 * Maps a table name plus "Mapping" (for example "marcaModelloMapping") to a map from lookup
	 * key to CustomerProfile. translate reloads every table while this map is empty.
	 */
	private static HashMap<String, HashMap<String, CustomerProfile>> mappings = new HashMap<String, HashMap<String, CustomerProfile>>();
	/**
	 * Holds at most one entry, because each change-plan load clears it first. The key is the table
	 * name plus "Mapping", and getChangePlanByKey reads it as "changeplanMapping".
	 */
	private static final HashMap<String, HashMap<String, ArrayList<CustomerProfile>>> changePlanMappings = new HashMap<String, HashMap<String, ArrayList<CustomerProfile>>>();
	/**
	 * Keyed by normalized suffix, underscore and code. Each spending load replaces the whole map
	 * instead of merging into it.
	 */
	private static HashMap<String, Amounts> spendingMappings = new HashMap<String, Amounts>();
	private static ArrayList<ContactInfo> faqMails = new ArrayList<ContactInfo>();
	private UserSession userSession;

	public ServiceOption(Context context) {
		super();
		if (userSession == null) {
			userSession = UserSession.getInstance(context);
		}

		// The controller is static, so later instances reuse the database helper from the first
		// Context.
		if (transcodingController == null) {
			transcodingController = new TranscodingController(
					TranscodingDatabaseHelper.getInstance(context));
		}

		utils = new Utils(context);

	}

	/**
	 * Reads every stored transcoding row and hands its XML text and name to loadMapping. Any
	 * exception ends the pass and is only logged, while rows already loaded stay stored. The
	 * cursor and the controller are closed in finally, even on failure.
	 */
	private static void loadMappings() {
		Cursor cursor = null;
		try {
			transcodingController.open();
			cursor = transcodingController.listTranscodings();

			// moveToFirst returns false on an empty cursor, so then no row is read.
			if (cursor != null && cursor.moveToFirst()) {
				int countRow = cursor.getCount();
				while (true) {

					// column 1 holds the XML content, column 3 the mapping name
					InputStream input;
					// String.getBytes turns the stored XML text back into bytes using the platform
					// default charset.
					input = new ByteArrayInputStream(cursor.getString(1)
							.getBytes());

					loadMapping(
							input,
							cursor.getString(3));

					input.close();
					cursor.moveToNext();
					// After moveToNext on the last row the position equals getCount, which ends
					// the loop. For three rows, positions 0, 1 and 2 are read and the loop stops
					// at 3.
					countRow = cursor.getPosition();
					if (countRow >= cursor.getCount())
						break;
				}

			}
		} catch (Exception e) {
			Utils.logDebugError("UtilsService", "retrieveMappingsXML", e);
		} finally {
			if (cursor != null)
				cursor.close();

			if (transcodingController != null)
				transcodingController.close();
		}
	}

	/**
	 * Parses one table and stores it under its name. Both the parser call and the key scheme
	 * depend on nameXml, compared ignoring case. Any name not matched below falls through to the
	 * generic table keyed by first name.
	 */
	public static void loadMapping(InputStream streamXml, String nameXml) {

		Utils.logInfo("UtilsService", nameXml + " start loading");

		if (nameXml.equalsIgnoreCase("changeplan")) { // mappa che contiene le modalita di cambio piano
			// The monitor keeps getChangePlanByKey from reading while the map is cleared and
			// refilled.
			synchronized (changePlanMappings) {
				XmlParser parser = XmlParser.getInstance();
				parser.parseConfigs(streamXml);
				
				final HashMap<String, ArrayList<CustomerProfile>> mapping = new HashMap<String, ArrayList<CustomerProfile>>();
				for (CustomerProfile mapping2 : parser.getConfigs()) {
					// Profiles with a null or empty customer type are dropped. The rest are
					// grouped by first name in parse order, so two profiles named "A" give one
					// list of two.
					if(mapping2.getCustomerType() != null && mapping2.getCustomerType().length() > 0) { 

						if(mapping.containsKey(mapping2.getFirstName())) {
							mapping.get(mapping2.getFirstName()).add(mapping2);

						} else {
							ArrayList<CustomerProfile> list = new ArrayList<CustomerProfile>();
							list.add(mapping2);
							mapping.put(mapping2.getFirstName(), list);
						}
					}
				}

				// Cleared before the put, so only the newest change-plan table is kept.
				changePlanMappings.clear();

				if (mapping.size() >= 0) {
					changePlanMappings.put(nameXml + "Mapping", mapping);
					Utils.logInfo("UtilsService", nameXml + " loaded");
				} else {
					Utils.logVerbose("UtilsService", nameXml + " is empty");
				}
			}
		} else if (nameXml.equalsIgnoreCase("marcaModello")) { // mappa marca/modello
			HashMap<String, CustomerProfile> mapping = new HashMap<String, CustomerProfile>();
			XmlParser parser = XmlParser.getInstance();
			parser.parseConfigs(streamXml);
			for (CustomerProfile mapping2 : parser.getConfigs()) {
				// The key is status joined to category with no separator: status "X" and category
				// "Y" give "XY". A later profile with the same pair replaces the earlier one.
				mapping.put(mapping2.getStatus() + mapping2.getCategory(), mapping2);
			}

			// An empty parse leaves any earlier marcaModello table in place.
			if (mapping.size() > 0) {
				mappings.put(nameXml + "Mapping", mapping);
				Utils.logInfo("UtilsService", nameXml + " loaded");
			} else {
				Utils.logVerbose("UtilsService", nameXml + " is empty");
			}
		} else if (nameXml.equalsIgnoreCase("spending")) {//mappa spesa che contiene le cifre di spesa
			HashMap<String, Amounts> mapping = new HashMap<String, Amounts>();
			XmlParser parser = XmlParser.getInstance();
			// Parse errors are only logged, and the loop below still runs over whatever
			// getSpendingItems returns.
			try {
				parser.parseSpending(streamXml);
			} catch (XmlPullParserException e) {
				Utils.logDebugError("XmlSpending", "", e);
			} catch (IOException e) {
				Utils.logDebugError("XmlSpending", "", e);
			}
			for (Amounts mapping2 : parser.getSpendingItems()) {
				// For suffix "myBusiness" and code "7", normalizeSuffix yields "business", so the
				// key is "business_7".
				mapping.put(normalizeSuffix(mapping2.getSuffix()) + "_" + mapping2.getCode(), mapping2);
			}

			// Assigned even when empty, unlike the CustomerProfile tables, which keep their old
			// content in that case.
			spendingMappings = mapping;
		} else if (nameXml.equalsIgnoreCase("faqmail_mosaic")) {
            Utils.logInfo("UtilsService", "in faqmail ");
			// This branch takes its parser from resetInstance, while the other branches reuse
			// getInstance.
			XmlParser parser = XmlParser.resetInstance();
			try {
				parser.parseSubjects(streamXml);
			} catch (XmlPullParserException e) {
				Utils.logDebugError("XmlSpending", "", e);
			} catch (IOException e) {
				Utils.logDebugError("XmlSpending", "", e);
			}

			// The parser's list becomes the shared list that getFaqMails returns.
			faqMails = parser.getSubjectItems();
            Utils.logInfo("UtilsService", "in faqmail size " + faqMails.size());
            if (!faqMails.isEmpty()) {
                Utils.logInfo("UtilsService", "in faqmail getKey " + faqMails.get(0).getValue());
                Utils.logInfo("UtilsService", "in faqmail ogg " + faqMails.get(0).getGroup());
                Utils.logInfo("UtilsService", "in faqmail so " + faqMails.get(0).getPreviousValue());
            }
		} else {
			// Generic tables are keyed by first name, so with duplicates the last profile parsed
			// wins.
			HashMap<String, CustomerProfile> mapping = new HashMap<String, CustomerProfile>();
			XmlParser parser = XmlParser.getInstance();
			parser.parseConfigs(streamXml);
			for (CustomerProfile mapping2 : parser.getConfigs()) {
				mapping.put(mapping2.getFirstName(), mapping2);
			}

			if (mapping.size() > 0) {
				mappings.put(nameXml + "Mapping", mapping);
				Utils.logInfo("UtilsService", nameXml + " loaded");
			} else {
				Utils.logVerbose("UtilsService", nameXml + " is empty");
			}
		}
	}

	/**
	 * Returns the shared list itself, which the next faqmail_mosaic load replaces.
	 */
	public static ArrayList<ContactInfo> getFaqMails() {
		return faqMails;
	}

	/**
	 * Returns the profiles grouped under key, or null when key has no group. The change-plan table
	 * must already be stored under "changeplanMapping", because the lookup result is dereferenced
	 * directly.
	 */
	public static ArrayList<CustomerProfile> getChangePlanByKey(String key) {
		synchronized (changePlanMappings) {
			return changePlanMappings.get("changeplanMapping").get(key);
		}
	}

	/**
	 * Resolves field from the profile stored under code in the table named key. A null code gives
	 * "". Otherwise the result is the field value when found. It is the code itself when utils is
	 * set, the table exists, key is not abilitazioneMenu and the value is null or blank.
	 */
	public static String translate(String code, String key, String field) {
		String translate = "";

		if (code == null) {
			return "";
		}

		if (mappings.isEmpty()) {

			loadMappings();

		} else {
			// A table that exists but is empty forces a reload of every table; a missing table
			// does not.
			if (mappings.get(key + "Mapping") != null && mappings.get(key + "Mapping").isEmpty()) {
				Utils.logInfo("UtilsService", "Ricarico la seguente mappa: " + key);
				loadMappings();
			}
		}

		HashMap<String, CustomerProfile> codeMapping = mappings
				.get(key + "Mapping");
		// Turns field into a switch case. Each line overrides only when its name matches, so one
		// name picks one number. Unknown names keep -1 and reach default, which gives "". No name
		// here maps to 12 to 14 or 41 to 43.
		int elements = -1;

		elements = ("title".equals(field)) ? 0 : elements;
		elements = ("shortdescription".equals(field)) ? 1 : elements;
		elements = ("description".equals(field)) ? 2 : elements;
		elements = ("priority".equals(field)) ? 3 : elements;
		elements = ("colorefu".equals(field)) ? 4 : elements;
		elements = ("colorebackgroundfu".equals(field)) ? 5 : elements;
		elements = ("misura".equals(field)) ? 6 : elements;
		elements = ("intro".equals(field)) ? 7 : elements;
		elements = ("testosospesa".equals(field)) ? 8 : elements;
		elements = ("visibile".equals(field)) ? 9 : elements;
		elements = ("colore".equals(field)) ? 10 : elements;
		elements = ("transcodifica".equals(field)) ? 11 : elements;
		elements = ("marca".equals(field)) ? 15 : elements;
		elements = ("modello".equals(field)) ? 16 : elements;
		elements = ("transcodificamarca".equals(field)) ? 17 : elements;
		elements = ("transcodificamodello".equals(field)) ? 18 : elements;
		elements = ("offerta".equals(field)) ? 19 : elements;
		elements = ("tipo".equals(field)) ? 20 : elements;
		elements = ("prodotto".equals(field)) ? 21 : elements;
		elements = ("modalitaricarica".equals(field)) ? 22 : elements;
		elements = ("nascondiCampi".equals(field)) ? 23 : elements;
		elements = ("label".equals(field)) ? 24 : elements;
		elements = ("no_extraSoglia_message".equals(field)) ? 25 : elements;
		elements = ("transcodificaLabel".equals(field)) ? 26 : elements;
		elements = ("descrizioneUtilizzo".equals(field)) ? 27 : elements;
		elements = ("scratchtype".equals(field)) ? 29 : elements;
		elements = ("tipologiasenonscratchtype".equals(field)) ? 28 : elements;
		elements = ("codiceIcona".equals(field)) ? 30 : elements;
		elements = ("labelFuDaVisualizzare".equals(field)) ? 31 : elements;
		elements = ("coloreFuNonUtilizzata".equals(field)) ? 32 : elements;
		elements = ("coloreFuUtilizzata".equals(field)) ? 33 : elements;
		elements = ("coloreFuNonUtilizzataOpzioni".equals(field)) ? 34 : elements;
		elements = ("raggruppamento".equals(field)) ? 35 : elements;
		elements = ("fuUnlimited".equals(field)) ? 36 : elements;
		elements = ("fuMyBusiness".equals(field)) ? 37 : elements;
		elements = ("titleUnlimited".equals(field)) ? 38 : elements;
		elements = ("value".equals(field)) ? 39 : elements;
		elements = ("titoloUnlimited".equals(field)) ? 40 : elements;
		elements = ("groupC".equals(field)) ? 44 : elements;
		elements = ("groupB".equals(field)) ? 45 : elements;
		elements = ("consumer".equals(field)) ? 46 : elements;
		elements = ("business".equals(field)) ? 47 : elements;

		Utils.logInfo("UtilsService", "valore codeMapping: " + codeMapping);

		// A code missing from the table leaves translate as "", and the check below then reports
		// it.
		if (codeMapping != null && codeMapping.containsKey(code)) {

			// titolo,descrizione breve, descrizione lunga, priorità,
			// Colore barra FU
			// Colore background FU
			// Misura barra FU
			// Intro misura barra

			CustomerProfile servOptTrans = codeMapping.get(code);

			switch (elements) {

			case 0:
				translate = servOptTrans.getTitle();
				break;
			case 1:
				translate = servOptTrans.getLastName();
				break;
			case 2:
				translate = servOptTrans.getDateOfBirth();
				break;
			case 3:
				translate = servOptTrans.getNationality();
				break;
			case 4:
				translate = servOptTrans.getCompany();
				break;
			case 5:
				translate = servOptTrans.getDepartment();
				break;
			case 6:
				translate = servOptTrans.getPosition();
				break;
			case 7:
				translate = servOptTrans.getStreet();
				break;
			case 8:
				translate = servOptTrans.getCity();
				break;
			case 9:
				translate = servOptTrans.getProvince();
				break;
			case 10:
				translate = servOptTrans.getCountry();
				break;
			case 11:
				translate = servOptTrans.getZipCode();
				break;
			// marca and transcodificamarca both prefer segment and fall back to status. modello
			// and transcodificamodello likewise prefer group and fall back to category.
			case 15:
				if(servOptTrans.getSegment() == null)
					translate = servOptTrans.getStatus();
				else
					translate = servOptTrans.getSegment();
				break;
			case 16:
				if(servOptTrans.getGroup() == null)
					translate = servOptTrans.getCategory();
				else
					translate = servOptTrans.getGroup();
				break;
			case 17:
				if(servOptTrans.getSegment() == null)
					translate = servOptTrans.getStatus();
				else
					translate = servOptTrans.getSegment();
				break;
			case 18:
				if(servOptTrans.getGroup() == null)
					translate = servOptTrans.getCategory();
				else
					translate = servOptTrans.getGroup();
				break;
			case 19:
				translate = servOptTrans.getSource();
				break;
			case 20:
				translate = servOptTrans.getOrigin();
				break;
			case 21:
				translate = servOptTrans.getCampaign();
				break;
			case 22:
				translate = servOptTrans.getRegion();
				break;
			case 23:
				translate = servOptTrans.getConsent();
				break;
			case 24:
				translate = servOptTrans.getNotes();
				break;
			case 25:
				translate = servOptTrans.getRemark();
				break;
			case 26:
				translate = servOptTrans.getPin();
				break;
			case 27:
				translate = servOptTrans.getBankAccount();
				break;
			case 28:
				translate = servOptTrans.getPostcode();
				break;
			case 29:
				translate = servOptTrans.getEmail();
				break;
			case 30:
				translate = servOptTrans.getPhone();
				break;
			case 31:
				translate = servOptTrans.getMobile();
				break;
			case 32:
				translate = servOptTrans.getFax();
				break;
			case 33:
				translate = servOptTrans.getIban();
				break;
			case 34:
				translate = servOptTrans.getTaxCode();
				break;
			case 35:
				translate = servOptTrans.getVatNumber();
				break;
			case 36:
				translate = servOptTrans.getNewsletter();
				break;
			case 37:
				translate = servOptTrans.getMarketing();
				break;
			case 38:
				translate = servOptTrans.getBillingAddress();
				break;
			case 39:
				translate = servOptTrans.getSms();
				break;
			case 40:
				translate = servOptTrans.getAccountCode();
				break;
			// The four flags for cases 44 to 47 give the text "false" when unset, not null.
			case 44:
				if(servOptTrans.getAddress() == null)
				       translate = "false";
				else 
					translate = servOptTrans.getAddress();
				break;
			case 45:
				if(servOptTrans.getAutoRenew() == null)
				       translate = "false";
				else 
					translate = servOptTrans.getAutoRenew();
				break;
			case 46:
				if(servOptTrans.getPaperless() == null)
				       translate = "false";
				else 
					translate = servOptTrans.getPaperless();
				break;
			case 47:
				if(servOptTrans.getBusiness() == null)
				       translate = "false";
				else 
					translate = servOptTrans.getBusiness();
				break;
			default:
				translate = "";
			}

		}

		// a code with no (or an empty) transcoding is reported and returned as is
		if (utils != null
				&& codeMapping != null
				&& !key.equalsIgnoreCase("abilitazioneMenu")
				&& (translate == null || translate.trim().length() == 0)) {
			// Two error codes separate a code missing from the table from a code whose chosen
			// field is null or only whitespace, since trim reduces such a value to length zero.
			if (!codeMapping.containsKey(code)) {
				Utils.logVerbose("UtilsService",
						"Attention, the KEY: " + code
								+ " was not found in MAPPING: " + key);
				utils.reportError(
						null,
						"TRANSC_XML_CODE_NOT_TRANSCODED",
						"Attention, the KEY: " + code
								+ " was not found in MAPPING: " + key);

			} else {
				Utils.logVerbose("UtilsService",
						"Attention, the KEY: " + code
								+ " was not found in MAPPING: " + key);
				utils.reportError(
						null,
						"TRANSC_XML_CODE_NOT_DISPLAYED",
						"Attention, the KEY: " + code
								+ " was not found in MAPPING: " + key
								+ " as an EMPTY string");
			}
			// The code replaces the blank value, so callers get the code instead of empty text.
			translate = code;
		}

		return translate;
	}

	/**
	 * Collapses a suffix ending in business, consumer or companyPin, ignoring case, to that word,
	 * tested in that order. Other suffixes are returned unchanged, and null gives "". For example,
	 * "XCONSUMER" gives "consumer".
	 */
	public static String normalizeSuffix(String suffix) {
		String normalize = suffix;
		if (suffix == null)
			return "";

		if (suffix.toLowerCase().endsWith("business".toLowerCase()))
			normalize = "business";
		else if (suffix.toLowerCase().endsWith("consumer".toLowerCase()))
			normalize = "consumer";
		else if (suffix.toLowerCase().endsWith("companyPin".toLowerCase()))
			normalize = "companyPin";

		return normalize;
	}

	/**
	 * Empties the CustomerProfile, spending and FAQ tables, so the next translate reloads from the
	 * store. The change-plan map is left as it is.
	 */
	public static void reset() {
		mappings = new HashMap<String, HashMap<String, CustomerProfile>>();
		spendingMappings = new HashMap<String, Amounts>();
		faqMails = new ArrayList<ContactInfo>();
		
	}

}
