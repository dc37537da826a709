// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient (the served
// library is AndroidX-based): a client whose connect() succeeds at once and tells its connection
// callbacks on the main thread; it keeps the context that the location API reads from.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();
        private final List<Api> apis = new ArrayList<Api>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks, failedListeners, apis);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private final List<Api> apis;
    private volatile boolean connected;

    GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks, List<OnConnectionFailedListener> failedListeners, List<Api> apis) {
        this.context = context;
        this.callbacks = callbacks;
        this.failedListeners = failedListeners;
        this.apis = apis;
    }

    public Context getContext() {
        return context;
    }

    /**
     * In this stub, connect() always succeeds. It posts to the main looper, marks the client
     * connected and calls every onConnected with a null hint. Unlike Play services, the added apis
     * are never checked and no failure listener is ever called.
     */
    public void connect() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                for (ConnectionCallbacks c : callbacks) {
                    c.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
