/*
 * Gives the same ascending getCitta ordering as CityNameComparator; sortTickets uses it when the
 * network provider has no last known location.
 */
package it.h3g.areaclienti3.tremobility;

import it.h3g.areaclienti3.tremobility.model.TreMobTicket;

import java.util.Comparator;

class CityNameFallbackComparator implements Comparator {

    final TicketListFragment mListener;

    CityNameFallbackComparator(TicketListFragment listener) {
        mListener = listener;
    }


    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByCityFallback((TreMobTicket) lhs, (TreMobTicket) rhs);
    }

    public int compareByCityFallback(TreMobTicket lhs, TreMobTicket rhs) {
        // Case-sensitive: "Torino" comes before "bari" because uppercase codes are lower.
        return lhs.getCitta().compareTo(rhs.getCitta());
    }

}
