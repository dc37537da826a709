/*
 * Starts and stops background network monitoring. startMonitoring enables the boot and network
 * receivers and records whether the SIM is unusable. With a usable SIM it works out the next send
 * time and starts a send at once when that time has passed or the clock went back. It schedules
 * the collection and send alarms only when consent is 1 and the IMSI has not changed since
 * consent. stopMonitoring cancels both alarms and turns the receivers off again.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;
import android.content.Intent;

public class MonitoringController {

    public static void startMonitoring(Context context) {
        NetworkMonitoringUtils.log("MonitoringService", "START SERVICE");
        // The receivers are enabled before the SIM and consent checks, so network changes still
        // arrive while the SIM is locked and NetworkReceiver can check again later.
        ReceiverRegistrar.registerBootReceiver(context.getApplicationContext());
        ReceiverRegistrar.enableNetworkReceiver(context.getApplicationContext());

        NetworkStateCollector stateCollector = new NetworkStateCollector(context);
        AppSettings appSettings = new AppSettings(context);
        if (stateCollector.isSimAbsent() || stateCollector.isSubscriberIdMissing()) {
            // NetworkReceiver reads SIM_LOCKED and, while it is set, schedules another check a
            // minute later.
            PrefsHelper.getInstance().saveBoolean(context, "SIM_LOCKED", true);
            NetworkMonitoringUtils.log("MonitoringService", "SIM_LOCKED");
        } else {
            PrefsHelper.getInstance().saveBoolean(context, "SIM_LOCKED", false);
            NetworkMonitoringUtils.log("MonitoringService", "SIM_UNLOCKED");


            long sendTimestamp = appSettings.getSendTimestamp();
            // Time of the previous send; a current time earlier than this means the device clock
            // moved backwards.
            long prevSend = PrefsHelper.getInstance().getLong(context, "SETTINGS_PREV_TIME_SEND", 0L);
            long time = System.currentTimeMillis();
            Intent intent = new Intent(context, SendDataService.class);

            // First run: the next send is set one inexact interval from now and stored, and no
            // send starts at once.
            if (sendTimestamp == 0) {
                // Non è stato ancora impostato il valore dell'invio
                sendTimestamp = time + appSettings.getSendTimeInexact();
                appSettings.setSendTimestamp(sendTimestamp);

            } else if (sendTimestamp < time || time < prevSend) {
                // Devi inviare
                NetworkMonitoringUtils.log("MonitoringService", "SEND_FROM_BOOT");
                // Overdue case: with a stored time of 1,000, a current time of 5,000 and an
                // interval of 3,600,000, a send starts at once and the next send is set to
                // 3,605,000. This value is not stored back here.
                sendTimestamp = time + appSettings.getSendTimeInexact();
                intent.setAction("it.h3g.areaclienti3.nwmonitoring.BOOT_SEND_ACTION");
                context.startService(intent);
            }
            NetworkMonitoringUtils.log("MonitoringService", "Next send: " + sendTimestamp);
            NetworkMonitoringUtils.log("MonitoringService", "Time GPS: " + appSettings.getGpsTime() + " - PacketSize: " + appSettings.getPacketSize() + " - Timer Lettura dati: " + appSettings.getCollectTime() + " - Timer invio dati: " + appSettings.getSendTime() + " - Timeout GPS: " + appSettings.getGpsTimeout() + " - Max Pos. Valid Time: " + appSettings.getPositionMaxAge());


            // Alarms are scheduled only with consent 1. The send alarm's delay is sendTimestamp
            // minus now, so a stored time 10 minutes ahead gives a 10-minute delay.
            if (ConsentPrefs.getConsent(context) == 1) {
                if (!ImsiConsentStore.hasImsiChanged(context)) {
                    // Dati validi per l'invio e per l'acquisizione
                    if (appSettings.isDebugDbWriteFake()) {
                        // With the fake-data debug setting on, the database is filled instead of
                        // starting the collection alarm; the send alarm is still scheduled.
                        new PopulateDbTask(context).execute();
                    } else {
                        // START COLLECT AND TIMING
                        AlarmScheduler.startCollecting(context, appSettings.getCollectTime());
                    }
                    // START SEND AND TIMING
                    AlarmScheduler.startSending(context, sendTimestamp - time);
                } else {
                    NetworkMonitoringUtils.log("MonitoringService", "CONSENT DENIED FOR THIS IMSI");
                    // When the SIM differs from the one that consented, consent is reset to 0 and
                    // deleteRecords is called with an empty argument, but only if a subscriber ID
                    // can be read.
                    if (!stateCollector.isSubscriberIdMissing()) {
                        ConsentPrefs.saveConsent(0, context);
                        NetworkMonitoringUtils.log("MonitoringService", "CANCELLAZIONE DATI IMSI PRECEDENTE");
                        NwMonitoringDbHelper db = NwMonitoringDbHelper.getInstance(context);
                        db.deleteRecords("");
                    }
                }
            } else {
                NetworkMonitoringUtils.log("MonitoringService", "CONSENT DENIED");
            }

        }

    }

    public static void stopMonitoring(Context context) {
        NetworkMonitoringUtils.log("MonitoringService", "STOP SERVICES");
        AlarmScheduler.stopCollecting(context);
        AlarmScheduler.stopSending(context);
        ReceiverRegistrar.disableBootReceiver(context.getApplicationContext());
        ReceiverRegistrar.disableNetworkReceiver(context);
        // The screen-off receiver that CollectDataService registers is removed as well.
        ReceiverRegistrar.unregisterScreenOff(context.getApplicationContext());
    }
}
