/*
 * Drives the network-monitoring upload end to end against StandInServer. Each test writes the send
 * settings (protocol, host, port, IMSI consent) into PrefsHelper, pointing them at the port the
 * server was started on. It then stores one NetworkDataRecord through NwMonitoringDbHelper,
 * triggers a send, and checks both the database and the state the server recorded. The first test
 * goes through SendDataService's onHandleIntent with the scheduling action and polls until the
 * rows are gone. The second calls DataSender.run directly, first against a one-time HTTP 500 and
 * then with the retry action.
 */
package it.h3g.areaclienti3.storenwm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

import it.h3g.areaclienti3.nwmonitoring.AppSettings;
import it.h3g.areaclienti3.nwmonitoring.DataSender;
import it.h3g.areaclienti3.nwmonitoring.NetworkDataRecord;
import it.h3g.areaclienti3.nwmonitoring.NwMonitoringDbHelper;
import it.h3g.areaclienti3.nwmonitoring.PrefsHelper;
import it.h3g.areaclienti3.nwmonitoring.SendDataService;
import stubs.server.StandInServer;

/** The send alarm uploads the stored rows to the stand-in server, drops them and applies its settings. */
@RunWith(RobolectricTestRunner.class)
public class NwMonitoringUploadTest {

	@Before
	public void freshSingletons() {
		// the helpers keep the context of their first caller: each test starts them anew
		ReflectionHelpers.setStaticField(NwMonitoringDbHelper.class, "instance", null);
		// NwMonitoringSender is named in full because it is not imported. The string must match
		// the class's static field name, otherwise ReflectionHelpers fails with a runtime
		// exception.
		ReflectionHelpers.setStaticField(it.h3g.areaclienti3.nwmonitoring.NwMonitoringSender.class, "instance", null);
	}

	@Test
	public void sendAlarmUploadsRowsAndAppliesSettings() throws Exception {
		int port = StandInServer.start();
		Application app = RuntimeEnvironment.getApplication();
		// Granted on the application before anything is collected, so the monitoring code sees
		// phone-state and coarse-location access as allowed under Robolectric.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
		NwMonitoringCollectTest.onLte(app);
		// the upload address is a setting: this machine's stand-in server
		PrefsHelper.getInstance().saveString(app, "SEND_PROTOCOL", "http");
		PrefsHelper.getInstance().saveString(app, "SEND_IP_ADDRESS", "localhost");
		// The stored port keeps its leading colon: when start() returns 8080 the value saved is
		// ":8080".
		PrefsHelper.getInstance().saveString(app, "SEND_PORT", ":" + port);
		PrefsHelper.getInstance().saveString(app, "IMSI_CONSENT", "222990000000001");

		NwMonitoringDbHelper db = NwMonitoringDbHelper.getInstance(app);
		NetworkDataRecord record = new NetworkDataRecord();
		record.setTimestamp(System.currentTimeMillis());
		record.setEvent("0");
		record.setNetworkState("4");
		record.setExtra("1");
		record.setMobileOperator(22299);
		db.addRecord(record);
		// Taken as a baseline so the later check expects exactly one more upload, whatever the
		// server had already recorded.
		int uploadsBefore = StandInServer.state().getAsJsonObject("monitoring").getAsJsonArray("uploads").size();

		Intent alarm = new Intent(app, SendDataService.class).setAction("it.h3g.areaclienti3.nwmonitoring.TIME_SCHEDULING");
		// create() runs only onCreate. onHandleIntent is not public, so it is reached by
		// reflection and invoked on the test thread with the same alarm intent.
		SendDataService service = Robolectric.buildService(SendDataService.class, alarm).create().get();
		// The service is a Context distinct from the application, so the same network setup helper
		// is applied to it as well.
		NwMonitoringCollectTest.onLte(service);
		Method onHandleIntent = SendDataService.class.getDeclaredMethod("onHandleIntent", Intent.class);
		onHandleIntent.setAccessible(true);
		onHandleIntent.invoke(service, alarm);

		// Polls at most 100 times at 100 ms, about 10 s in all, and stops as soon as the table is
		// empty, because the rows may be removed after onHandleIntent returns.
		for (int i = 0; i < 100 && db.getAllRecords().size() > 0; i++) {
			Thread.sleep(100);
		}
		assertEquals(0, db.getAllRecords().size());
		JsonArray uploads = StandInServer.state().getAsJsonObject("monitoring").getAsJsonArray("uploads");
		assertEquals(uploadsBefore + 1, uploads.size());
		JsonObject upload = uploads.get(uploads.size() - 1).getAsJsonObject();
		assertEquals("data", upload.get("resource").getAsString());
		// The body must carry the consented IMSI as a bare JSON number, not as a quoted string.
		assertTrue(upload.get("body").getAsString().contains("\"imsi\":222990000000001"));
		// the server's packet length became the setting
		int serverPacket = StandInServer.state().getAsJsonObject("monitoring").getAsJsonObject("settings").get("packetLength").getAsInt();
		assertEquals(serverPacket, new AppSettings(app).getPacketSize());
	}

	@Test
	public void refusedUploadKeepsRowsAndRetriesAtOnce() throws Exception {
		int port = StandInServer.start();
		Application app = RuntimeEnvironment.getApplication();
		NwMonitoringCollectTest.onLte(app);
		PrefsHelper.getInstance().saveString(app, "SEND_PROTOCOL", "http");
		PrefsHelper.getInstance().saveString(app, "SEND_IP_ADDRESS", "localhost");
		PrefsHelper.getInstance().saveString(app, "SEND_PORT", ":" + port);
		PrefsHelper.getInstance().saveString(app, "IMSI_CONSENT", "222990000000001");
		NwMonitoringDbHelper db = NwMonitoringDbHelper.getInstance(app);
		NetworkDataRecord record = new NetworkDataRecord();
		record.setTimestamp(System.currentTimeMillis());
		record.setEvent("0");
		record.setNetworkState("3");
		record.setExtra("1");
		db.addRecord(record);

		// the server answers HTTP 500 once
		StandInServer.failNext("/frontend/rest/data", "ERR_GENERIC");
		// run() executes on the test thread, so its effects on the table and on PendingPackets can
		// be checked right after it returns; this run consumes the single failNext answer.
		new DataSender(app, "it.h3g.areaclienti3.nwmonitoring.TIME_SCHEDULING").run();
		assertEquals(1, db.getAllRecords().size());
		assertTrue(PrefsHelper.getInstance().getBoolean(app, "PendingPackets", false));

		// pending packets skip the send interval: the next run sends them
		new DataSender(app, "it.h3g.areaclienti3.nwmonitoring.RETRY_ON_SCHEDULING_ACTION").run();
		assertEquals(0, db.getAllRecords().size());
		// The default passed here is true, so a missing PendingPackets key would fail the check;
		// only an explicit false passes.
		assertEquals(false, PrefsHelper.getInstance().getBoolean(app, "PendingPackets", true));
	}
}

