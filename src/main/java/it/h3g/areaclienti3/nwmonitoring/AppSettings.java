package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;
import android.os.Bundle;

import it.h3g.model.APIResponse;

import java.util.Random;

/***
 * Classe gestione delle impostazioni applicate alla app
 *
 */

public class AppSettings {

    /**
     * Intervals are milliseconds held as int, so a stored value tops out near 24.8 days. The
     * 24-hour default is 86,400,000.
     */
    private Context context;

    // tempo predefinito per la raccolta dati: 15 min
    private int defaultCollectTime = 15 * 60 * 1000;

    // tempo predefinito per l'invio dati: 24 ore
    private int defaultSendTime = 24 * 60 * 60 * 1000;

    // tempo predefinito per la raccolta dati del GPS: 6 ore
    private int defaultGpsTime = 6 * 60 * 60 * 1000;

    // timer predefinito per la raccolta dati del GPS: 40 secondi
    private int defaultGpsTimeout = 40 * 1000;

    // flag predefinito GPS attivo: true
    private boolean defaultPositioningEnabled = true;

    private int defaultPacketSize = 5000; // numero di record che compone ogni pacchetto da inviare

    // timer predefinito per la validità della posizione nel DB: 1 minuto
    private int defaultPositionMaxAge = 60 * 1000;

    // percentuale massima di delta da applicare sul periodo di invio
    private static float defaultCollectTimeFactor = (float) 1.5;
    private float defaultMaxDeltaPerc = (float) 0.0625; // match del 6,25%

    public AppSettings(Context context) {

        this.context = context;
    }


    // costruisci URL di invio dati
    public String buildSendDataUrl() {

        String builtUrl = getSendProtocol() + "://" + getSendIp() + getSendPort() + "/" + getSendServerApp() + "/" +
                getSendDataResource();
        NetworkMonitoringUtils.log("SEND_DATA_URL", builtUrl);

        return builtUrl;
    }

    // costruisci URL di invio consensi
    public String buildConsentsUrl() {

        String builtUrl = getSendProtocol() + "://" + getSendIp() + getSendPort() + "/" + getSendServerApp() + "/" +
                getConsentsResource();
        NetworkMonitoringUtils.log("SEND_CONSENTS_URL", builtUrl);

        return builtUrl;

    }

    // validità massima della posizione
    public void setPositionMaxAge(int et) {
        PrefsHelper.getInstance().saveInt(context, "POSITION_MAX_AGE", et);
    }

    public int getPositionMaxAge() {
        // Milliseconds, 60,000 unless another value was saved.
        return PrefsHelper.getInstance().getInt(context, "POSITION_MAX_AGE", defaultPositionMaxAge);
    }


    // timer raccolta dei dati dal telefono
    public int getCollectTime() {
        return PrefsHelper.getInstance().getInt(context, "SETTINGS_TIME_COLLECT", defaultCollectTime);
    }

    /**
     * Only stores the value. The collect alarm has to be restarted by the caller, as applyResponse
     * does.
     */
    public void setCollectTime(int t) {
        PrefsHelper.getInstance().saveInt(context, "SETTINGS_TIME_COLLECT", t);
    }


    // timer acquisizione posizione GPS
    public int getGpsTimeout() {
        return PrefsHelper.getInstance().getInt(context, "SETTINGS_GPS_TIMEOUT", defaultGpsTimeout);
    }

    public void setGpsTimeout(int t) {
        PrefsHelper.getInstance().saveInt(context, "SETTINGS_GPS_TIMEOUT", t);
    }


    // timer invio dei pacchetti al server: intervallo base e intervallo randomizzato effettivo
    public int getSendTime() {
        return PrefsHelper.getInstance().getInt(context, "SETTINGS_TIME_SEND", defaultSendTime);
    }

    /**
     * This is the interval DataSender actually waits. Until one is stored, it equals the
     * unrandomized 24-hour default.
     */
    public int getSendTimeInexact() {
        return PrefsHelper.getInstance().getInt(context, "SETTINGS_TIME_SEND_INEXACT", defaultSendTime);
    }

    // dato l'intervallo di default/server, randomizza anche quello salvato per l'invio effettivo
    public void saveSendTime(int t) {

        // Base and randomized interval go into one bundle so both are saved together.
        int it = randomizeInterval(t);

        NetworkMonitoringUtils.log("SEND_NEXT_INTERVAL", "Time: " + it);

        Bundle data = new Bundle();
        data.putInt("SETTINGS_TIME_SEND", t);
        data.putInt("SETTINGS_TIME_SEND_INEXACT", it);
        PrefsHelper.getInstance().saveBundle(context, data);
    }

    // randomizza l'intervallo di invio entro la percentuale massima di delta
    public int randomizeInterval(int interval) {

        Random rnd = new Random();
        int maxpx, minpx, it;
        NetworkMonitoringUtils.log("RANDOM_USED", "Random: " + getMaxDeltaSendPeriodPerc());

        // nextInt needs maxpx > minpx. A zero or negative percentage, or an interval too small for
        // the delta to reach 1 ms, throws IllegalArgumentException.
        maxpx = (int) (interval + (interval * getMaxDeltaSendPeriodPerc()));
        minpx = (int) (interval - (interval * getMaxDeltaSendPeriodPerc()));
        // Example: 86,400,000 with 0.0625 gives a delta of 5,400,000, so the result lies in
        // [81,000,000, 91,800,000). The upper end is exclusive.
        it = rnd.nextInt(maxpx - minpx) + minpx;

        return it;
    }


    // timer acquisizione posizione GPS
    public int getGpsTime() {
        return PrefsHelper.getInstance().getInt(context, "SETTINGS_TIME_GPS", defaultGpsTime);
    }

    public void setGpsTime(int t) {
        PrefsHelper.getInstance().saveInt(context, "SETTINGS_TIME_GPS", t);
    }


    // numero di record max presenti nei pacchetti da inviare
    public int getPacketSize() {
        return PrefsHelper.getInstance().getInt(context, "SETTINGS_PACKET_SIZE", defaultPacketSize);
    }

    public void setPacketSize(int i) {
        PrefsHelper.getInstance().saveInt(context, "SETTINGS_PACKET_SIZE", i);
    }

    // getter e setter dell'abilitazione del poll delle posizioni
    public boolean isPositioningEnabled() {
        return PrefsHelper.getInstance().getBoolean(context, "SETTINGS_POSITIONING_ENABLED", defaultPositioningEnabled);
    }

    public void setPositioningEnabled(boolean enabled) {
        PrefsHelper.getInstance().saveBoolean(context, "SETTINGS_POSITIONING_ENABLED", enabled);
    }

    // massima percentuale di delta da applicare al send time
    public Float getMaxDeltaSendPeriodPerc() {
        return PrefsHelper.getInstance().getFloat(context, "SETTINGS_MAX_DELTA_SEND_PERIOD_PERC", defaultMaxDeltaPerc);
    }

    public void setMaxDeltaSendPeriodPerc(float perc) {
        PrefsHelper.getInstance().saveFloat(context, "SETTINGS_MAX_DELTA_SEND_PERIOD_PERC", perc);
    }

    // applicazione delle info provenienti dalla risposta del server
    public void applyResponse(APIResponse response) {

        // applico le modifiche solo se la ricezione delle impostazioni è attiva
        if(response.getMaxDeltaSendPeriodPerc() > 0 && isDebugReceiveSettings()) {
            // Applied first so the randomization further down already uses the new percentage.
            setMaxDeltaSendPeriodPerc(response.getMaxDeltaSendPeriodPerc());
        }

        // Only a changed period restarts the collect alarm, so receiving the same value keeps its
        // phase.
        if(response.getPeriod() > 0 && response.getPeriod() != getCollectTime() && isDebugReceiveSettings()) {
            // fisso il tempo di default del periodo di raccolta dei dati e riavvio al volo l'allarme
            setCollectTime(response.getPeriod());
            AlarmScheduler.restartCollecting(context, getCollectTime());
        }

        if (response.getSendPeriod() > 0) {
            if (isDebugReceiveSettings()) {
                // salvo il tempo di default e randomizzo per un valore di invio più dilazionato
                saveSendTime(response.getSendPeriod());
            } else {
                // randomizzo partendo dal tempo di default e mi salvo l'effettivo tempo di invio
                int it = randomizeInterval(getSendTime());

                // With server settings off, the base stays as stored and only the randomized
                // interval is drawn again.
                PrefsHelper.getInstance().saveInt(context, "SETTINGS_TIME_SEND_INEXACT", it);
            }
        }

        // dopo aver recuperato l'intervallo restituito dal server, riallineo l'alarm
        PrefsHelper.getInstance().saveLong(context, "SETTINGS_PREV_TIME_SEND", System.currentTimeMillis());
        // Runs on every response. prevSendTime was set to now just before, so DataSender's
        // interval check counts from the same moment as the restarted alarm.
        AlarmScheduler.restartSending(context, getSendTimeInexact());
        long nextTimestamp = System.currentTimeMillis() + getSendTimeInexact();
        setSendTimestamp(nextTimestamp);
        NetworkMonitoringUtils.log("SENDER-SEND-TIMESTAMP", "Next send: " + nextTimestamp);

        // solo se la ricezione delle impostazioni è attiva
        if(isDebugReceiveSettings()) {

            // Zero or negative values keep the current setting.
            if(response.getPacketLength() > 0)
                setPacketSize(response.getPacketLength());

            if(response.getGpsPeriod() > 0)
                setGpsTime(response.getGpsPeriod());

            if(response.getGpsTimeout() > 0)
                setGpsTimeout(response.getGpsTimeout());

            if(response.getPositionMaxAge() > 0)
                setPositionMaxAge(response.getPositionMaxAge());

            // Written without a check, so a response with positioning disabled turns it off.
            setPositioningEnabled(response.isPositionEnabled());
        }

        NetworkMonitoringUtils.log("CONFIG", "Time GPS: " + getGpsTime() +
                " - PacketSize: " + getPacketSize() +
                " - Timer Lettura dati: " + getCollectTime() +
                " - Timer invio dati: " + getSendTime() +
                " - Timout GPS: " + getGpsTimeout() +
                " - Position Enabled: " + isPositioningEnabled() +
                " - Max Pos. Valid Time: " + getPositionMaxAge() +
                " Random Send: " + getMaxDeltaSendPeriodPerc());
    }

    // salvataggio del timestamp del prossimo invio
    public void setSendTimestamp(long ts) {
        PrefsHelper.getInstance().saveLong(context, "SendTimeStamp", ts);
    }

    public long getSendTimestamp() {
        // 0 when no next send was stored.
        return PrefsHelper.getInstance().getLong(context, "SendTimeStamp", 0);
    }

    // protocollo di invio valido http/https
    public String getSendProtocol() {
        // Defaults to https and is placed before "://" as is.
        return PrefsHelper.getInstance().getString(context, "SEND_PROTOCOL", "https");
    }

    /**
     * Default connection timeout of 10,000 ms.
     */
    public int getConnectionTimeout() { return PrefsHelper.getInstance().getInt(context, "TIMEOUT_SEND_CONNECTION", 10000); }


    // indirizzo IP del server di invio
    public String getSendIp() {
        return PrefsHelper.getInstance().getString(context, "SEND_IP_ADDRESS", "203.0.113.10");
    }


    public String getSendPort() {
        return PrefsHelper.getInstance().getString(context, "SEND_PORT", "");
    }


    // parametri interni di configurazione per invio dati
    public String getSendServerApp() {
        return PrefsHelper.getInstance().getString(context, "SEND_SERVER_APP", "frontend");
    }

    public String getConsentsResource() {
        return PrefsHelper.getInstance().getString(context, "SEND_CONSENTS_RESOURCE", "rest/consents");
    }

    public String getSendDataResource() {
        return PrefsHelper.getInstance().getString(context, "SEND_DATA_RESOURCE", "rest/data");
    }


    // numero massimo di record da salvare nella tabella, caso anomalie
    public int getDbMaxRows() {
        return PrefsHelper.getInstance().getInt(context, "DB_DATA_MAX_ROWS", 9000);
    }

    // differenza tra numero massimo di record e minimo dopo cui avviare una pulizia del DB
    public int getDbMaxDiff() {
        return PrefsHelper.getInstance().getInt(context, "DB_DATA_MAX_DIFF", 1000);
    }


    // flag di richiesta di invio dati su rete wifi
    public boolean isDebugModeWifi() {
        return PrefsHelper.getInstance().getBoolean(context, "DEBUG_MODE_WIFI", false);
    }

    // flag di richiesta di raccolta dati senza invio
    public boolean isDebugModeNotSend() {
        return PrefsHelper.getInstance().getBoolean(context, "DEBUG_MODE_NOT_SEND", false);
    }

    // flag attivazione delle impostazioni ottenute dalla risposta del server
    public boolean isDebugReceiveSettings() {
        // Defaults to true, so server values are applied unless this flag was saved as false.
        return PrefsHelper.getInstance().getBoolean(context, "DEBUG_RECEIVE_SETTINGS", true);
    }

    public boolean isDebugDbClean() {
        return PrefsHelper.getInstance().getBoolean(context, "DEBUG_DB_CLEAN", true);
    }

    public boolean isDebugDbWriteFake() {
        return PrefsHelper.getInstance().getBoolean(context, "DEBUG_DB_WRITE_FAKE", false);
    }

    public boolean isDebugSslDisabled() {
        return PrefsHelper.getInstance().getBoolean(context, "DEBUG_SSL_DISABLED", false);
    }

    // fattore del tempo di raccolta
    public Float getCollectTimeFactor() {
        return PrefsHelper.getInstance().getFloat(context, "COLLECT_TIME_FACTOR", defaultCollectTimeFactor);
    }

}
