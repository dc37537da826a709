/*
 * Sorts TreMobTicket entries in ascending order of their getCitta value.
 */
package it.h3g.areaclienti3.tremobility;

import it.h3g.areaclienti3.tremobility.model.TreMobTicket;

import java.util.Comparator;

class CityNameComparator implements Comparator {

    final TicketListFragment mListener;

    CityNameComparator(TicketListFragment listener) {
        mListener = listener;
    }


    @Override
    public int compare(Object lhs, Object rhs) {
        // The raw Comparator receives Objects, so every element of the sorted list must be a
        // TreMobTicket.
        return compareByCity((TreMobTicket) lhs, (TreMobTicket) rhs);
    }

    public int compareByCity(TreMobTicket lhs, TreMobTicket rhs) {
        // String.compareTo is case-sensitive and compares by character code: "Roma" sorts before
        // "milano" because 'R' (82) is below 'm' (109).
        return lhs.getCitta().compareTo(rhs.getCitta());
    }

}
