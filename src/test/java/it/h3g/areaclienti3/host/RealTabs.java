package it.h3g.areaclienti3.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Shadows with no methods of their own, put in place of Robolectric's TabHost / TabActivity / ActivityGroup
 * shadows (@Config(shadows = ...)), so that Android's own tab code runs: the tab indicators join the TabWidget
 * and each tab's activity is started in the group by LocalActivityManager, as on a device.
 */
public final class RealTabs {

    /** All of them, for @Config(shadows = RealTabs.ALL). */
    public static final Class<?>[] ALL = {RealTabHost.class, RealTabSpec.class, RealTabActivity.class, RealActivityGroup.class,
            ParentingLocalActivityManager.class, NoSandboxActivities.class};

    private RealTabs() {
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {

        @RealObject
        private TabHost realTabHost;

        /** TabHost's own constructor, not View's that ShadowView would run: it reads the tab layout of the theme. */
        @Implementation
        @Override
        protected void __constructor__(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            Shadow.invokeConstructor(TabHost.class, realTabHost, ClassParameter.from(Context.class, context),
                    ClassParameter.from(AttributeSet.class, attrs), ClassParameter.from(int.class, defStyleAttr),
                    ClassParameter.from(int.class, defStyleRes));
        }
    }

    /** No activity of this app is an SDK-sandbox activity (Robolectric's package manager can't answer the question). */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSandboxActivities {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }

    /** Android's LocalActivityManager; each activity it starts gets the group as its parent, as Activity.attach gives it. */
    @Implements(LocalActivityManager.class)
    public static class ParentingLocalActivityManager {

        @RealObject
        private LocalActivityManager realManager;

        @Implementation
        protected Window startActivity(String id, Intent intent) {
            Window window = reflector(ManagerReflector.class, realManager).startActivity(id, intent);
            Activity child = realManager.getActivity(id);
            if (child != null) {
                ((ShadowActivity) Shadow.extract(child)).setParent((Activity) ReflectionHelpers.getField(realManager, "mParent"));
            }
            return window;
        }
    }

    @ForType(LocalActivityManager.class)
    interface ManagerReflector {
        @Direct
        Window startActivity(String id, Intent intent);
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivity {
    }

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }
}
