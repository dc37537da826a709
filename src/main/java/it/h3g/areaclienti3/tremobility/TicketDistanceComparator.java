package it.h3g.areaclienti3.tremobility;

import android.location.Location;

import it.h3g.areaclienti3.tremobility.model.TreMobTicket;

import java.util.Comparator;

/**
 * Orders tickets by distance from the controller's last known location, nearest first. Ties
 * return 0, a farther lhs returns a positive value and a strictly nearer lhs a negative one.
 */
class TicketDistanceComparator implements Comparator {
	final TicketListFragment controller;

	TicketDistanceComparator(TicketListFragment controller) { this.controller = controller; }

	@Override
	public int compare(Object lhs, Object rhs) { return compareDistance((TreMobTicket)lhs, (TreMobTicket)rhs); }

	public int compareDistance(TreMobTicket lhs, TreMobTicket rhs) {
		int mag = 1;
		Location filterLoc = new Location("");

		filterLoc.setLatitude(controller.lastLocation.getLatitude());
		filterLoc.setLongitude(controller.lastLocation.getLongitude());

		Location lhsLoc = new Location("");

		// If gps is missing or not "lat,lon", the exception is only logged and this location keeps
		// its default coordinates.
		try {
			String[] lhcLs = lhs.getGps().split(",");

			lhsLoc.setLatitude(Double.valueOf(lhcLs[0].trim()));
			lhsLoc.setLongitude(Double.valueOf(lhcLs[1].trim()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		Location rhsLoc = new Location("");

		try {
			String[] rhcLs = rhs.getGps().split(",");

			rhsLoc.setLatitude(Double.valueOf(rhcLs[0].trim()));
			rhsLoc.setLongitude(Double.valueOf(rhcLs[1].trim()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		mag = Float.compare(Math.abs(filterLoc.distanceTo(lhsLoc)), Math.abs(filterLoc.distanceTo(rhsLoc)));

		return mag;
	}
}
