package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;

import it.h3g.model.ConsentData;

import java.util.ArrayList;

public class ConsentSender implements Runnable {

    Context context;
    String tag; // motivazione del tentativo di invio

    // supporto all'invio
    NwMonitoringDbHelper database;
    ArrayList<ConsentData> records;


    ConsentSender(Context context, String tag) {
        this.context = context;
        this.tag = tag;

        database = NwMonitoringDbHelper.getInstance(this.context);
        records = new ArrayList<ConsentData>();

    }


    @Override
    public void run() {

        boolean res = false;
        int status = -1;

        // controllo se sul db ci siano consensi
        records = database.getAllConsents();

        // With no stored consents, status stays -1 and pendingConsents is written as false.
        if (records.size() > 0) {

            // compongo la stringa col formato corretto
            String toSend = NetworkMonitoringUtils.buildConsentsJson(records);
            NetworkMonitoringUtils.log("SEND_CONSENTS", toSend);

            // invio il pacchetto e recupero lo status dell'invio
            status = NwMonitoringSender.getInstance(context).sendConsents(toSend);

            ConsentData lastSentConsent = records.get(records.size()-1);
            // se l'invio ha avuto successo
            if (status == 0) {
                // Consents are removed only on status 0. Any other status keeps them for the next
                // attempt.
                database.clearConsents();
            }
        }

        // pendingConsents becomes true only for status 1.
        PrefsHelper.getInstance().saveBoolean(context, "pendingConsents", (status == 1) ? true : res);
    }

}
