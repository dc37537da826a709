/*
 * Holds the static state of push registration and the server calls that registration needs.
 * startRegistration launches a RegisterTask, which fills registrationStore, gcmClient and regId
 * and then calls unregister and registerWithServer from its background thread. Registering links
 * the token to the contact service when a client exists, then logs it in to the push server
 * through ServiceClient. Unregistering logs an ID out.
 */
package it.h3g.areaclienti3.notificationpush;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import it.h3g.areaclienti3.remoteservice.action.ContactAction;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;

/**
 * Class which has util methods to register the device to GCM AND to the server application.
 */
public final class ServerUtilities {

    /**
     * Set by RegisterTask.onPreExecute before the background work reads it.
     */
    static UserSession registrationStore;
    static GoogleCloudMessaging gcmClient;
    /**
     * Last ID received from GCM, shared with RegisterTask. It starts empty, so the non-empty
     * checks fail until a register call returns an ID.
     */
    static String regId = "";
    public static void startRegistration(Context context) {
        new RegisterTask(context).execute();
    }

    public static boolean unregister(Context context, String regId) {
        Utils.logInfo("ServerUtilities", "unregistering device");
        boolean serverUnregistered = false;
        // A null or empty ID means nothing was registered, so no server call is made and false is
        // returned.
        if (regId != null && regId.length() > 0) {
            serverUnregistered = unregisterFromServer(context, regId);
        }
        return serverUnregistered;
    }


    static boolean registerWithServer(Context context, String regId) {
		/*
		 * Registers the token with the contact service, if a client is present, then with the push server.
		 */
        ContactAction contactAction = new ContactAction(context);
        // The contact-service step is optional and does not affect the return value; only
        // callLogin decides whether registration counts as successful.
        if (contactAction.hasAmcClient()){
            contactAction.registerToken(regId);
            Utils.logInfo("ServerUtilities", "Have clientcode_social");
        } else {
            Utils.logInfo("ServerUtilities", "not !have clientcode_social");
        }
        ServiceClient serviceClient = new ServiceClient(context)         ;
        return serviceClient.callLogin(regId);
    }
    private static boolean unregisterFromServer(Context context, String deviceId) {
        ServiceClient serviceClient = new ServiceClient(context);
        return serviceClient.callLogout(deviceId);
    }
}
