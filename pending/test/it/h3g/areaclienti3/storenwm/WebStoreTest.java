package it.h3g.areaclienti3.storenwm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;

/** The web store (main screen page 6): the store page of the configured address, for the customer's line. */
@RunWith(RobolectricTestRunner.class)
public class WebStoreTest {

	// Waits for the abilitazioneMenu transcoding table (the assets' gzip/abilitazioneMenugz, or the
	// stand-in's start-up configuration) to hold the amazonAndroid entry with the store's address in
	// its "value": without it the page shows its error popup instead.
	@Test
	public void opensTheStorePageForTheLine() throws Exception {
		PagerActivity pager = StoreNwmPager.loggedIn();
		StoreNwmPager.page(pager, 6);

		WebView web = (WebView) pager.findViewById(R.id.storeWebView);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http") && url.endsWith("/store?msisdn=3331234567&lang=it"));
	}
}
