/*
 * Handler callback that logs and records timestamped events for a BaseActivity; it reports every
 * message as handled.
 */
package it.h3g.areaclienti3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import it.h3g.areaclienti3.util.Utils;

class BaseLogMessageCallback implements Handler.Callback {
   final BaseActivity activity;

   BaseLogMessageCallback(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean handleMessage(Message message) {
      switch(message.what) {
      // Only what == 4 is acted on. Its obj must be a Bundle with a long under "timestamp", or the
      // cast fails. The case falls through to default, so it also returns true.
      case 4:
         Bundle event = (Bundle)message.obj;
         Utils.logWarning("BaseActivity", "LOGGING EVENT: " + event.getLong("timestamp"));
         BaseActivity.recordTimestamp(this.activity, event);
      default:
         return true;
      }
   }
}
