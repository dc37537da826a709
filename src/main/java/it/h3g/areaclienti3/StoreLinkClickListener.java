/*
 * Opens the activity's marketUrl only in the app whose package name equals marketService. It asks
 * the PackageManager for every activity that handles a VIEW intent for that URL and launches the
 * first match, addressed explicitly by component. If no match exists, it shows a toast asking the
 * user to install the store and update the app.
 */
package it.h3g.areaclienti3;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

class StoreLinkClickListener implements View.OnClickListener {
    final BlockVersionViewActivity activity;

    StoreLinkClickListener(BlockVersionViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        boolean packageFound = false;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(activity.marketUrl));

        ComponentName cn;
        // Flags 0 lists every matching activity, so candidates from other packages are listed too
        // and skipped in the loop.
        List<ResolveInfo> matches = activity.getApplicationContext().getPackageManager().queryIntentActivities(intent, 0);
        Iterator it = matches.iterator();
        while (it.hasNext()) {
            ResolveInfo info = (ResolveInfo) it.next();

            if (info.activityInfo.applicationInfo.packageName.equals(activity.marketService)) {
                cn = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);

                // NEW_TASK is needed because the launch goes through the application context, not
                // an activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setComponent(cn);

                activity.getApplicationContext().startActivity(intent);

                packageFound = true;
                // Only the first match is launched. Any other activity from the same package is
                // ignored.
                break;
            }
        }
        if (!packageFound) {
            Toast.makeText(activity.getApplicationContext(), "Installa Google Play Store e aggiorna l'app AreaClienti3", Toast.LENGTH_LONG).show();
        }
    }
}
