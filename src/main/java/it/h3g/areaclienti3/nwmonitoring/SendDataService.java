/*
 * Sends collected monitoring data when the device is on its home network, not in international
 * roaming, and on a connection type that may send. A send queues a DataSender on executor 1. For
 * scheduled, retry or boot actions with consents pending, it also starts SendConsentService with
 * the same action. When the connection forbids sending and the not-send debug setting is off, it
 * records a retry step and sets the PendingPackets flag, which CollectDataService checks before
 * retrying.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

/**
 * Invia i dati raccolti
 */
public class SendDataService extends IntentService {

    public SendDataService(String name) {
        super(name);

    }

    public SendDataService() {
        super("initService");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (NetworkMonitoringUtils.hasPhoneAndLocationPermissions(this)) {
            if (intent != null) {
                NetworkStateCollector stateCollector = new NetworkStateCollector(this);
                int connectionType = stateCollector.getConnectionType();
                boolean isPendingConsent = PrefsHelper.getInstance().getBoolean(this, "pendingConsents", false);
                AppSettings appSettings = new AppSettings(this);
                // Same rule as in SendConsentService: type 0 never sends, type 5 sends only in
                // Wi-Fi debug mode, and the not-send debug setting blocks every type.
                boolean canSend = (connectionType != 5 && connectionType != 0 || connectionType == 5 && appSettings.isDebugModeWifi()) && !appSettings.isDebugModeNotSend(); //solo in debugMode è abilitato il canSend in Wifi

                // Invia solo se in rete home e non in roaming internazionale
                if (stateCollector.isHomeNetwork() && !stateCollector.isInternationalRoaming()) {
                    // controllo se posso inviare in base al tipo di connessione
                    if (canSend) {
                        SerialExecutor curState = StateRegistry.getInstance().getState(1);
                        curState.execute(new DataSender(getApplicationContext(), intent.getAction()));
                        // controllo se ci sono consensi da inviare
                        if (isPendingConsent
                                && (intent.getAction().equals("it.h3g.areaclienti3.nwmonitoring.RETRY_ON_SCHEDULING_ACTION") ||
                                intent.getAction().equals("it.h3g.areaclienti3.nwmonitoring.TIME_SCHEDULING") ||
                                intent.getAction().equals("it.h3g.areaclienti3.nwmonitoring.BOOT_SEND_ACTION"))) {
                            // RETRY_ON_SCHEDULING_ACTION comes from CollectDataService and
                            // BOOT_SEND_ACTION from MonitoringController; any action outside these
                            // three sends data only and leaves pending consents queued.
                            startService(new Intent(this, SendConsentService.class).setAction(intent.getAction()));
                        }

                    } else { // non posso inviare in wifi o no data
                        if (!appSettings.isDebugModeNotSend()) {
                            // Programma un nuovo tentativo e segna i pacchetti come pendenti
                            NetworkMonitoringUtils.log("SendDataService","RETRY - Tentativo invio in wifi o no data service");
                            // The retry counter is updated with the current action;
                            // CollectDataService later starts a new send only when
                            // RetryCounter.isPowerOfTwoStep allows it.
                            RetryCounter.getInstance().resetOrKeepStep(true, intent.getAction(), this);
                            PrefsHelper.getInstance().saveBoolean(this, "PendingPackets", true);
                        }
                    }
                }
            }
        } else {
            // Without the permissions nothing is sent and no retry is recorded.
            NetworkMonitoringUtils.log("SendDataService", "Send data locked for PERMISSION DENIED");
        }

    }

}
