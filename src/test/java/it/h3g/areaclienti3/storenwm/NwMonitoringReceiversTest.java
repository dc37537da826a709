/*
 * Each test starts with consent 1 stored with an IMSI_CONSENT equal to the subscriber id that
 * onLte gives the phone. With that match, boot must schedule two alarms, and a connectivity change
 * must start CollectDataService with the CHANGE_NETWORK_STATE action. When the stored IMSI
 * differs, boot must set consent to 0, delete recorded data and schedule no alarm. The receivers'
 * onReceive is called directly.
 */
package it.h3g.areaclienti3.storenwm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import it.h3g.areaclienti3.nwmonitoring.BootReceiver;
import it.h3g.areaclienti3.nwmonitoring.CollectDataService;
import it.h3g.areaclienti3.nwmonitoring.NetworkReceiver;
import it.h3g.areaclienti3.nwmonitoring.NwMonitoringDbHelper;
import it.h3g.areaclienti3.nwmonitoring.PrefsHelper;

/** With consent given for this SIM, a boot restarts the alarms and a network change starts a collection. */
@RunWith(RobolectricTestRunner.class)
public class NwMonitoringReceiversTest {
	/**
	 * The application under test, set up in consentGivenForThisSim before each test.
	 */
	private Application app;

	@Before
	public void consentGivenForThisSim() {
		// Only the database helper's singleton is cleared here, so it opens on this test's
		// context.
		ReflectionHelpers.setStaticField(NwMonitoringDbHelper.class, "instance", null);
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
		NwMonitoringCollectTest.onLte(app);
		PrefsHelper.getInstance().saveInt(app, "CONSENT", 1);
		// The same subscriber id that onLte sets, so the stored consent belongs to the current
		// SIM.
		PrefsHelper.getInstance().saveString(app, "IMSI_CONSENT", "222990000000001");
	}

	@Test
	public void bootRestartsTheAlarms() {
		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Two alarms, collection and sending, are rescheduled.
		assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
	}

	@Test
	public void networkChangeStartsACollection() {
		// This action string is the value of ConnectivityManager.CONNECTIVITY_ACTION.
		new NetworkReceiver().onReceive(app, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(CollectDataService.class.getName(), started.getComponent().getClassName());
		assertEquals("it.h3g.areaclienti3.nwmonitoring.CHANGE_NETWORK_STATE", started.getAction());
	}

	@Test
	public void bootWithAnotherSimDropsConsentAndData() {
		// A different IMSI makes the consent belong to another SIM.
		PrefsHelper.getInstance().saveString(app, "IMSI_CONSENT", "222990000000999");
		it.h3g.areaclienti3.nwmonitoring.NetworkDataRecord record = new it.h3g.areaclienti3.nwmonitoring.NetworkDataRecord();
		record.setEvent("0");
		record.setNetworkState("4");
		record.setExtra("1");
		// A stored record that boot must delete along with the consent.
		NwMonitoringDbHelper.getInstance(app).addRecord(record);

		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

		// The default -1 tells a missing value from an explicit 0.
		assertEquals(0, PrefsHelper.getInstance().getInt(app, "CONSENT", -1));
		assertEquals(0, NwMonitoringDbHelper.getInstance(app).getAllRecords().size());
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// No alarm may remain scheduled once consent is dropped.
		assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
	}
}
