/*
 * Dialog cancel listener for a host activity: it marks a popup as pending and then asks the host's
 * remote service to start one flow for each stored tag, in array order.
 */
package it.h3g.areaclienti3;

import android.content.DialogInterface;
import android.os.RemoteException;

import it.h3g.areaclienti3.util.Utils;

public class ServiceCancelListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;
    private BaseActivity host;
    private String[] tags;

    public ServiceCancelListener(BaseActivity activity, BaseActivity host, String[] tags) {
        this.activity = activity;
        this.host = host;
        this.tags = tags;
    }

    public void onCancel(DialogInterface dialogInterface) {
        // The flag is set before any service call, so it stays true even if the service is unbound
        // or a call fails.
        this.host.popupPending = true;
        try {
            if (host.service != null) {
                // A RemoteException on any tag ends the loop, so the remaining tags are not
                // started. An empty tags array starts nothing.
                for (String tag : this.tags) {
                    host.service.startFlow(tag);
                }
            }
        } catch (RemoteException e) {
            Utils.logDebug("BaseActivity", "Remote exception ");
        }
    }
}
