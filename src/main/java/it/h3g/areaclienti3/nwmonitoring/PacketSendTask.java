/*
 * Sends one MonitoringReport on its own thread and records the outcome on it. The status is 0 when
 * the server accepts the packet, 1 when it answers with an error or an unexpected code, and 2 when
 * the request failed before any status arrived. On success it also passes the server's response to
 * AppSettings.applyResponse.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import it.h3g.model.APIResponse;

class PacketSendTask implements Runnable {
    final NwMonitoringSender sender;
    private MonitoringReport packet;
    private Context context;

    public PacketSendTask(NwMonitoringSender sender, MonitoringReport packet, Context context) {
        this.sender = sender;
        this.packet = packet;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService("connectivity");
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            // With no active or connecting network nothing is sent, and the packet's status is
            // left as it was.
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                NetworkMonitoringUtils.log("NW-MONITORING-SEND_DATA", "Invio pacchetto dati");
                SendResponse sent = NwMonitoringSender.post(this.sender.settings.buildSendDataUrl(), this.packet.getMessage(), "application/json", true);
                // Only a 200 response is parsed. A -1 from post falls into the last branch as
                // status 1.
                if (sent.getCode() == 200) {
                    APIResponse res = new com.google.gson.Gson().fromJson(sent.getBody(), APIResponse.class);
                    if (res.getError() == null || "".equals(res.getError())) {
                        this.packet.setStatus(0);
                        new AppSettings(this.context).applyResponse(res);
                    } else {
                        this.packet.setStatus(1);
                    }
                    NetworkMonitoringUtils.log("NW-MONITORING-SEND_RESPONSE_STRING", sent.getBody());
                } else if (sent.getCode() == -2) {
                    this.packet.setStatus(2);
                } else {
                    this.packet.setStatus(1);
                }
            }
        } catch (Exception exc) {
            // A parse failure leaves the status unchanged, because setStatus is only reached after
            // parsing; the exception is just printed.
            exc.printStackTrace();
        }
    }
}
