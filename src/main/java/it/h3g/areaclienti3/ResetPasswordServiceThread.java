/*
 * Background thread that waits for the ResetPasswordActivity's service and then sends
 * resetPasswordFormAction, with the activity's msisdn as username plus its channel.
 */
package it.h3g.areaclienti3;

import android.os.Bundle;
import android.os.RemoteException;

import it.h3g.areaclienti3.remoteservice.CancellableThread;
import it.h3g.areaclienti3.util.Utils;

class ResetPasswordServiceThread extends CancellableThread {
   final ResetPasswordActivity activity;

   ResetPasswordServiceThread(ResetPasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // Polls every 100 ms, holding this thread's own monitor only for the wait, until service is
      // set or pending becomes true; the wait is timed, so no notify is needed.
      while(this.activity.service == null && !this.activity.pending) {
         synchronized(this) {
            try {
               Utils.logInfo("ResetPassword", "Try to connect...");
               this.wait(100L);
            } catch (InterruptedException e) {
               // An interrupt ends the thread with a RuntimeException instead of retrying.
               throw new RuntimeException(e);
            }
         }
      }

      try {
         Bundle bundle = new Bundle();
         bundle.putString("username", this.activity.msisdn);
         bundle.putString("channel", this.activity.channel);
         this.activity.service.sendCommand("resetPasswordFormAction", bundle);
      } catch (RemoteException e) {
         Utils.logDebug("ResetPassword", "Error during start action");
      }

   }
}
