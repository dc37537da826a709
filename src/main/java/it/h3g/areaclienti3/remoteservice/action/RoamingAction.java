/*
 * Answers roaming queries from the remote service layer: the list of continents, the countries in
 * a continent, the details for one country, and a country's flag image. Continents come from a
 * local string array, while countries and details come from request tasks that parse remote data.
 * Those results are wrapped in item types and nested under "result". Exceptions in those three
 * methods go to the shared Utils handler. The flag method instead returns a bare bundle, or null
 * when it has no flag URL or the download throws IOException.
 */
package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.CountryItem;
import it.h3g.areaclienti3.data.ProductInfo;
import it.h3g.areaclienti3.data.RoamingContinent;
import it.h3g.areaclienti3.remoteservice.model.roaming.RoamingCountriesParams;
import it.h3g.areaclienti3.remoteservice.model.roaming.RoamingCountriesRequest;
import it.h3g.areaclienti3.remoteservice.model.roaming.RoamingCountry;
import it.h3g.areaclienti3.remoteservice.model.roaming.RoamingDetails;
import it.h3g.areaclienti3.remoteservice.model.roaming.RoamingDetailsParams;
import it.h3g.areaclienti3.remoteservice.model.roaming.RoamingDetailsRequest;
import it.h3g.areaclienti3.util.HttpClientUtil;
import it.h3g.areaclienti3.util.ServiceUrls;
import it.h3g.areaclienti3.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

public class RoamingAction {

	private Utils logger = null;
	private Context context;

	public RoamingAction(Context context) {
		this.context = context;
		logger = new Utils(context);
	}

	public Bundle getRoamingZones(Bundle params) {
		Utils.logInfo("RoamingAction", "GET ROAMING ZONES ACTION  ");
		Bundle result = new Bundle();

		try {
			ArrayList<RoamingContinent> continents = new ArrayList<RoamingContinent>();

			final String[] continentStrings = context.getResources()
					.getStringArray(R.array.continents_name);
			// Continent ids are 1-based positions in the continents_name array: the first entry
			// gets "1", the third gets "3".
			for (int i = 0; i < continentStrings.length; i++) {
				continents.add(new RoamingContinent(String.valueOf(i + 1),
						continentStrings[i]));
			}

			Bundle returnData = new Bundle();
			// Keys are used exactly as spelled here, so a reader must ask for
			// "roaming_key_contients".
			returnData.putSerializable("roaming_key_contients",
					continents);
			result.putBundle("result", returnData);
		} catch (Exception e) {
			result = logger.handleException(e, result);
		}

		return result;
	}

	public Bundle getRoamingCountries(Bundle params) {
		Utils.logInfo("RoamingAction", "GET ROAMING COUNTRIES ACTION  ");
		Bundle result = new Bundle();
		try {
			String continentId = params
					.getString("roaming_key_contienentId");
			RoamingCountriesRequest task = new RoamingCountriesRequest(context);
			RoamingCountriesParams data = new RoamingCountriesParams();
			Vector<RoamingCountry> roamingCountries = new Vector<RoamingCountry>();

			data.setContinentId(continentId);
			// The untyped result of parse is cast to a Vector of RoamingCountry; each entry is
			// then wrapped as a CountryItem so the whole list can go into the bundle as a
			// serializable ArrayList.
			roamingCountries = (Vector<RoamingCountry>) task.parse(data);

			// prepare return
			ArrayList<CountryItem> countriesItem = new ArrayList<CountryItem>();
			for (RoamingCountry roamingCountry : roamingCountries) {
				countriesItem.add(new CountryItem(roamingCountry));
			}

			Bundle returnData = new Bundle();
			returnData.putSerializable("roaming_key_countries",
					countriesItem);
			result.putBundle("result", returnData);
		} catch (Exception e) {
			result = logger.handleException(e, result);
		}
		return result;
	}

	public Bundle getRoamingInfo(Bundle params) {
		Utils.logInfo("RoamingAction", "GET ROAMING INFO ACTION  ");
		Bundle result = new Bundle();
		try {
			String countryId = params
					.getString("roaming_key_country_id");
			String subscription = params
					.getString("roaming_key_subscription");
			// Country, subscription and proposition together select the details; each is read as a
			// string and is null if its key is absent.
			String proposition = params
					.getString("roaming_key_propsition");

			RoamingDetailsRequest task = new RoamingDetailsRequest(context);

			RoamingDetailsParams data = new RoamingDetailsParams();
			RoamingDetails details = new RoamingDetails();

			data.setCountryId(countryId);
			data.setSubscription(subscription);
			data.setProposition(proposition);

			details = (RoamingDetails) task.parse(data);

			// The parsed RoamingDetails are wrapped in ProductInfo and stored under
			// "romaing_key_info_country", spelled as shown.
			ProductInfo country = new ProductInfo(details);
			Bundle returnData = new Bundle();
			returnData.putSerializable("romaing_key_info_country",
					country);
			result.putBundle("result", returnData);
		} catch (Exception e) {
			e.printStackTrace();
			result = logger.handleException(e, result);
		}

		return result;
	}

	/**
	 * Unlike the other methods, nothing is nested under "result": the flag bitmap, when there is
	 * one, sits directly under "flag", and null is returned on the failure paths.
	 */
	public Bundle getRoamingFlag(Bundle params) {
		// get request extra
		Bundle result = null;
		String countryId = params.getString("roaming_key_country_id");
		String resCode = params.getString("roaming_key_res_flag");

		Bundle resultFlag = new Bundle();
		String flagUrl = ServiceUrls.resolveUrl("getRoamingFlagAction", "");

		// An empty resolved URL leaves result null, so the caller gets null with only a debug log.
		if (flagUrl.equals("")) {
			Utils.logDebug("RoamingAction", "Roaming flag url is null");
		} else {
			// replace COUNTRY_ID parameter
			flagUrl = flagUrl.replace("{COUNTRY_ID}", countryId);

			// replace RES_CODE parameter
			flagUrl = flagUrl.replace("{RES_CODE}", resCode);
			Utils.logInfo("RoamingAction", "URL TO LOAD IS = " + flagUrl);

			try {

				HttpClientUtil util = new HttpClientUtil(context);
				// Both placeholders have been replaced by now, so the request goes to the URL with
				// the country id and resource code substituted.
				Bitmap bitmap = util.downloadImage(flagUrl);

				if (null != bitmap) {
					resultFlag.putParcelable("flag", bitmap);
				} else {
					Utils.logInfo("RoamingAction", "Flag bytes null");
				}
				// A bundle is returned even when no bitmap came back; it then has no "flag" key.
				result = resultFlag;

			} catch (IOException e) {
				// Only IOException is caught here, and result stays null; other exceptions from
				// the download propagate to the caller.
				Utils.logDebug("RoamingAction",
						"Error during network connection: " + e.getMessage());
			}
		}
		return result;
	}

}
