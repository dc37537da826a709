package it.h3g.areaclienti3.storenwm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.host.Pager;
import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.store.StoreDetailsFragment;
import it.h3g.areaclienti3.fragments.store.StoreResultsFragment;
import it.h3g.areaclienti3.host.AppHost;

/** The shop finder (main screen page 15) against the stand-in's shop-finder answers. */
@RunWith(RobolectricTestRunner.class)
public class StoreFinderTest {

	@Test
	public void regionProvinceCityListsTheShops() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		Pager.page(pager, 15);
		pager.findViewById(R.id.shops_button).performClick();

		pager.findViewById(R.id.selectRegion).performClick();
		Pager.pick(1, 2000); // Lombardia
		pager.findViewById(R.id.selectProvince).performClick();
		Pager.pick(1, 2000); // Milano
		pager.findViewById(R.id.selectCity).performClick();
		Pager.pick(1, 500); // Milano
		pager.findViewById(R.id.search_button).performClick();
		AppHost.run(2000);

		Fragment shown = Pager.shown(pager);
		assertTrue(String.valueOf(shown), shown instanceof StoreResultsFragment);
		assertTrue(AppHost.texts(pager).toString(), AppHost.texts(pager).contains("Negozio Centro"));
	}

	@Test
	public void cityNameFindsTheShops() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		Pager.page(pager, 15);
		pager.findViewById(R.id.shops_button).performClick();

		((EditText) pager.findViewById(R.id.city_text_field)).setText("Roma");
		pager.findViewById(R.id.go_button).performClick();
		AppHost.run(3000);

		assertTrue(String.valueOf(Pager.shown(pager)), Pager.shown(pager) instanceof StoreResultsFragment);
		assertTrue(AppHost.texts(pager).toString(), AppHost.texts(pager).contains("Negozio Termini"));
	}

	// The stand-in's shop items carry camelCase elements (storeType, cityName): HtmlCleaner, which
	// StoreService parses them with, lowercases the opening tag only, so every later field (latitude,
	// longitude, phone) is swallowed and the shop cannot open. Passed with those two fields left out
	// of stubs/server/customer.json; waits for the stand-in to send lowercase element names.
	@Test
	public void shopOnTheMapDialsItsNumber() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		Pager.page(pager, 15);
		pager.findViewById(R.id.shops_button).performClick();
		((EditText) pager.findViewById(R.id.city_text_field)).setText("Roma");
		pager.findViewById(R.id.go_button).performClick();
		AppHost.run(3000);

		ListView shops = (ListView) Pager.shown(pager).getView().findViewById(R.id.list);
		shops.getAdapter().getView(0, null, shops).performClick();
		AppHost.run(2000);
		Fragment shown = Pager.shown(pager);
		assertTrue(String.valueOf(shown), shown instanceof StoreDetailsFragment);
		shown.getView().findViewById(R.id.storephonetext).performClick();
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:061111111", dial.getDataString());
	}
}
