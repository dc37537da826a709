/*
 * Binds ScrapingService in-process before each test and sends it loginAction with a fixed number
 * and a chosen password. The registered callback puts each onScrapingResult bundle into a queue,
 * and login waits on that queue while idling the main looper. The tests then check the answer
 * bundle's action, error, errorCode and result keys and the service status.
 */
package it.h3g.areaclienti3.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import it.h3g.areaclienti3.remoteservice.IService;
import it.h3g.areaclienti3.remoteservice.IServiceCallback;
import it.h3g.areaclienti3.remoteservice.ScrapingService;

import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/**
 * The login job: a bound client sends "loginAction" to the remote service, which logs in through
 * the credential SOAP service of the stand-in server and calls the client back with the result.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActionTest {

	/**
	 * A thread-safe queue, because the result may be delivered on a thread other than the test's.
	 */
	private final LinkedBlockingQueue<Bundle> results = new LinkedBlockingQueue<Bundle>();
	private IService service;

	@Before
	public void bind() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		ScrapingService scraping = Robolectric.buildService(ScrapingService.class).create().get();
		// onBind is called directly instead of through a ServiceConnection, and asInterface then
		// wraps the returned binder.
		service = IService.Stub.asInterface(scraping.onBind(new Intent(IService.class.getName())));
		service.registerCallback(new IServiceCallback.Stub() {
			@Override
			public void onScrapingResult(Bundle bundle) {
				results.add(bundle);
			}

			@Override
			public void onScrapingComplete(Bundle bundle) {
			}
		});
	}

	private Bundle login(String password) throws Exception {
		Bundle params = new Bundle();
		params.putString("username", "3331234567");
		params.putString("password", password);
		service.sendCommand("loginAction", params);
		// Waits up to 20 seconds. Each pass runs the main looper's pending tasks, takes a result
		// if one has arrived, and otherwise sleeps 20 ms before trying again. The first bundle
		// wins, so any later one stays in the queue.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Bundle result = results.poll();
			if (result != null) {
				return result;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no answer to loginAction");
	}

	@Test
	public void rightPasswordLogsIn() throws Exception {
		Bundle result = login("Prova123");

		assertEquals("loginAction", result.getString("action"));
		assertFalse(result.containsKey("error"));
		Bundle data = result.getBundle("result");
		assertNotNull(data);
		assertEquals("3331234567", data.getString("username"));
		assertNotNull(data.getString("proposition"));
		assertEquals(1, service.getStatus());
	}

	@Test
	public void wrongPasswordAnswersTheInvalidPasswordError() throws Exception {
		Bundle result = login("sbagliata");

		assertTrue(result.containsKey("error"));
		// the fault code of an invalid password maps to error 14
		assertEquals(14, result.getInt("error"));
		assertFalse(result.containsKey("result"));
		assertEquals("INVALID_PASSWORD", result.getString("errorCode"));
	}
}
