package it.h3g.areaclienti3.storenwm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.tremobility.TicketListFragment;
import it.h3g.areaclienti3.tremobility.TicketManager;
import it.h3g.areaclienti3.tremobility.model.ContainerBuyTicket;
import it.h3g.areaclienti3.tremobility.model.TreMobTicket;

/** The ticket list puts the nearest city first when the position is known. */
@RunWith(RobolectricTestRunner.class)
public class TicketListSortTest {

	@Test
	public void nearestCityFirst() {
		ContainerBuyTicket data = new com.google.gson.Gson().fromJson("{\"serial\":\"1\",\"ticketing\":["
				+ "{\"codice\":\"MI\",\"citta\":\"Milano\",\"gps\":\"45.4642,9.19\",\"prezzi\":[]},"
				+ "{\"codice\":\"RM\",\"citta\":\"Roma\",\"gps\":\"41.9009,12.4966\",\"prezzi\":[]}]}", ContainerBuyTicket.class);
		TicketManager.setTicketData(data);
		StoreNwmHost host = Robolectric.buildActivity(StoreNwmHost.class).setup().get();
		shadowOf(host.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager lm = (LocationManager) host.getSystemService(Context.LOCATION_SERVICE);
		Location naples = new Location(LocationManager.NETWORK_PROVIDER);
		naples.setLatitude(40.85);
		naples.setLongitude(14.27);
		naples.setTime(System.currentTimeMillis());
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).simulateLocation(naples);

		host.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new TicketListFragment()).commitNow();

		ListView list = (ListView) host.findViewById(R.id.ticketList);
		assertEquals("Roma", ((TreMobTicket) list.getAdapter().getItem(0)).getCitta());
	}
}
