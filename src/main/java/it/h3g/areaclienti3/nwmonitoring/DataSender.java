package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;

import java.util.ArrayList;

public class DataSender implements Runnable {

    private NwMonitoringDbHelper database;
    private Context context;
    private ArrayList<NetworkDataRecord> records;
    private ArrayList<MonitoringReport> packets;
    private String tag; // motivazione del tentativo di invio
    private NwMonitoringSender transmitter;

    public DataSender(Context context, String tag) {

        this.context = context;

        records = new ArrayList<NetworkDataRecord>();
        packets = new ArrayList<MonitoringReport>();

        this.tag = tag;
    }

    @Override
    public void run() {

        AppSettings appSettings = new AppSettings(context);

        // Leggo le info di invio: ultimo invio e intervallo variabile effettivo
        long prevSendTime = PrefsHelper.getInstance().getLong(context, "SETTINGS_PREV_TIME_SEND", 0);
        int diningTime = appSettings.getSendTimeInexact();
        boolean pendingPackets = PrefsHelper.getInstance().getBoolean(context, "PendingPackets", false);

        long now = System.currentTimeMillis();
        // Sends when a retry is pending, when the randomized interval has passed, or when the
        // clock went back before the last send. With prevSendTime 0 the first run always sends.
        // E.g. prev 1,000 and interval 86,400,000 open the window at 86,401,000.
        if (pendingPackets || (now >= (prevSendTime + diningTime)) || (now < prevSendTime)) {

            database = NwMonitoringDbHelper.getInstance(context);

            records = database.getAllRecords();

            transmitter = NwMonitoringSender.getInstance(context);

            boolean tooMuchRetries = false;

            if (records.size() > 0) {
                NetworkStateCollector network = new NetworkStateCollector(context);

                String phone = ConsentPrefs.getMsisdn(context);

                long msisdn = -1, imei = -1, imsi = -1;

                try {

                    imsi = Long.parseLong(ImsiConsentStore.getImsiConsent(context));
                    imei = Long.parseLong(network.getImei());
                    // A null or empty msisdn becomes -1 without parsing.
                    msisdn = ((phone != null) && (!phone.equals(""))) ? Long.parseLong(phone) : -1;

                } catch (Exception e) {
                    // Any parse failure sets msisdn to -1. Ids parsed before the failure keep
                    // their values, and the rest stay -1.
                    e.printStackTrace();
                    msisdn = -1;
                    NetworkMonitoringUtils.log("SEND_DATA", "Errore di conversione dati");
                }

                // format packets and send them. It can be split in more packets
                packets = transmitter.sendRecords(records, msisdn, imei, imsi);

                if (packets != null && packets.size() > 0) {

                    // prepare of where clause to delete the records of the handled packets
                    String where = "";

                    for (MonitoringReport packet : packets) {

                        // check the send status
                        if (packet.getStatus() == 0 || packet.getStatus() == 2) {

                            // the records of this packet will be deleted

                            int idStart = packet.getRecords().get(0).getExtraValue();
                            int idEnd = packet.getRecords().get(packet.getRecords().size() - 1).getExtraValue();

                            // The range runs from the first to the last record's extra value, so a
                            // packet's ids must be ascending and contiguous. BETWEEN includes both
                            // ends.
                            String statement = "(_id BETWEEN " + String.valueOf(idStart) +
                                    " AND " + String.valueOf(idEnd) + ") OR";

                            where += statement;

                        } else if (packet.getStatus() == 1) {
                            // Records of a status 1 packet stay in the table, and the flag makes
                            // the next run skip the interval check.
                            tooMuchRetries = true;
                        }
                    }

                    // remove last three chars
                    if (!where.equals("")){
                        // Drops the trailing " OR": "(_id BETWEEN 1 AND 50) OR(_id BETWEEN 51 AND
                        // 90) OR" becomes "(_id BETWEEN 1 AND 50) OR(_id BETWEEN 51 AND 90)".
                        String selection = where.substring(0, where.length() - 3);

                        database.deleteRecords(selection);
                        database.setRowCount(database.getRowCount(true));
                    }
                }

            } else {
                // DB vuoto, non c'è da inviare nulla
                NetworkMonitoringUtils.log("SendDataThread", "Nessun record da inviare");
            }

            // controllo se i backoff mechanism devono essere resettati o portati avanti
            RetryCounter.getInstance().resetOrKeepStep(tooMuchRetries, tag, context);

            // Flag sending: in caso di errore, salvare il flag per riprovare a breve
            PrefsHelper.getInstance().saveBoolean(context, "PendingPackets", tooMuchRetries);
        } else {
            NetworkMonitoringUtils.log("SEND-DATA-LOCKED", "Invio dati non valido");
        }
    }

}
