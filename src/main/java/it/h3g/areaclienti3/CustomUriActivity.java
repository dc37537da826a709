/*
 * Entry point for custom URIs. It saves the URI and an "ivr" extra in the user session, then
 * routes them. If the top task's root is PagerActivity, it brings that activity forward and
 * broadcasts the parsed URI inside the package. Otherwise it records an event with the URI host
 * and starts MainActivity. In every case, including a missing URI, the activity finishes itself.
 */
package it.h3g.areaclienti3;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import it.h3g.areaclienti3.data.DeepLinkUri;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.action.CountlyManager;

import java.util.List;

public class CustomUriActivity extends BaseActivity
{
    private final String tag;
    /**
     * This field hides the base class's preferences field; only this subclass's copy is filled in
     * onCreate.
     */
    private UserSession preferences;
    
    public CustomUriActivity() {
        super();
        this.tag = "CustomUriActivity";
        this.preferences = null;
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = UserSession.getInstance(this);
        final Uri uri = this.getIntent().getData();
        boolean startIvrMenu = false;
        final Bundle extras = this.getIntent().getExtras();
        // Without URI data there is nothing to route, so the activity just finishes.
        if (uri != null) {
            if (extras != null) {
                // getBoolean yields false when the "ivr" key is absent.
                startIvrMenu = extras.getBoolean("ivr");
            }
            // Saving to the session first lets whichever activity is launched next read the URI.
            this.preferences.setStartIvrMenu(startIvrMenu);
            this.preferences.setCustomUri(uri.toString());
            final DeepLinkUri uriObject = new DeepLinkUri(uri);
            if (this.isPagerActivityRunning()) {
                Utils.logInfo(this.tag, "Application in background, send Broadcast with data");
                final Intent intent = new Intent(this, PagerActivity.class);
                // SINGLE_TOP with CLEAR_TOP reuses the running PagerActivity instead of stacking a
                // new one above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_FROM_BACKGROUND);
                this.startActivity(intent);
                // The broadcast carries the parsed URI, so the running app can react without
                // reading it back from the session.
                this.sendUriBroadcast(uri);
                this.finish();
            }
            else {
                String host;
                // A null host is recorded as an empty string.
                if (uriObject.getHost() != null) {
                    host = uriObject.getHost();
                }
                else {
                    host = "";
                }
                CountlyManager.getInstance().recordErrorEvent("CustomUri", "application restarted", host);
                Utils.logInfo(this.tag, "Application closed, first open Application");
                this.startActivity(new Intent(this, MainActivity.class));
                this.finish();
            }
        }
        else {
            this.finish();
        }
    }
    
    @Override
    public void handleMessage(final Message msg) {
    }
    
    protected boolean isPagerActivityRunning() {
        // Only the topmost task is read; if the list is empty, the pager counts as not running.
        final List<ActivityManager.RunningTaskInfo> taskInfo = ((ActivityManager)this.getSystemService("activity")).getRunningTasks(1);
        if (taskInfo.isEmpty()) {
            return false;
        }
        // Compares the task's root activity, for example ".PagerActivity", case-insensitively.
        return taskInfo.get(0).baseActivity.getShortClassName().equalsIgnoreCase(".PagerActivity");
    }
    
    private void sendUriBroadcast(final Uri uri) {
        final DeepLinkUri uriObject = new DeepLinkUri(uri);
        final Intent customIntent = new Intent();
        customIntent.setAction("BROADCAST_RECEIVED_ACTION");
        // Setting the package limits delivery to receivers inside this app.
        customIntent.setPackage(this.getPackageName());
        final Bundle extras = new Bundle();
        // The parsed URI is nested in its own bundle under "customUri".
        extras.putSerializable("uriObject", uriObject);
        customIntent.putExtra("customUri", extras);
        this.sendBroadcast(customIntent);
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        this.finish();
    }
}
