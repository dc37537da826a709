package it.h3g.areaclienti3.storenwm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.host.Pager;
import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;

/** Web store (main screen page 6): the page of the store address that the menu configuration names, for the line. */
@RunWith(RobolectricTestRunner.class)
public class WebStoreTest {

	@Test
	public void storePageOpensForTheLine() throws Exception {
		// the splash takes the menu configuration, with the store address, from the stand-in
		PagerActivity pager = Pager.loggedInAfterSplash();
		Fragment store = Pager.page(pager, 6);
		WebView web = (WebView) store.getView().findViewById(R.id.storeWebView);
		assertEquals("http://apps.carrier.example/store?msisdn=393331234567&lang=it", shadowOf(web).getLastLoadedUrl());
	}
}
