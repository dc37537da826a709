/*
 * Background login. It waits for the TutorialActivity's service, resets the session in the
 * activity's preferences, and sends loginAction with the username, password and autoLogin given at
 * construction. A RemoteException is logged, and the progress is hidden and an error message
 * shown.
 */
package it.h3g.areaclienti3;

import android.os.Bundle;
import android.os.RemoteException;

import it.h3g.areaclienti3.remoteservice.CancellableThread;
import it.h3g.areaclienti3.util.Utils;

class TutorialLoginThread extends CancellableThread {
   final TutorialActivity activity;
   final String username;
   final String password;
   final boolean autoLogin;

   TutorialLoginThread(TutorialActivity activity, String username, String password, boolean autoLogin) {
      this.activity = activity;
      this.username = username;
      this.password = password;
      this.autoLogin = autoLogin;
   }

   @Override
   public void run() {
      Utils.logInfo("TutorialActivity", "Login thread has started");

      // Waits in 100 ms steps on this thread's own monitor. The loop's only exit is a non-null
      // service, so the thread keeps waiting until the service appears.
      while(this.activity.service == null) {
         Utils.logInfo("TutorialActivity", "Service instance is null... ");
         synchronized(this) {
            try {
               Utils.logInfo("TutorialActivity", "lets go to sleep");
               this.wait(100L);
            } catch (InterruptedException e) {
               // An interrupt shows the error message but does not end the loop, which keeps
               // waiting.
               this.activity.showTextMessage("LOGIN", this.activity.getString(2131231261), this.activity.getString(2131231260));
            }
         }
      }

      Bundle bundle = new Bundle();
      bundle.putString("username", this.username);
      bundle.putString("password", this.password);
      bundle.putBoolean("autoLogin", this.autoLogin);
      // The session is reset only once the service exists, just before the command is sent.
      this.activity.preferences.resetSession();

      try {
         Utils.logInfo("TutorialActivity", "Start action login");
         this.activity.service.sendCommand("loginAction", bundle);
      } catch (RemoteException e) {
         Utils.logDebug("TutorialActivity", "Error during start action");
         // This thread has no looper: the progress and the message are handled on the UI thread.
         this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               activity.hideProgress();
               activity.showTextMessage("LOGIN", activity.getString(2131231261), activity.getString(2131231260));
            }
         });
      }

   }
}
