/*
 * Binds a BaseActivity to the remote IService. On connection it stores the interface on the
 * activity, posts message 2 to the activity's handler, and then registers the callback supplied by
 * the caller. On disconnection it clears the activity's service reference so later code sees it as
 * unbound.
 */
package it.h3g.areaclienti3;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import it.h3g.areaclienti3.remoteservice.IService;
import it.h3g.areaclienti3.remoteservice.IServiceCallback;
import it.h3g.areaclienti3.util.Utils;

public class RemoteServiceConnection implements ServiceConnection {
    final BaseActivity activity;

    protected Handler handler;
    protected IService service;
    protected IServiceCallback callback;

    public RemoteServiceConnection(BaseActivity activity, Handler handler, IServiceCallback callback) {
        this.activity = activity;
        this.handler = handler;
        this.callback = callback;
    }

    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.service = IService.Stub.asInterface(iBinder);
        activity.setService(this.service);

        // The handler message is posted before the callback is registered, and it is posted even
        // if registration then fails.
        handler.sendMessage(handler.obtainMessage(2));
        try {
            // If this throws, it is only logged. The service stays set on the activity, but the
            // callback is not registered.
            this.service.registerCallback(callback);
        } catch (RemoteException e) {
            Utils.logDebug("BaseActivity", "Service has crashed before activity could bind");
        }
    }

    public void onServiceDisconnected(ComponentName componentName) {
        activity.service = null;
    }
}
