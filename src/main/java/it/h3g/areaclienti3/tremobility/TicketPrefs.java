package it.h3g.areaclienti3.tremobility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Classe di supporto per memorizzare e leggere informazioni da e nella 
 * Shared preference dell'app
 */
public class TicketPrefs {
	/* la shared pref di riferimento */
	private static SharedPreferences prefs;
	/* il context della shared preference */
	private static Context appContext;	
	
	/**
	 * Salvo il codice della città, e setto il campo
	 * del ticket a null
	 */
	public static void saveCity(Context ctx, String cityId){
		// Choosing a city always drops any saved ticket, because a ticket key is tied to one city.
		ensurePrefs(ctx);
		
		SharedPreferences.Editor editor = prefs.edit();
		
		editor.putString("tre_mob_city", cityId);
		// In SharedPreferences, putting null removes the key, so getTicket returns null
		// afterwards.
		editor.putString("tre_mob_ticket", null);
		editor.commit();		
	}
	
	
	/**
	 * Saves the city together with a ticket key of the form city + "_" + ticket. For example, "MI"
	 * and "A1" give "MI_A1".
	 */
	public static void saveSelection(Context ctx, String cityId, String ticketId){
		ensurePrefs(ctx);
		
		SharedPreferences.Editor editor = prefs.edit();
		
		editor.putString("tre_mob_city", cityId);
		// TicketManager.isSelectionValid rebuilds this same format from the code and SMS text,
		// comparing case-insensitively.
		editor.putString("tre_mob_ticket", cityId+"_"+ticketId);
		editor.commit();
	}
	
	/**
	 * in questo modo il ticket viene rimosso
	 */
	public static void removeTicket(Context ctx){
		ensurePrefs(ctx);
		SharedPreferences.Editor editor = prefs.edit();		
		editor.remove("tre_mob_ticket");
		editor.commit();		
	}
	
	/**
	 * in questo modo la città viene rimossa
	 */
	public static void removeCity(Context ctx){
		ensurePrefs(ctx);
		SharedPreferences.Editor editor = prefs.edit();	
		editor.remove("tre_mob_city");
		editor.commit();		
	}
	
	/**
	 * clear della preference
	 */
	public static void clearSelection(Context ctx){
		ensurePrefs(ctx);		
		SharedPreferences.Editor editor = prefs.edit();
		
		// Both keys become absent, so hasSelection returns false afterwards.
		editor.putString("tre_mob_city", null);
		editor.putString("tre_mob_ticket", null);
		editor.commit();
	}
	
	/**
	 * Questo metodo serve per resettare il ticket
	 */
	public static void resetTicket(Context ctx){
		ensurePrefs(ctx);
		SharedPreferences.Editor editor = prefs.edit();
		
		editor.putString("tre_mob_ticket", null);
		editor.commit();
	}
	
	/**
	 * verifica se una città o un ticket sono salvati
	 */
	public static boolean hasSelection(Context ctx){
		ensurePrefs(ctx);
		String city = prefs.getString("tre_mob_city", null);
		String ticket = prefs.getString("tre_mob_ticket", null);
		// True when either key is present, so a ticket alone, with no city, still counts as a
		// selection.
		return city != null || ticket != null;
	}
	
	/**
	 * Get della città
	 */
	public static String getCity(Context ctx){
		ensurePrefs(ctx);
		return prefs.getString("tre_mob_city", null);
	}
	
	/**
	 * Get del ticket
	 */
	public static String getTicket(Context ctx){
		ensurePrefs(ctx);
		return prefs.getString("tre_mob_ticket", null);
	}
	
	

	
	/**
	 * inizializza la shared pref solo se è null
	 */
	private static void ensurePrefs(Context ctx) {
		// Only the first Context passed in is kept. Every later call reuses the same preferences
		// object.
		if(appContext == null){
			appContext = ctx;
			prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
		}		
	}	
	
	
	
	/**
	 * salva la data di ultima modifica
	 */
	public static void setLastModified(Context ctx, long date){
		ensurePrefs(ctx);		
		SharedPreferences.Editor editor = prefs.edit();		
		editor.putLong("tre_mob_lastModify", date);
		editor.commit();	
	}
	
	
	/**
	 * Returns -1 when no date was ever saved.
	 */
	public static long getLastModified(Context ctx){
		ensurePrefs(ctx);
		return prefs.getLong("tre_mob_lastModify", -1);
	}
	
	/**
	 * salva il dato in cache
	 */
	public static void setDataCache(Context ctx, String data){
		ensurePrefs(ctx);
		SharedPreferences.Editor editor = prefs.edit();		
		editor.putString("tre_mob_dataCache", data);
		editor.commit();	
	}
	
	public static String getDataCache(Context ctx){
		ensurePrefs(ctx);
		return prefs.getString("tre_mob_dataCache", null);
	}
	
	
	public static void setLastRequest(Context ctx, long date){
		ensurePrefs(ctx);
		SharedPreferences.Editor editor = prefs.edit();		
		editor.putLong("tre_mob_lastRequest", date);
		editor.commit();	
	}
	
	/**
	 * Returns -1 when no request time was ever saved.
	 */
	public static long getLastRequest(Context ctx){
		ensurePrefs(ctx);
		return prefs.getLong("tre_mob_lastRequest", -1);
	}


    public static void setTutorialShown(Context ctx, boolean shown){
        ensurePrefs(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("tre_mob_tutorial", shown);
        editor.commit();
    }


    public static boolean isTutorialShown(Context ctx){

        ensurePrefs(ctx);
        return prefs.getBoolean("tre_mob_tutorial", false);
    }

    /**
     * TicketListFragment uses this flag to mean "location permission already requested", not that
     * it was granted.
     */
    public static void setPermissionGranted(Context ctx, boolean granted){
        ensurePrefs(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("tre_mob_permission", granted);
        editor.commit();
    }

    public static boolean isPermissionGranted(Context ctx){
        ensurePrefs(ctx);
        return prefs.getBoolean("tre_mob_permission", false);
    }





}
