package it.h3g.areaclienti3.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Robolectric as the app's host: it does what Android does for the app when a user opens it. It creates the
 * services that the manifest declares when an activity binds them, starts the launcher activity (or another
 * activity, or the one that handles an h3g:// link), lets the main looper and the app's threads run, and follows
 * the activities that the app starts in turn.
 */
public final class AppHost {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Service> services = new ArrayList<>();

    /** Creates each service of the manifest and hands its binder to whoever binds it. */
    public AppHost bindServices() throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
        if (info.services == null) {
            return this;
        }
        for (ServiceInfo si : info.services) {
            Class<?> cls = Class.forName(si.name);
            ComponentName component = new ComponentName(app, cls);
            // As Android does, onBind sees the intent a client binds with: the action of the service's
            // intent filter (if it has one), made explicit.
            Intent bind = new Intent(app, cls);
            List<IntentFilter> filters = shadowOf(app.getPackageManager()).getIntentFiltersForService(component);
            if (filters != null && !filters.isEmpty() && filters.get(0).countActions() > 0) {
                bind = new Intent(filters.get(0).getAction(0)).setComponent(component);
            }
            Service service = Robolectric.buildService(cls.asSubclass(Service.class), bind).create().get();
            IBinder binder = service.onBind(bind);
            services.add(service);
            if (binder != null) {
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, binder);
            }
        }
        return this;
    }

    /** Answers yes to every permission that the manifest asks for, as a user who allows them when asked. */
    public AppHost allowPermissions() throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        return this;
    }

    /** The intent that opens what {@code from} names: empty for the launcher, an activity's class name, or a link. */
    public Intent intentFor(String from) {
        if (from == null || from.isEmpty()) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            return resolved(launcher);
        }
        if (from.contains("://")) {
            return resolved(new Intent(Intent.ACTION_VIEW, Uri.parse(from)));
        }
        String name = from.contains(".") ? from : app.getPackageName() + "." + from;
        return new Intent().setClassName(app, name);
    }

    private Intent resolved(Intent intent) {
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalArgumentException("no activity handles " + intent);
        }
        return new Intent(intent).setClassName(app, found.get(0).activityInfo.name);
    }

    /** Starts the activity of {@code intent}, runs the app for {@code millis}, then follows up to {@code hops} activities it starts. */
    public Activity start(Intent intent, long millis, int hops) throws Exception {
        Activity current = launch(intent, millis);
        for (int i = 0; i < hops; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            current = launch(next, millis);
        }
        return current;
    }

    private Activity launch(Intent intent, long millis) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        run(millis);
        return controller.get();
    }

    /** Lets the main looper run its posted and delayed work while the app's own threads go on. */
    public static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that the activity's window shows, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts that a view and its children show, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
