package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;
import android.content.Intent;

/**
 * Runs the NetworkReceiver handling on screen-off, but only after the network checks below.
 */
public class ScreenOffReceiver extends NetworkReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // se i permessi non sono concessi, non esegue nessuna operazione
        if(NetworkMonitoringUtils.hasPhoneAndLocationPermissions(context)) {

            BaseDataCollector baseCollector = new BaseDataCollector(context);
            NetworkStateCollector networkStateCollector = new NetworkStateCollector(context);

            NetworkMonitoringUtils.log("SCREEN-OFF", "OnReceive");

            String action = intent.getAction();

            // Screen-off alone triggers nothing. The base receiver runs only when the network type
            // differs from the stored one or the operator changed.
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                // controllo se è cambiato il tipo di rete o l'operatore

                if ((networkStateCollector.getNetworkType() != baseCollector.loadLastNetworkState())
                        || (baseCollector.hasOperatorChanged())) {
                    super.onReceive(context, intent);
                }
            }
        }

    }
}
