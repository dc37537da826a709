/*
 * Forwards scraping callbacks from the remote service onto Android handlers. Each result bundle
 * goes to the handler given at construction as message 1, and the completion bundle goes to the
 * activity's own handler as message 4.
 */
package it.h3g.areaclienti3;

import android.os.Bundle;
import android.os.Handler;

import it.h3g.areaclienti3.remoteservice.IServiceCallback;

public class BaseActivity$ScrapingServiceCallback extends IServiceCallback.Stub
{
    protected Handler handler;
    final BaseActivity activity;
    
    public BaseActivity$ScrapingServiceCallback(final BaseActivity activity, final Handler handler) {
        super();
        this.activity = activity;
        this.handler = handler;
    }
    
    @Override
    public void onScrapingResult(final Bundle bundle) {
        this.handler.sendMessage(this.handler.obtainMessage(1, bundle));
    }
    
    @Override
    public void onScrapingComplete(final Bundle bundle) {
        this.activity.handler.sendMessage(this.activity.handler.obtainMessage(4, bundle));
    }
}
