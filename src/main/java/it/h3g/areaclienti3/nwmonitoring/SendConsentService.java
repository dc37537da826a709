/*
 * Records a consent decision and sends pending consents. When started with a CONSENT extra, it
 * builds a ConsentData holding the time, the IMSI that consented, the stored MSISDN and whether
 * the code was 1, and inserts it into the monitoring database. If the connection allows sending,
 * it hands a ConsentSender to executor 1; otherwise it sets the pendingConsents flag for a later
 * pass.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.app.IntentService;
import android.content.Intent;

import it.h3g.model.ConsentData;

/**
 * Invia i consensi o le revoke di consensi
 */
public class SendConsentService extends IntentService {
    public SendConsentService(String name) {
        super(name);
    }

    public SendConsentService() {
        super("sendConsentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (!NetworkMonitoringUtils.hasPhoneAndLocationPermissions(this)) return;

        if (intent == null) return;

        // Without a valid consenting IMSI the pending flag is cleared, so consents queued earlier
        // are not retried.
        if (!ImsiConsentStore.isImsiConsentValid(this)) {
            // Imsi del consenso non valido: nessun consenso da inviare
            PrefsHelper.getInstance().saveBoolean(this, "pendingConsents", false);
            return;
        }
        String action = intent.getAction();
        NetworkStateCollector stateCollector = new NetworkStateCollector(this);
        // -1 marks a start without a consent code, such as the retry started by SendDataService;
        // in that case no new record is inserted and only the sending step runs.
        int consent = intent.getIntExtra("CONSENT", -1);


        NwMonitoringDbHelper dbHelper = NwMonitoringDbHelper.getInstance(this);

        AppSettings appSettings = new AppSettings(this);


        if (consent != -1) {
            // These defaults are kept when parsing fails: an unparsable IMSI still produces a
            // record with imsi -1, and a missing MSISDN stays -1.
            long now = 0L;
            long imsi = -1;
            long msisdn = -1;
            boolean grantedConsent = false;
            try {
                now = System.currentTimeMillis();
                imsi = Long.parseLong(ImsiConsentStore.getImsiConsent(this));
                grantedConsent = consent == 1;
                String LAST_MSISDN_CONSENT = PrefsHelper.getInstance().getString(this, "LAST_MSISDN_CONSENT", "");
                if (LAST_MSISDN_CONSENT != null && !LAST_MSISDN_CONSENT.equals("")) {
                    msisdn = Long.parseLong(LAST_MSISDN_CONSENT);
                }
            } catch (Exception e) {
                e.printStackTrace();
                NetworkMonitoringUtils.log("SENDCONSENTS", "Errore di conversione consensi");
            }


            ConsentData consentData = new ConsentData();
            consentData.setTimeStamp(now);
            consentData.setImsi(imsi);
            consentData.setConsent(grantedConsent);
            consentData.setMsisdn(msisdn);
            dbHelper.insertConsent(consentData);
        }
        int connectionType = stateCollector.getConnectionType();
        // Type 0 never sends, type 5 sends only in Wi-Fi debug mode, and the not-send debug
        // setting blocks every type. For example, type 5 with Wi-Fi debug off sets the pending
        // flag instead of sending.
        boolean canSend = (connectionType != 5 && connectionType != 0 || connectionType == 5 && appSettings.isDebugModeWifi()) && !appSettings.isDebugModeNotSend(); //solo in debugMode è abilitato il canSend in Wifi
        if (canSend) {
            // This service and SendDataService share executor 1 from StateRegistry.
            SerialExecutor curState = StateRegistry.getInstance().getState(1);
            curState.execute(new ConsentSender(getApplicationContext(), action));
        } else {
            PrefsHelper.getInstance().saveBoolean(this, "pendingConsents", true);
        }
    }
}
