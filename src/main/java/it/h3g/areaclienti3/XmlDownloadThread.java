/*
 * Refreshes one MediaAsset on its own thread during the splash screen. For a transcoding asset, it
 * looks up the row by localized base name and downloads and stores the XML when the stored value
 * sorts before the item's order. For a splashscreen asset, it downloads a new splash when the
 * stored value differs. Other categories are ignored. Any exception is logged, so the thread still
 * ends normally.
 */
package it.h3g.areaclienti3;

import android.database.Cursor;

import it.h3g.areaclienti3.data.MediaAsset;
import it.h3g.areaclienti3.util.Utils;

public class XmlDownloadThread extends Thread implements Runnable {
   final SplashScreenActivity activity;
   private MediaAsset item;

   public XmlDownloadThread(SplashScreenActivity activity, MediaAsset item) {
      this.activity = activity;
      this.item = item;
   }

   @Override
   public void run() {
      this.download();
   }

   private void download() {
      try {
         if(this.item.getCategory().equals("transcoding")) {
            String localizedName = this.activity.localeHelper.getLocalizedName(this.item.getBaseName());
            Cursor cursor = this.activity.database.findTranscoding(localizedName);
            // Column 2 is compared with the item's order as a string, so "3" against "4"
            // downloads; a missing row or a null value skips the download.
            if(cursor != null && cursor.moveToFirst() && !cursor.isNull(2) && cursor.getString(2).compareTo(this.item.getOrder()) < 0) {
               Utils.logInfo("SplashScreenActivity", "Download XML " + this.item.getFileName() + "_" + this.item.getOrder());

               try {
                  String xml = this.activity.sessionStore.downloadTranscodingXml(this.item.getFileName());
                  // A null XML leaves the stored row unchanged; any thrown exception is reported
                  // as TRANSC_XML_TIMEOUT, whatever its actual cause.
                  if(xml != null) {
                     this.activity.database.updateTranscoding(xml, this.item.getOrder(), localizedName);
                  }
               } catch (Exception e) {
                  this.activity.appLogger.reportError(null, "TRANSC_XML_TIMEOUT", this.item.getFileName());
               }
            }

            if(cursor != null) {
               cursor.close();
            }
         } else if(this.item.getCategory().equals("splashscreen")) {
            Cursor cursor = this.activity.database.findSplash(this.activity.getString(2131230858));
            try {
               // Any difference from column 3 triggers the download, not only a newer order; the
               // finally closes the cursor even when the download throws.
               if(cursor != null && cursor.moveToFirst() && !cursor.getString(3).equals(this.item.getOrder())) {
                  this.activity.sessionStore.downloadSplashScreen(this.activity.database, this.item);
               }
            } finally {
               if(cursor != null) {
                  cursor.close();
               }
            }
         }
      } catch (Exception e) {
         Utils.logInfo("SplashScreenActivity", "Asset refresh failed for " + this.item.getFileName() + ": " + e);
      }

   }

   @Override
   public String toString() {
      return this.item.getBaseName();
   }
}
