/*
 * Registers the device for push messages in the background and keeps the push server in step with
 * the stored registration ID. onPreExecute points the shared store in ServerUtilities at the user
 * session. doInBackground gets a new ID from GoogleCloudMessaging; when it differs from the stored
 * ID, it logs the old ID out of the server and logs the new one in. The serverSynced flag carries
 * the outcome to onPostExecute, which saves the new ID only if the flag is still true.
 */
package it.h3g.areaclienti3.notificationpush;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;

import java.io.IOException;

final class RegisterTask extends AsyncTask<Void, Void, Void> {

    final Context context;
    /**
     * Starts true, so when the new ID equals the stored one no server call is made and the same ID
     * is saved again.
     */
    private boolean serverSynced = true;
    RegisterTask(Context context){
        super();
        this.context = context;
    }


    @Override
    protected void onPreExecute(){
        // Runs on the main thread before doInBackground, so the shared store is set before the
        // background code reads it.
        ServerUtilities.registrationStore = UserSession.getInstance(context);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return registerDevice(params);
    }

    protected Void registerDevice(Void... params) {
            try {
                // The client is created on first use and then reused through the static field by
                // later task runs.
                if (ServerUtilities.gcmClient == null) {
                    ServerUtilities.gcmClient = GoogleCloudMessaging.getInstance(context);
                }
                ServerUtilities.regId = ServerUtilities.gcmClient.register("YOUR_GCM_SENDER_ID");
                Utils.logInfo("ServerUtilities", "Registration ID received");




                // A null or empty ID skips every server call and leaves serverSynced true, but
                // showRegistrationResult still refuses to save it.
                if (ServerUtilities.regId != null
                        && !ServerUtilities.regId
                        .equalsIgnoreCase("")) {


                    // Check whether this is a new device id or not
                    if (!ServerUtilities.registrationStore.getRegistrationId().equalsIgnoreCase(
                            ServerUtilities.regId)) {
                        // We already have a registered id

                        boolean loggedOut = ServerUtilities.unregister(context, ServerUtilities.registrationStore.getRegistrationId());
                        // The sync holds if the old ID was logged out or there was no old ID. An
                        // empty stored ID makes unregister return false, which by itself would
                        // mark the sync as failed.
                        serverSynced = loggedOut || ServerUtilities.registrationStore.getRegistrationId().equalsIgnoreCase("");
                        if (loggedOut) {

                            ServerUtilities.registrationStore.clearRegistrationId();
                        }

                        // Registration with the server runs even when the logout failed, but its
                        // result is ANDed with the earlier flag, so a failed logout still blocks
                        // saving.
                        serverSynced = ServerUtilities.registerWithServer(context,ServerUtilities.regId) && serverSynced;


                    }
                }


            } catch (IOException e) {
                // An IOException from the register call is only logged; the task still finishes
                // and onPostExecute still runs.
                Utils.logDebugError("ServerUtilities", "registerInBackground", e);
            }
            return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        showRegistrationResult(result);

    }

    /**
     * Runs on the main thread after the background work; the result argument is always null,
     * because registerDevice always returns null.
     */
    protected void showRegistrationResult(Void result) {
        // Salva il registration ID ottenuto
        if (serverSynced && ServerUtilities.regId != null
                && !ServerUtilities.regId.equalsIgnoreCase("")) {
            ServerUtilities.registrationStore.setRegistrationId(ServerUtilities.regId);
        } else {
            Utils.logInfo("ServerUtilities", "Errore registrazione GCM");
        }
    }



}
