/*
 * Holds the ticket list endpoint, used for both the HEAD freshness check and the GET download, and
 * the 12-hour cache lifetime.
 */
package it.h3g.areaclienti3.tremobility;

public class TicketConstants {
    
    public static final String getListUrl() {
    	
    	return "https://apps.carrier.example/Apps/Ticketing/list.json";
    }
    
    // 12 hours in milliseconds
    public static final long getCacheDuration() {
    	
    	return 43200000L; 
    }
}
