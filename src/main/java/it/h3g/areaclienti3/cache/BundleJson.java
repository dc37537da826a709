/*
 * Converts an Android Bundle to a JSON string and back, so bundles can be cached as text. toJson
 * writes each key as an object holding a type tag and a value. Nested bundles and list items are
 * converted recursively and embedded as JSON strings, CachedParcelable values supply their own
 * JSON, and other objects are Java-serialized and Base64-encoded. fromJson reads the tag to decide
 * how to rebuild each entry. The String constructor runs fromJson at once and leaves the bundle
 * null if UnknownObjectTypeException is thrown.
 */
package it.h3g.areaclienti3.cache;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Base64;

import it.h3g.areaclienti3.data.PrivacyEntryList;
import it.h3g.areaclienti3.data.ContactInfoMap;
import it.h3g.areaclienti3.data.DeviceInfo;
import it.h3g.areaclienti3.data.Banner;
import it.h3g.areaclienti3.data.SubscriberList;
import it.h3g.areaclienti3.data.ProductList;
import it.h3g.areaclienti3.data.ContactList;
import it.h3g.areaclienti3.data.CustomerInfo;
import it.h3g.areaclienti3.data.ContactItemList;
import it.h3g.areaclienti3.data.BillData;
import it.h3g.areaclienti3.data.ContractInfo;
import it.h3g.areaclienti3.data.NameInfo;
import it.h3g.areaclienti3.data.TrafficRecordMap;
import it.h3g.areaclienti3.data.AccountList;
import it.h3g.areaclienti3.data.DetailInfo;
import it.h3g.areaclienti3.data.ObjectList;
import it.h3g.areaclienti3.data.ServiceInfo;
import it.h3g.areaclienti3.data.ServiceDetailsList;
import it.h3g.areaclienti3.data.ClickToCallInfo;
import it.h3g.areaclienti3.data.ItemList;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.remoteservice.model.features.EnabledFeatures;
import it.h3g.areaclienti3.remoteservice.model.features.ClickToCallParameters;
import it.h3g.areaclienti3.remoteservice.model.features.TroubleShootingParameters;
import it.h3g.areaclienti3.widget.autoricarica.AutoRechargeResponse;
import it.h3g.areaclienti3.widget.banner.BannerResponse;
import it.h3g.areaclienti3.widget.model.payback.PaybackResponse;
import it.h3g.areaclienti3.widget.credit.CreditResponse;
import it.h3g.areaclienti3.widget.dashboard.CustomerProfileResponse;
import it.h3g.areaclienti3.widget.content.ContentResponse;
import it.h3g.areaclienti3.widget.model.offer.OfferResponse;
import it.h3g.areaclienti3.widget.promo.PromoResponse;
import it.h3g.areaclienti3.widget.troubleshooting.TroubleShootingResponse;
import it.h3g.areaclienti3.widget.home.HomeResponse;


import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BundleJson{
	Bundle bundle;
	public BundleJson(Bundle b){
		this.setBundle(b);
	}
	/**
	 * Also used for nested values, so an unsupported entry inside a nested bundle makes only that
	 * nested bundle null instead of failing the whole parse.
	 */
	public BundleJson(String jsonString){
		try {
			this.setBundle(fromJson(jsonString));
		} catch (UnknownObjectTypeException e) {
			Utils.logDebugError("BundleJson", "Exception BundleJSON: parseJSON",e);
			this.setBundle(null);
		}
	}
	public BundleJson(){
		this.setBundle(null);
	}
	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}
	public Bundle getBundle() {
		return bundle;
	}
	/**
	 * Example: a bundle holding time=1000L becomes {"time":{"type":"Long","value":1000}}; a null
	 * bundle gives {}.
	 */
	public String toJson() throws UnknownObjectTypeException{
		JSONObject json = new JSONObject();
		
		if (bundle != null){
			try{
				Iterator<String> it = bundle.keySet().iterator();
				while(it.hasNext()){
					JSONObject jsonObj = new JSONObject();
					String key = it.next();
					
					Object obj = bundle.get(key);
					
					// Checks run in order and the first match wins; an ArrayList that
					// isNonSerializableList rejects falls through to the Serializable branch and
					// is stored whole as a serialized object.
					if (obj instanceof java.lang.String){
						jsonObj.put("type", "String");
						jsonObj.put("value", obj);
					}
					else if (obj instanceof Integer){
						jsonObj.put("type", "Integer");
						jsonObj.put("value", obj);
					}
					else if (obj instanceof Long){
						jsonObj.put("type", "Long");
						jsonObj.put("value", obj);
					}
					else if (obj instanceof Boolean){
						jsonObj.put("type", "Boolean");
						jsonObj.put("value", obj);
					}
					else if (isNonSerializableList(obj)){
						ArrayList<Object> list = (ArrayList<Object>) obj;
						// The element kind is decided by the first element only; the later
						// elements are cast as if they match.
						if (list.size() > 0){
							if (list.get(0) instanceof Bundle){
								jsonObj.put("type", "BundleArrayList");
								
								ArrayList<String> valueArr = new ArrayList<String>();
								// Each nested Bundle is converted separately, so the JSON array
								// holds JSON strings rather than objects.
								ArrayList<Bundle> itemsList = bundle.getParcelableArrayList(key);
								
								for (int i = 0; i < itemsList.size(); i++)
									valueArr.add(new BundleJson(itemsList.get(i)).toJson());
								
								jsonObj.put("value", new JSONArray(valueArr));
							}
							else if (list.get(0) instanceof String){
								jsonObj.put("type", "StringArrayList");
								ArrayList<String> itemsList = bundle.getStringArrayList(key);
								jsonObj.put("value", new JSONArray(itemsList));
							}
							else if (list.get(0) instanceof CachedParcelable){
								jsonObj.put("type", "CachedParcelableArrayList");
								ArrayList<CachedParcelable> items = bundle.getParcelableArrayList(key);
								ArrayList<String> itemsAsString = new ArrayList<String>();
								for (CachedParcelable p : items)
									itemsAsString.add(p.serializeToJson());
								
								jsonObj.put("value", new JSONArray(itemsAsString));
							}
							else if (list.get(0) instanceof Object){
								jsonObj.put("type", "SerializableObject");
								jsonObj.put("value", this.serialize(obj));
							}
							else 
								throw new UnknownObjectTypeException(this);
						}
						else{
							// An empty list records no element type; fromJson restores it as an
							// empty ArrayList of Bundle.
							ArrayList<String> valueArr = new ArrayList<String>();
							jsonObj.put("type", "UnknownArrayList");
							jsonObj.put("value", new JSONArray(valueArr));
						}
					}
					else if (obj instanceof Bundle){
						jsonObj.put("type", "Bundle");
						Bundle bundle = (Bundle)obj;
						// The nested bundle's JSON text becomes a string value, escaped inside the
						// outer JSON.
						jsonObj.put("value", new BundleJson(bundle).toJson());
					}
					else if (obj instanceof CachedParcelable){
						jsonObj.put("type", "CachedParcelable");
						jsonObj.put("value", ((CachedParcelable)obj).serializeToJson());
					}
					else if (obj instanceof Serializable){
						jsonObj.put("type", "SerializableObject");
						jsonObj.put("value", this.serialize(obj));
					}
					else if (obj instanceof Parcelable){
						jsonObj.put("type", "SerializableObject");
						jsonObj.put("value", this.serialize(obj));
					}
					else
						throw new UnknownObjectTypeException(this);
					
					json.put(key, jsonObj);
				}
			}
			catch (JSONException e ){
				Utils.logDebug("BundleJson", "Json exception: " + e.getMessage());
			}
		}
		
		return json.toString();
	}
	/**
	 * Each key must map to an object whose type field holds one of the tags toJson writes; an
	 * unknown tag throws.
	 */
	public Bundle fromJson(String jsonString) throws UnknownObjectTypeException{
		Bundle bundle = new Bundle();
		
		try {
			JSONObject json = new JSONObject(jsonString);
			Iterator<String> keys = json.keys();
			while(keys.hasNext()){
				String key = keys.next();
				
				JSONObject jsonObj = json.getJSONObject(key);
		
				// A missing type field throws JSONException, which ends the parse.
				String type = jsonObj.getString("type");
				if (type.equals("String"))
					bundle.putString(key, jsonObj.getString("value"));
				else if (type.equals("Integer"))
					bundle.putInt(key, jsonObj.getInt("value"));
				else if (type.equals("Long"))
					bundle.putLong(key, jsonObj.getLong("value"));
				else if (type.equals("Boolean"))
					bundle.putBoolean(key, jsonObj.getBoolean("value"));
				else if (type.equals("Bundle")){
					// A nested bundle that fails to parse is stored as null under its key.
					bundle.putBundle(key, new BundleJson(jsonObj.getString("value")).getBundle());
				}
				else if (type.equals("CachedParcelable")){
					JSONObject valueObj = new JSONObject(jsonObj.getString("value"));
					// The class to create comes from the type field inside the value's own JSON
					// and needs an accessible no-argument constructor; if lookup or creation
					// fails, the stack trace is printed and the key is left out.
					String className = valueObj.getString("type");
					try {
						CachedParcelable p = (CachedParcelable)Class.forName(className).newInstance();
						// The whole value string, type field included, is passed to
						// restoreFromJson.
						p.restoreFromJson(jsonObj.getString("value"));
						bundle.putParcelable(key, p);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InstantiationException e) {
						e.printStackTrace();
					}
				}
				else if (type.equals("StringArrayList")){
					JSONArray array = jsonObj.getJSONArray("value");
					
					ArrayList<String> list = new ArrayList<String>();
					
					for (int j = 0; j < array.length(); j++){
						list.add(array.getString(j));	
					}
					
					bundle.putStringArrayList(key, list);
				}
				else if (type.equals("BundleArrayList") 
						|| type.equals("UnknownArrayList")){
					JSONArray array = jsonObj.getJSONArray("value");
					
					ArrayList<Bundle> list = new ArrayList<Bundle>();
					
					for (int j = 0; j < array.length(); j++){
						list.add(new BundleJson(array.getString(j)).getBundle());
					}
					bundle.putParcelableArrayList(key, list);
				}
				else if ("CachedParcelableArrayList".equals(type)){
					JSONArray array = jsonObj.getJSONArray("value");
					ArrayList<CachedParcelable> list = new ArrayList<CachedParcelable>();
					for (int j = 0; j < array.length(); j++){
						// each item carries its implementing class name under "type"
						JSONObject itemObj = new JSONObject(array.getString(j));
						String className = itemObj.getString("type");
						try {
							// An item whose class cannot be created is skipped, so the restored
							// list can be shorter than the array.
							CachedParcelable p = (CachedParcelable)Class.forName(className).newInstance();
							p.restoreFromJson(array.getString(j));
							list.add(p);
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (InstantiationException e) {
							e.printStackTrace();
						}
						
					}
					
					bundle.putParcelableArrayList(key, list);
				}
				else if ("SerializableObject".equals(type)){
					// The deserialized object is kept only if it is an instance of a class in the
					// chain below, and any HashMap subclass matches the HashMap test; anything
					// else throws. Bitmap is the one type stored with putParcelable.
					Object obj = this.deserialize(jsonObj.getString("value"));
					
					if (obj instanceof Banner)
						bundle.putSerializable(key, (Banner)obj);
					else if (obj instanceof PrivacyEntryList)
						bundle.putSerializable(key, (PrivacyEntryList)obj);
					else if (obj instanceof BillData)
						bundle.putSerializable(key, (BillData)obj);
					else if (obj instanceof ContractInfo)
						bundle.putSerializable(key, (ContractInfo)obj);
					else if (obj instanceof ObjectList)
						bundle.putSerializable(key, (ObjectList)obj);
					else if (obj instanceof TrafficRecordMap)
						bundle.putSerializable(key, (TrafficRecordMap)obj);
					else if (obj instanceof ServiceInfo)
						bundle.putSerializable(key, (ServiceInfo)obj);
					else if (obj instanceof ServiceDetailsList)
						bundle.putSerializable(key, (ServiceDetailsList)obj);
					else if (obj instanceof ContactItemList)
						bundle.putSerializable(key, (ContactItemList)obj);
					else if (obj instanceof Bitmap)
						bundle.putParcelable(key, (Bitmap)obj);
					
					else if (obj instanceof ContactInfoMap)
						bundle.putSerializable(key, (ContactInfoMap)obj);
					
					else if (obj instanceof ProductList)
						bundle.putSerializable(key, (ProductList)obj);
					
					else if (obj instanceof HashMap)
						bundle.putSerializable(key, (HashMap)obj);
					else  if (obj instanceof ItemList)
						bundle.putSerializable(key, (ItemList)obj);
					else if (obj instanceof AccountList)
						bundle.putSerializable(key, (AccountList)obj);
					else if (obj instanceof DetailInfo)
						bundle.putSerializable(key, (DetailInfo)obj);
					else if (obj instanceof ClickToCallInfo)
						bundle.putSerializable(key, (ClickToCallInfo)obj);
					else if (obj instanceof EnabledFeatures)
						bundle.putSerializable(key, (EnabledFeatures)obj);
					else if (obj instanceof ClickToCallParameters)
						bundle.putSerializable(key, (ClickToCallParameters)obj);
					else if (obj instanceof TroubleShootingParameters)
						bundle.putSerializable(key, (TroubleShootingParameters)obj);
					else if (obj instanceof NameInfo)
						bundle.putSerializable(key, (NameInfo)obj);
					else if (obj instanceof SubscriberList)
						bundle.putSerializable(key, (SubscriberList)obj);
					
					else if (obj instanceof ContactList)
						bundle.putSerializable(key, (ContactList)obj);
					else if (obj instanceof CustomerInfo)
						bundle.putSerializable(key, (CustomerInfo)obj);
					else {
						// The chain continues in this nested block and ends by throwing when no
						// listed class matches.
						if (obj instanceof DeviceInfo)
							bundle.putSerializable(key, (DeviceInfo)obj);
						else if (obj instanceof CreditResponse)
							bundle.putSerializable(key, (CreditResponse)obj);
						else if (obj instanceof BannerResponse)
							bundle.putSerializable(key, (BannerResponse)obj);
						else if (obj instanceof HomeResponse)
							bundle.putSerializable(key, (HomeResponse)obj);
						else if (obj instanceof OfferResponse)
							bundle.putSerializable(key, (OfferResponse)obj);
						else if (obj instanceof PaybackResponse)
							bundle.putSerializable(key, (PaybackResponse)obj);						
						else if (obj instanceof it.h3g.areaclienti3.widget.model.push.BannerResponse)
							bundle.putSerializable(key, (it.h3g.areaclienti3.widget.model.push.BannerResponse)obj);						
						else if (obj instanceof PromoResponse)
							bundle.putSerializable(key, (PromoResponse)obj);						
						else if (obj instanceof TroubleShootingResponse)
							bundle.putSerializable(key, (TroubleShootingResponse)obj);							
						else if (obj instanceof CustomerProfileResponse)
							bundle.putSerializable(key, (CustomerProfileResponse)obj);							
						else if (obj instanceof AutoRechargeResponse)
							bundle.putSerializable(key, (AutoRechargeResponse)obj);	
						else if (obj instanceof ContentResponse)
							bundle.putSerializable(key, (ContentResponse)obj);						
						else
							throw new UnknownObjectTypeException(this);						
					}
				}
				else
					throw new UnknownObjectTypeException(this);
			}
		} catch (JSONException e) {
			// As in toJson, a JSONException stops parsing and the bundle built so far is returned;
			// input that is not a JSON object yields an empty bundle.
			Utils.logDebug("BundleJson", "Json exception: " + e.getMessage());
		}
		
		return bundle;
	}
	
	/**
	 * Uses Java serialization, so obj and everything it references must be Serializable, or
	 * writeObject fails and the failure is rethrown as UnknownObjectTypeException. The Parcelable
	 * branch reaches this too. The bytes are Base64-encoded with DEFAULT flags so they can sit in
	 * a JSON string.
	 */
	private	String serialize(Object obj) throws UnknownObjectTypeException{
		String result = "";
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        ObjectOutputStream oos = new ObjectOutputStream( baos );
	        oos.writeObject( obj );
	        oos.close();
	        result = Base64.encodeToString( baos.toByteArray(), Base64.DEFAULT );
	        baos.close();
		} catch (Exception e) {
			throw new UnknownObjectTypeException(this);
		}
		
		return result;
	}
	
	// true for an ArrayList whose generic element type is not itself Serializable
	private	boolean	isNonSerializableList(Object object){
		boolean result = false;
		
		if (object instanceof ArrayList<?>){
			try {
				ArrayList<?> arr = (ArrayList<?>)object;
				@SuppressWarnings("rawtypes")
				Class cls = arr.getClass();
				// Reads the type argument from the runtime class's generic superclass and tests
				// the class of that Type object against Serializable; a superclass that is not
				// parameterized throws ClassCastException, which yields false.
				Type t = cls.getGenericSuperclass();
				ParameterizedType pt = (ParameterizedType) t;
				
				if (pt.getActualTypeArguments().length > 0){
					Type p = pt.getActualTypeArguments()[0];
					Class type = p.getClass();
					result = !Serializable.class.isAssignableFrom(type);
				}
				
			}catch (ClassCastException e) {
				result = false;
			}
		}
		
		
		return result;
	}
	
	/**
	 * Reverses serialize: Base64-decodes with DEFAULT flags and reads one object; bad Base64,
	 * stream errors or a class that cannot be found all become UnknownObjectTypeException.
	 */
	private Object deserialize(String serialization) throws UnknownObjectTypeException{
		Object result = null;
		
		try {
			byte[] b = Base64.decode(serialization, Base64.DEFAULT);
			ObjectInputStream bis = new ObjectInputStream(new ByteArrayInputStream(b));
			result = bis.readObject();
            bis.close();
		} catch (Exception e) {
			throw new UnknownObjectTypeException(this);
		}
		
		return result;
		
	}
	
}
