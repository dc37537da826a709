/*
 * Groups traffic records under string keys in first-insertion order, each key holding a list that
 * grows as records are added.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TrafficRecordMap extends LinkedHashMap<String, ArrayList<TrafficRecord>> implements Serializable {

    public ArrayList<TrafficRecord> addRecord(String key, TrafficRecord value){

        if(containsKey(key)){
            get(key).add(value);
        } else {
            ArrayList<TrafficRecord> values = new ArrayList<TrafficRecord>();
            values.add(value);
            put(key, values);
        }

        // Puts the same list back, so key order is unchanged; it returns that list, which now
        // holds the new record.
        return super.put(key, get(key));
    }
}
