/*
 * On the background thread, starts every XmlDownloadThread returned by the SplashScreenActivity's
 * buildItems and joins them all; then it calls delayedStart on the UI thread.
 */
package it.h3g.areaclienti3;

import android.os.AsyncTask;

import java.util.List;
import java.util.concurrent.SynchronousQueue;

class SplashCacheTask extends AsyncTask {
   final SplashScreenActivity activity;

   SplashCacheTask(SplashScreenActivity activity) {
      this.activity = activity;
   }

   @Override
   protected Object doInBackground(Object[] params) {
      return this.runTranscodingThreads((Void[])params);
   }

   @Override
   protected void onPostExecute(Object result) {
      this.finishSplash((Void)result);
   }

   protected Void runTranscodingThreads(Void ... params) {
      try {
         new SynchronousQueue<>();
         List threads = this.activity.buildItems();
         // All threads are started before any join, so the downloads overlap and the wait lasts
         // about as long as the slowest one.
         for(XmlDownloadThread thread : (List<XmlDownloadThread>)threads) {
            thread.start();
         }

         // wait until every download has finished
         for(XmlDownloadThread thread : (List<XmlDownloadThread>)threads) {
            thread.join();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return null;
   }

   protected void finishSplash(Void result) {
      this.activity.delayedStart();
   }
}
