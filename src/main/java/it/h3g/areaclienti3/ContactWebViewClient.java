/*
 * Routes link clicks in a WebViewActivity. Contact-form links open ContactUsActivity with the
 * link's subject, and every other URL loads in the same WebView. The page-finished and error
 * callbacks do nothing.
 */
package it.h3g.areaclienti3;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.h3g.areaclienti3.util.Utils;

class ContactWebViewClient extends WebViewClient {
   final WebViewActivity activity;

   ContactWebViewClient(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
   }

   @Override
   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Utils.logVerbose("WebView", "URL = " + url);
      // Either of the two form names matches anywhere in the URL, each followed by ?subject=.
      if(url.indexOf("4676_contattaci_ITA_HTML.xsl?subject=") >= 0 || url.indexOf("6428_contattaciBiz_ITA_HTML.xsl?subject=") >= 0) {
         // Takes the text after the first ?, lowercases it and strips subject=; for example
         // ...xsl?subject=Billing gives billing.
         String subject = url.substring(url.indexOf("?") + 1).toLowerCase().replace("subject=", "");
         Intent intent = new Intent();
         intent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.ContactUsActivity");
         intent.putExtra("showNumberLabel", true);
         intent.putExtra("subject", subject);
         this.activity.startActivity(intent);
         return true;
      } else {
         // The URL is loaded here by hand, and true is returned on both paths.
         view.loadUrl(url);
         return true;
      }
   }
}
