/*
 * Keeps a single shared registry of dashboard widget objects, the position each widget key points
 * to, and the layout they came from. addWidget appends an object and records a position for its
 * key. Lookups by exact key, key prefix or index then read or replace that slot. setErrorForKey
 * and hideForKey change ServiceStatus widgets in place. Static helpers map mosaic keys to method
 * names and labels, and getValueForKey uses them to match items of the current layout.
 */
package it.h3g.areaclienti3.util;

import it.h3g.areaclienti3.widget.model.ErrorDetail;
import it.h3g.areaclienti3.widget.dashboard.CustomerProfileResponse;
import it.h3g.areaclienti3.widget.dashboard.WidgetItem;
import it.h3g.areaclienti3.widget.model.fallback.ServiceStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class WidgetOrder {

	private static final String TAG = WidgetOrder.class.getSimpleName();
	/**
	 * Created lazily by getInstance, which is synchronized; the other methods are not.
	 */
	private static WidgetOrder instance = null;

	// order of widgets
	private ArrayList<Object> widgets = new ArrayList<Object>();
	/**
	 * Maps a widget key to an index in widgets. The index is the position the caller passes, not
	 * the append index. The two agree only when widgets are added with positions 0, 1, 2 in that
	 * order.
	 */
	private HashMap<String, Integer> widgetOrder = new HashMap<String, Integer>();
	private CustomerProfileResponse currentLayout = null;

	// constructor
	private WidgetOrder() {
		super();
		widgets = new ArrayList<Object>();
		widgetOrder = new HashMap<String, Integer>();
	}

	// mt to get singleton object
	public static synchronized WidgetOrder getInstance() {

		if (instance == null) {
			instance = new WidgetOrder();
		}

		return instance;

	}
	
	/**
	 * Drops all widgets, keys and the layout, so positions can be assigned again from the start.
	 */
	public void clear() {
		widgetOrder.clear();
		widgets.clear();
		currentLayout = null;
	}

	/**
	 * Returns null for an unknown mosaic key and for a null one, because the switch on a null
	 * method name throws and the exception is caught here.
	 */
	public static String getMosaicoLabel(String mosaic) {
		try {
			String actualMethod = getMosaicoMethodName(mosaic);
			
			switch(actualMethod) {
				case "getMosaicoBannerEventi" : return "Eventi";
				case "getMosaicoOfferta" : return "Offerta";
				case "getMosaicoOption" : return "Opzioni";
				case "getMosaicoTreBrands" : return "3Brands";
				case "getMosaicoPushOpzione" : return "Upselling";
				case "getMosaicoPushPrevention" : return "Prevention";
				case "getMosaicoLoyalty" : return "Payback";
				case "getMosaicoLibero" : return "Libero";
				case "getMosaicoCredito" : return "Credito";
				case "getMosaicoAutoricarica" : return "Autoricarica";
			}
		
		} catch (Exception e) {
			
		}
		
		return null;
	}
	
	/**
	 * Returns null for an unknown key; a null mosaic throws from the string switch.
	 */
	public static String getMosaicoMethodName(String mosaic) {
		String actualMethod = null;
		switch (mosaic) {
			case "w1_bannereventi":
				actualMethod = "getMosaicoBannerEventi";
				break;
	
			case "w3_offer":
				actualMethod = "getMosaicoOfferta";
				break;
	
			case "w4_option":
				actualMethod = "getMosaicoOption";
				break;
	
			case "w7_treBrands":
				actualMethod = "getMosaicoTreBrands";
				break;
	
			case "w8_push_opzione":
				actualMethod = "getMosaicoPushOpzione";
				break;
	
			case "w8bis_prevention":
				actualMethod = "getMosaicoPushPrevention";
				break;
	
			case "w10_loyalty":
				actualMethod = "getMosaicoLoyalty";
				break;
	
			case "w11_libero":
				actualMethod = "getMosaicoLibero";
				break;
	
			case "w12_creditoricarica":
				actualMethod = "getMosaicoCredito";
				break;
	
			case "w13_autoricarica":
				actualMethod = "getMosaicoAutoricarica";
				break;
		}
		
		return actualMethod;
	}
	
	// mt to add widget object
	public void addWidget(int position, Object widget, String widgetKey) {
		widgets.add(widget); 
		widgetOrder.put(widgetKey, position);   
	}

	/**
	 * HashMap iteration order is unspecified, so when several keys share the prefix any one of
	 * them may be returned.
	 */
	public String findKeyStartingWith(String keyPart) {
		if (widgetOrder != null) {
			Set<String> keys = widgetOrder.keySet();
			for (String key : keys) {
			    if (key.startsWith(keyPart)) {
			    	return key;
			    }
			}
		}
		return null;
	}
	
	public ArrayList<String> keysStartingWith(String keyPart) {
		ArrayList<String> keys = new ArrayList<String>();
		
		if (widgetOrder != null) {
			for (String key : widgetOrder.keySet()) {
			    if (key.startsWith(keyPart)) {
			    	keys.add(key);
			    }
			}
		}
		return keys;
	}
	
	public Object getWidgetByPrefix(String widgetPrefix) {
		// mt to return widget based on widget-title	
		
		String foundKey = findKeyStartingWith(widgetPrefix);
		
		if (foundKey != null && widgetOrder != null && widgetOrder.containsKey(foundKey)) {
			Integer position = widgetOrder.get(foundKey);
			
			// The stored position indexes widgets directly and throws if it is past the end of the
			// list.
			return widgets.get(position);
		} 
		
		return null;
	}

	public Object getWidgetAt(int pos) {
		return widgets.get(pos);
	}

	// TODO: bisogna passare il qualcosa per poter distinguere se e quale widget si vuole sostituire? (posizione in mosaico?)
	public void replaceWidget(String action, Object widget) {
		
		if (widgetOrder != null && widgetOrder.containsKey(action)) {
			Integer position = widgetOrder.get(action);
			
			// Replaces the slot in place, so the key keeps pointing to the same position.
			widgets.set(position, widget);
			
		} else {
			Utils.logVerbose(TAG, "replace - widgetOrder size: " + widgetOrder.size() + ", action: " + action + ", hashmap: " + widgetOrder.toString());
		}
	}

	public void setErrorForKey(String action, ErrorDetail errorDetail) {
		if (widgetOrder != null && widgetOrder.containsKey(action)) {
			Integer position = widgetOrder.get(action);
		
			ServiceStatus ss;
			
			// The cast requires the widget at that position to be a ServiceStatus.
			ss = (ServiceStatus) widgets.get(position);
			
			ss.setError(errorDetail);
			ss.setSuccess(false);
		} else {
			Utils.logVerbose(TAG, "setErrorForKey - widgetOrder size: " + widgetOrder.size() + ", action: " + action + ", hashmap: " + widgetOrder.toString());
		}
		

	}
	
	public void hideForKey(String action) {
		if (widgetOrder != null && widgetOrder.containsKey(action)) {
			Integer position = widgetOrder.get(action);
		
			ServiceStatus ss;
			
			ss = (ServiceStatus) widgets.get(position);
			
			ss.setHidden(true);
		} else {
			Utils.logVerbose(TAG, "setHideForKey - widgetOrder size: " + widgetOrder.size() + ", action: " + action + ", hashmap: " + widgetOrder.toString());
		}
	}

	/**
	 * pos counts through the key set in HashMap order, not by stored position. An index out of
	 * range gives "".
	 */
	public String getKeyAt(int pos) {
		Object[] keys = widgetOrder.keySet().toArray();
		return keys.length > pos ? (String) keys[pos] : "";
	}
	
	public int indexOfKey(String key) {
		// -1 marks a key that is not registered.
		return (widgetOrder.containsKey(key)) ? widgetOrder.get(key) : -1;
	}

	public CustomerProfileResponse getCurrentLayout() {
		return currentLayout;
	}

	public void setCurrentLayout(CustomerProfileResponse currentLayout) {
		this.currentLayout = currentLayout;
	}
	
	/**
	 * Compares key with each layout item's method name, "#" and instance id. For example, item key
	 * w3_offer with id 5 matches "getMosaicoOfferta#5". Items that throw, such as those with a
	 * null key, are skipped, and no match gives "". A layout must be set first.
	 */
	public String getValueForKey(String key) {
		CustomerProfileResponse layout = getCurrentLayout();
		
		for (WidgetItem item : layout.getResponse().getWidgets()) {
			try {
				if (key.equals(getMosaicoMethodName(item.getKey())+"#"+item.getWidgetInstanceId())) {
					return item.getTitle();
				};
			} catch (Exception e) {
				
			}
		}
		
		return "";
	}

}
