/*
 * Forwards every Handler message to the activity's handleMessage and returns true, so the
 * Handler's own handleMessage is never called for them.
 */
package it.h3g.areaclienti3;

import android.os.Handler;
import android.os.Message;

class BaseMessageCallback implements Handler.Callback {
   final BaseActivity activity;

   BaseMessageCallback(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean handleMessage(Message message) {
      this.activity.handleMessage(message);
      return true;
   }
}
