package it.h3g.areaclienti3.nwmonitoring;

import android.app.IntentService;
import android.content.Intent;

/**
 * Esegue la raccolta dati del monitoring
 */
public class CollectDataService extends IntentService {

    public CollectDataService(String name) {
        super(name);
    }

    public CollectDataService() {
        super("CollectDataService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without phone and location permissions nothing is collected or sent.
        if (NetworkMonitoringUtils.hasPhoneAndLocationPermissions(this)) {
            if (intent != null) {
                NetworkStateCollector stateCollector = new NetworkStateCollector(this);
                int consent = ConsentPrefs.getConsent(this);

                // The screen-off receiver is registered only when mobile data is down and consent
                // is 1, and removed while data is up. With data down and no consent it is left as
                // it was.
                if (!stateCollector.isMobileDataConnected() && consent == 1) {
                    // Dati mobili non connessi e consenso dato: registra il receiver di screen off
                    ReceiverRegistrar.registerScreenOff(getApplicationContext());
                } else if (stateCollector.isMobileDataConnected()) {
                    // Dati mobili connessi: rimuove il receiver di screen off
                    ReceiverRegistrar.unregisterScreenOff(getApplicationContext());
                }

                boolean havePendingPackets = PrefsHelper.getInstance().getBoolean(this, "PendingPackets", false);
                boolean isPendingConsent = PrefsHelper.getInstance().getBoolean(this, "pendingConsents", false);

                int connectionType = stateCollector.getConnectionType();
                AppSettings appSettings = new AppSettings(this);
                // Type 0 blocks sending, and type 5 allows it only in debug Wi-Fi mode.
                boolean canSend = connectionType != 0 && (connectionType != 5 || appSettings.isDebugModeWifi()); //solo in debugMode è abilitato il canSend in Wifi

                // Ho pacchetti o consensi da inviare e il contatore di retry consente un nuovo tentativo
                if (canSend && (havePendingPackets || isPendingConsent) &&
                        RetryCounter.getInstance().isPowerOfTwoStep(this)) {
                    Intent pendingIntent = new Intent(this, SendDataService.class);
                    pendingIntent.setAction("it.h3g.areaclienti3.nwmonitoring.RETRY_ON_SCHEDULING_ACTION");
                    startService(pendingIntent);
                }

                // Collection runs only on the home network outside international roaming. The
                // intent action is passed to LocationThread.
                if (stateCollector.isHomeNetwork() && !stateCollector.isInternationalRoaming()) {
                    // NESSUNA CONDIZIONE DI ROAMING ATTIVA
                    SerialExecutor curState = StateRegistry.getInstance().getState(0);
                    curState.execute(new LocationThread(getApplicationContext(), intent.getAction()));
                }
            }
        } else {
            NetworkMonitoringUtils.log("CollectDataService", "Collect data locked for PERMISSION DENIED");
        }

    }
}
