/*
 * Opens shop finder page 15 of a logged-in PagerActivity with a network location already known.
 * The NoGeocoderBackend shadow makes every Geocoder lookup throw, so the map dialog must get the
 * city name from the reverse geocoding service. The dialog is run from the intent the map button
 * started, and its result is handed back to the pager by hand. The pager must then write the city
 * into its field.
 */
package it.h3g.areaclienti3.storenwm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import it.h3g.areaclienti3.host.Pager;
import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;

/** "My city" in the shop finder: the map dialog names the city of the phone's position, and confirming fills the city field. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyCityTest.NoGeocoderBackend.class)
public class MyCityTest {

	/** A phone with no geocoder backend, as Android answers then: the dialog asks the reverse geocoding service instead. */
	@Implements(Geocoder.class)
	public static class NoGeocoderBackend {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) throws IOException {
			// Throws for any coordinates and any max, so no lookup can succeed through Geocoder.
			throw new IOException("Service not Available");
		}
	}

	@Test
	public void positionGivesTheCityName() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		// Both location permissions are granted before page 15 opens.
		shadowOf(pager.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager lm = (LocationManager) pager.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(45.46);
		here.setLongitude(9.19);
		here.setTime(System.currentTimeMillis());
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// Only the network provider gets a fix, as its last known location; GPS is left unset.
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		Pager.page(pager, 15);

		pager.findViewById(R.id.mapButton).performClick();
		// The click only records the started intent; host.start below is what actually runs the
		// dialog activity.
		Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity dialog = Pager.host.start(map, 3000, 0);
		// "Milano" is the name the test expects from the service for 45.46, 9.19.
		assertEquals("Milano", ((TextView) dialog.findViewById(R.id.city_name_title)).getText().toString());

		dialog.findViewById(R.id.map_confirm_button).performClick();
		// Robolectric does not deliver results by itself; receiveResult feeds the dialog's result
		// code and intent to the pager as the answer to the map intent.
		shadowOf(pager).receiveResult(map, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		assertEquals("Milano", ((EditText) pager.findViewById(R.id.city_text_field)).getText().toString());
	}
}
