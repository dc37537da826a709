package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import it.h3g.areaclienti3.cache.ActionCache;
import it.h3g.areaclienti3.util.HttpClientUtil;
import it.h3g.areaclienti3.util.Utils;

import org.htmlcleaner.TagNode;
import org.htmlcleaner.XPatherException;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Service used to search for stores
 * 
 */
public class StoreService {

	private Context context;
	private HttpClientUtil network;
	private ActionCache cache;

	/**
	 * Default constructor
	 * 
	 * @param context
	 *          the context
	 */
	public StoreService(Context context) {
		// Each service owns its own network client and cache, both bound to the given context.
		this.context = context;
		network = new HttpClientUtil(context);
		cache = new ActionCache(context);
	}

	/**
	 * Method to retrieve regions
	 * 
	 * @param options
	 *          - (empty)
	 * @return The bundle
	 */
	public Bundle getRegions(Bundle options) {
		// Logging action start
		Utils.logInfo("StoreAction", "GET REGIONS ACTION");
		
		// Calculate url
		String url = "http://store-locator.example/api/get-regions";
		Utils.logInfo("StoreAction", "URL TO LOAD IS = " + url);

		Bundle result = new Bundle();
		
		// Loading from cache
		result = cache.getBundle(url);
		
		// If it's not in cache, fetch it from network
		if (result == null) {
			
			// make the network load of the xml
			try {
				String xml = network.executeRequest(url, null, "get");
				result = parseXmlItems(xml);
			} catch (IOException ex) {
				// The request went wrong!
				Utils.logDebug("StoreAction", "Error during network connection");
				Utils.logDebug("StoreAction", "Error = " + ex.getMessage());
				
				// The request threw before anything was assigned, so result is still null here and
				// must be created.
				if (result == null) {
					result = new Bundle();
				}
				
				// A network failure is flagged with error 0, while parse failures from
				// parseXmlItems use 1 and 7. Callers must test containsKey("error"), not the
				// value, because 0 is still an error.
				result.putInt("error", 0);
			}
			
			// Only parsed results without an error are cached, so a failed request is retried on
			// the next call. A document with no items still has an (empty) result list and is
			// cached.
			if (result != null && !result.containsKey("error") && result.containsKey("result")) {
				cache.saveBundle(url, result);
			}
		}
		
		// Store the url of the request in the result
		if (result != null) {
			// The url is set on cache hits as well as fresh loads, so the caller can tell which
			// request produced the bundle.
			result.putString("url", url);
		}

		return result;
	}

	/**
	 * Method to retrieve provinces in the given region
	 * 
	 * @param options
	 *          - region_id : the id of the region
	 * @return The bundle
	 */
	public Bundle getProvinces(Bundle options) {
		// Retrieving information
		String region_id = options.getString("region_id");

		// Logging action start
		Utils.logInfo("StoreAction", "GET PROVINCES ACTION");
		
		// Calculate url
		String url = "http://store-locator.example/api/get-provinces-in-region/id/{REGION_ID}".replace("{REGION_ID}", region_id);
		// region_id goes into the path unencoded. A missing key makes the replace above throw
		// NullPointerException.
		Utils.logInfo("StoreAction", "URL TO LOAD IS = " + url);

		Bundle result = new Bundle();
		
		// Loading from cache
		result = cache.getBundle(url);
		
		// If it's not in cache, fetch it from network
		if (result == null) {
			// make the network load of the xml
			try {
				String xml = network.executeRequest(url, null, "get");
				result = parseXmlItems(xml);
			} catch (IOException ex) {
				// The request went wrong!
				Utils.logDebug("StoreAction", "Error during network connection");
				Utils.logDebug("StoreAction", "Error = " + ex.getMessage());
				
				if (result == null) {
					result = new Bundle();
				}
				
				result.putInt("error", 0);
			}
			
			if (result != null && !result.containsKey("error") && result.containsKey("result")) {
				cache.saveBundle(url, result);
			}
		}
		
		// Store the url of the request in the result
		if (result != null) {
			result.putString("url", url);
		}

		return result;
	}

	/**
	 * Method to retrieve cities in the given province
	 * 
	 * @param options
	 *          - province_id : the id of the province
	 * @return The bundle
	 */
	public Bundle getCities(Bundle options) {
		// Retrieving information
		String province_id = options.getString("province_id");

		// Logging action start
		Utils.logInfo("StoreAction", "GET CITIES ACTION");
		
		// Calculate url
		String url = "http://store-locator.example/api/get-cities-in-province/code/{PROVINCE_ID}".replace("{PROVINCE_ID}", province_id);
		Utils.logInfo("StoreAction", "URL TO LOAD IS = " + url);

		Bundle result = new Bundle();

		// Loading from cache
		result = cache.getBundle(url);
		
		// If it's not in cache, fetch it from network
		if (result == null) {
			// make the network load of the xml
			try {
				String xml = network.executeRequest(url, null, "get");
				result = parseXmlItems(xml);
			} catch (IOException ex) {
				// The request went wrong!
				Utils.logDebug("StoreAction", "Error during network connection");
				Utils.logDebug("StoreAction", "Error = " + ex.getMessage());
				
				if (result == null) {
					result = new Bundle();
				}
				
				result.putInt("error", 0);
			}
			
			if (result != null && !result.containsKey("error") && result.containsKey("result")) {
				cache.saveBundle(url, result);
			}
		}
		
		// Store the url of the request in the result
		if (result != null) {
			result.putString("url", url);
		}

		return result;
	}

	/**
	 * Method to search a city by its name
	 * 
	 * @param options
	 *          - city_name : the name of the city to search
	 * @return The bundle
	 */
	public Bundle searchCity(Bundle options) {
		// Retrieving information
		String city_name = options.getString("city_name");

		// Logging action start
		Utils.logInfo("StoreAction", "SEARCH CITY");
		
		// Calculate url
		String url = "http://store-locator.example/api/search-city/name/{CITY_NAME}".replace("{CITY_NAME}", city_name).replace(" ", "%20");
		// Only spaces are escaped, so "Reggio Emilia" becomes "Reggio%20Emilia". The escaped url
		// is also the cache key.
		Utils.logInfo("StoreAction", "URL TO LOAD IS = " + url);

		Bundle result = new Bundle();

		// Loading from cache
		result = cache.getBundle(url);
		
		// If it's not in cache, fetch it from network
		if (result == null) {
			// make the network load of the xml
			try {
				String xml = network.executeRequest(url, null, "get");
				result = parseXmlItems(xml);
			} catch (IOException ex) {
				// The request went wrong!
				Utils.logDebug("StoreAction", "Error during network connection");
				Utils.logDebug("StoreAction", "Error = " + ex.getMessage());
				
				if (result == null) {
					result = new Bundle();
				}
				
				result.putInt("error", 0);
			}
			
			if (result != null && !result.containsKey("error") && result.containsKey("result")) {
				cache.saveBundle(url, result);
			}
		}
		
		// Store the url of the request in the result
		if (result != null) {
			result.putString("url", url);
		}

		return result;
	}

	/**
	 * Method to get shops in a city
	 * 
	 * @param options
	 *          - city_id : the id of the city
	 * @return The bundle
	 */
	public Bundle getShopsInCity(Bundle options) {
		// Retrieving information
		String city_id = options.getString("city_id");
		
		// Logging action start
		Utils.logInfo("StoreAction", "GET SHOPS IN CITY");
		
		// Calculate url
		String url = "http://store-locator.example/api/get-shops-in-city/city/{CITY_ID}".replace("{CITY_ID}", city_id);
		Utils.logInfo("StoreAction", "URL TO LOAD IS = " + url);

		Bundle result = new Bundle();

		// Loading from cache
		result = cache.getBundle(url);
		
		// If it's not in cache, fetch it from network
		if (result == null) {
			// make the network load of the xml
			try {
				String xml = network.executeRequest(url, null, "get");
				result = parseXmlItems(xml);
			} catch (IOException ex) {
				// The request went wrong!
				Utils.logDebug("StoreAction", "Error during network connection");
				Utils.logDebug("StoreAction", "Error = " + ex.getMessage());
				
				if (result == null) {
					result = new Bundle();
					}
				
				result.putInt("error", 0);
			}
			
			if (result != null && !result.containsKey("error") && result.containsKey("result")) {
				cache.saveBundle(url, result);
			}
		}
		
		// Store the url of the request in the result
		if (result != null) {
			result.putString("url", url);
		}

		return result;
	}

	/**
	 * Method to get services in a city
	 * 
	 * @param options
	 *          - city_id : the id of the city
	 * @return The bundle
	 */
	public Bundle getServicesInCity(Bundle options) {
		// Retrieving information
		String city_id = options.getString("city_id");

		// Logging action start
		Utils.logInfo("StoreAction", "GET SERVICES IN CITY");
		
		// Calculate url
		String url = "http://store-locator.example/api/get-services-in-city/city/{CITY_ID}".replace("{CITY_ID}", city_id);
		Utils.logInfo("StoreAction", "URL TO LOAD IS = " + url);

		Bundle result = new Bundle();
		
		// Loading from cache
		result = cache.getBundle(url);
		
		// If it's not in cache, fetch it from network
		if (result == null) {
			// make the network load of the xml
			try {
				String xml = network.executeRequest(url, null, "get");
				// Services use the DOM parser, unlike the other lookups, which use parseXmlItems.
				result = parseXml(xml);
			} catch (IOException ex) {
				// The request went wrong!
				Utils.logDebug("StoreAction", "Error during network connection");
				Utils.logDebug("StoreAction", "Error = " + ex.getMessage());
				
				if (result == null) {
					result = new Bundle();
					}
				
				result.putInt("error", 0);
				}
			
			if (result != null && !result.containsKey("error") && result.containsKey("result")) {
				cache.saveBundle(url, result);
			}
		}
		
		// Store the url of the request in the result
		if (result != null) {
			result.putString("url", url);
		}

		return result;
	}

	/**
	 * This method parses an xml containing the list of items, which can be any
	 * kind of item (Region, Province, City)
	 * 
	 * @param xml
	 *          the xml including the list of items
	 * @return A bundle with a list of Bundles, each bundle is a parsed item
	 */
	private Bundle parseXmlItems(String xml) {
		Bundle result = new Bundle();

		org.htmlcleaner.HtmlCleaner parser = new org.htmlcleaner.HtmlCleaner();
		// Removing the CDATA delimiters makes wrapped values read as ordinary element text.
		xml = xml.replace("<![CDATA[", "").replace("]]>", "");

		Utils.logWarning("StoreAction", "XML = " + xml);

		TagNode doc = parser.clean(xml);
		// If the document has no city, or the lookup below fails, city stays "" and every item
		// gets an empty city.
		String city = "";

		try {
		  city = ((TagNode) doc.evaluateXPath("//city")[0]).getText().toString();
		} catch (Exception ex) {}
	  
		ArrayList<Bundle> items = new ArrayList<Bundle>();

		// A null document yields error 7 and no result list, so nothing is cached.
		if (doc != null) {
			try {
				Object[] it = doc.evaluateXPath("//item");

				for (Object item : it) {
					TagNode[] elements = ((TagNode)item).getChildTags();

					Bundle bundle = new Bundle();

					for (TagNode element : elements) {
						// Child elements with the same name overwrite each other; the last one
						// wins.
						bundle.putString(element.getName().toString(), element.getText().toString());
					}
					
					// This is set after the children, so it replaces any child element the item
					// itself names "city".
					bundle.putString("city", city);

					items.add(bundle);
				}
	
				result.putParcelableArrayList("result", items);
			} catch (XPatherException e) {
				// There was an error while parsing
				Utils.logDebug("StoreAction", "Error while parsing options " + e.getMessage());
				
				// Error 1 marks a parse failure; no result list is stored.
				result.putInt("error", 1);
			}
		} else {
			// No contents found
			Utils.logDebug("StoreAction", "Error no contents found!");
			
			result.putInt("error", 7);
		}
		return result;
	}

	/**
	 * This method parses an xml containing the list of services.
	 * 
	 * @param xml
	 *          the xml including the list of services
	 * @return A bundle with a list of Bundles, each bundle is a parsed service
	 */
	public Bundle parseXml(String xml) {
		// Method to parse the generic xml

		Bundle result = new Bundle();

		Utils.logWarning("StoreAction", "XML = " + xml);

		ArrayList<Bundle> items = new ArrayList<Bundle>();

		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Refuse DOCTYPE declarations where supported, to keep external entities out
			try {
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				// If the parser lacks that feature, entity references are at least left
				// unexpanded.
				dbf.setExpandEntityReferences(false);
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource(new StringReader(xml));
			Document dom = db.parse(is);

			// A missing or empty city element leaves city empty, as in parseXmlItems.
			Element el = (Element) dom.getElementsByTagName("city").item(0);
			String city = (el != null && el.getFirstChild() != null) ? el.getFirstChild().getNodeValue() : "";

			NodeList nl = dom.getElementsByTagName("item");
			
			for (int i = 0; i < nl.getLength(); i++) {
				Element item = (Element) nl.item(i);
				NodeList k = item.getChildNodes(); // each element in bundle

				Bundle bundle = new Bundle();

				// Set before the children, so an item child named "city" overrides the
				// document-level city. This is the opposite order from parseXmlItems.
				bundle.putString("city", city);
				
				for (int j = 0; j < k.getLength(); j++) {
					Node v = k.item(j);
					// Whitespace text nodes between child elements are skipped.
					if (v.getNodeType() == Node.ELEMENT_NODE) // only element nodes
					{
						// An empty child element is stored as an empty string.
						bundle.putString(v.getNodeName().toString(), v.getFirstChild() != null
								? v.getFirstChild().getNodeValue() : "");
					}
				}
				items.add(bundle);
			}
			
			result.putParcelableArrayList("result", items);
		} catch (SAXException e) {
			// There was an error while parsing
			Utils.logDebug("StoreAction", "Error while parsing options " + e.getMessage());
			
			result.putInt("error", 1);

		} catch (IOException e) {
			// There was an error while parsing
			Utils.logDebug("StoreAction", "Error while parsing options " + e.getMessage());
			
			result.putInt("error", 1);

		} catch (ParserConfigurationException e) {
			// There was an error while parsing
			Utils.logDebug("StoreAction", "Error while parsing options " + e.getMessage());
			
			result.putInt("error", 1);

		} catch (FactoryConfigurationError e) {
			// There was an error while parsing
			Utils.logDebug("StoreAction", "Error while parsing options " + e.getMessage());
			
			result.putInt("error", 1);

		}
		
		return result;
	}

	/**
	 * Method to determine the coordinates and the location from the name of the
	 * location
	 * 
	 * @param options
	 *          - locality : the name of the locality
	 * @return A bundle with latitude, longitude and the name of the city
	 */
	public Bundle geocodeLocality(Bundle options) {
		Bundle result = new Bundle();
		
		// A null bundle, a null locality or an empty locality all return an empty bundle with
		// neither error nor url.
		if (options != null) {
			// Retrieving information
			String locality = options.getString("locality");		
			
			// Calculate url
			String url = Geocoder.class.getCanonicalName() + "." + locality;
			
			// The cache key is the Geocoder class name followed by the locality, not a real URL,
			// so each distinct spelling gets its own entry.
			if ((locality != null) && (!locality.equals(""))) {
				// Loading from cache
				result = cache.getBundle(url);
				
				// If it's not in cache, fetch it from network
				if (result == null) {
					
					result = new Bundle();
					
					try {
						// Results are requested in Italian and only the first match is used. An
						// empty match list is reported as error 7.
						List<Address> addresses = new Geocoder(context, new Locale("it"))
								.getFromLocationName(locality, 1);
						if (addresses == null || addresses.isEmpty()) {
							throw new IOException("No location found for " + locality);
						}
						Address address = addresses.get(0);
			
						String longitude = String.valueOf(address.getLongitude());
						String latitude = String.valueOf(address.getLatitude());
						// getLocality() can be null even when coordinates are found. That null is
						// stored and cached as is.
						String location = address.getLocality();
			
						Bundle b = new Bundle();
						b.putString("mLongitude", longitude);
						b.putString("mLatitude", latitude);
						b.putString("mLocality", location);
			
						result.putBundle("result", b);
					
						Utils.logInfo("StoreAction", "LOCALITY = " + address.getLocality());
						Utils.logInfo("StoreAction", "LONGITUDE = " + longitude);
						Utils.logInfo("StoreAction", "LATITUDE = " + latitude);
						
					} catch (IOException e) {
						Utils.logVerbose("StoreAction", "Error while rertiving location coordinate: " + e.getMessage()); 		
				
						// A geocoder failure uses error 7, so it is not cached.
						result.putInt("error", 7);
						
					}
					
					// Put bundle in cache!
					if (result != null && !result.containsKey("error") && result.containsKey("result")) {
						cache.saveBundle(url, result);
					}
				}
				
				// Store the url of the request in the result
				if (result != null) {
					result.putString("url", url);
				}
			}
		}

		return result;
	}

	/**
	 * Method to determine the name of the locality from the coordinates
	 * 
	 * @param options
	 *          - latitude : is the latitude of the location - longitude : is the
	 *          longitude of the location
	 * @return A bundle with latitude, longitude and the name of the city
	 */
	public Bundle reverseGeocode(Bundle options) {
		Bundle result = new Bundle();
			
		if (options != null) {
			// getDouble returns 0.0 for a missing key, so missing coordinates query 0,0.
			double latitude = options.getDouble("latitude");
			double longitude = options.getDouble("longitude");
		
			// The full coordinates form the cache key, so only an exact repeat, e.g. 45.4642,9.19
			// again, hits the cache.
			String url = "http://maps.googleapis.com/maps/api/geocode/json?latlng=" + latitude + "," + longitude + "&sensor=true&language=it";

			result = cache.getBundle(url);
			
			if (result == null) {
				String locality = this.fetchLocality(url);		
				
				result = new Bundle();
				
				if (locality != null) {
					Bundle b = new Bundle();
					b.putString("mLongitude", String.valueOf(longitude));
					b.putString("mLatitude", String.valueOf(latitude));
					b.putString("mLocality", locality);
				
					result.putBundle("result", b);				
				} else {
					// A failed lookup and a response with no locality both end up as error 7.
					result.putInt("error", 7);				
				}
				
				if (result != null && !result.containsKey("error") && result.containsKey("result")) {
					cache.saveBundle(url, result);
				}
			}
			
			if (result != null) {
				result.putString("url", url);
			}
		}

		return result;
	}
	
	/**
	 * Returns the first address component whose types include "locality" or "sublocality", or null
	 * when none matches or anything throws.
	 */
	private String fetchLocality(String url) {
		Utils.logInfo("StoreAction", "Reverse geocoding to server: " + url);
		
		try {
			JSONObject json = HttpClientUtil.getJsonFromUrl(url);
			
			JSONArray result_array = (JSONArray) json.get("results");
			
			for (int i = 0; i < result_array.length(); i++) {
				String locality = null;
				
				JSONObject o = result_array.getJSONObject(i);
				if (!o.has("address_components")) {
					continue;
				}
				
				JSONArray array = o.getJSONArray("address_components");
				for (int j = 0; j < array.length(); j++) {
					JSONObject val = array.getJSONObject(j);
					
					if (!o.has("types")) {
						continue;
					}
					
					JSONArray ts = val.getJSONArray("types");
					// Reset for each component, so a name never carries over from an earlier
					// component.
					locality = null;
					
					for (int k = 0; k < ts.length(); k++) {
						String kind = ts.getString(k);
						
						// Within one component, "locality" is taken only if nothing is set yet,
						// but "sublocality" always overrides. For types ["sublocality","locality"]
						// the sublocality name is kept.
						if ("locality".equals(kind) && (locality == null)) {
							// long_name is preferred; short_name is used only when long_name is
							// absent.
							if (val.has("long_name")) {
								locality = val.getString("long_name");
							} else if (val.has("short_name")) {
								locality = val.getString("short_name");
							}
						}
						
						if ("sublocality".equals(kind)) {
							if (val.has("long_name")) {
								locality = val.getString("long_name");
							} else if (val.has("short_name")) {
								locality = val.getString("short_name");
							}
						}
					}
					
					// The first matching component ends the search, including any later results.
					if (locality != null) {
						return locality;
					}
				}
			}
			
		} catch (Exception e) {
			Utils.logDebug("StoreAction", "Error while parsing geocode response " + e.getMessage());
			
			// Any parsing or network exception is logged and reported as no locality.
			return null;
		}
		
		return null;
	}
}
