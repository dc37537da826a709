/*
 * Lazily created process-wide registry that gives out one SerialExecutor per integer type. The
 * executor is created on first request and reused by later calls.
 */
package it.h3g.areaclienti3.nwmonitoring;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class StateRegistry {

    private static StateRegistry instance;
    private Map<Integer, SerialExecutor> states = Collections.synchronizedMap(new HashMap<Integer, SerialExecutor>());

    private StateRegistry() {

    }

    public static StateRegistry getInstance() {
        if (instance == null) {
            instance = new StateRegistry();
        }
        return instance;
    }

    public SerialExecutor getState(int type) {

        // Creates the executor for this type on first use, then reads it back from the map.
        if (states.get(type) == null) {
            states.put(type, new SerialExecutor());
        }

        return states.get(type);
    }

}
