/*
 * Exercises PermissionHelper's static API on a plain Robolectric activity for the phone-state
 * permission. A request goes to the activity, and the test plays the system's answer back through
 * onRequestPermissionsResult with the request code and permissions the shadow recorded. The
 * listener stores the grant results it receives in answer. The three tests cover a pending
 * request, a permission already granted, and one refused for good, where a dialog replaces the
 * system request.
 */
package it.h3g.areaclienti3.shell;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import it.h3g.areaclienti3.permissions.PermissionHelper;
import it.h3g.areaclienti3.permissions.PermissionResultListener;
import it.h3g.areaclienti3.permissions.PermissionState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

/** Runtime permissions: asked through the activity, answered through onRequestPermissionsResult. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

    /**
     * A one-slot array, so the anonymous listener can store the result in a final field; null
     * means no answer has arrived yet.
     */
    private final int[][] answer = new int[1][];

    private final PermissionResultListener listener = new PermissionResultListener() {
        public void onPermissionResult(String[] permissions, int[] grantResults) {
            answer[0] = grantResults;
        }
    };

    @Test
    public void asksAndPassesTheAnswerOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Nothing is granted yet, so the helper asks the activity, and the listener stays silent
        // until the result comes back.
        PermissionHelper.requestPermissions(activity, listener, new String[] { PHONE }, true, new int[0], false, new int[0]);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] { PHONE }, request.requestedPermissions);
        assertNull(answer[0]);

        // Passing back the recorded code and permissions mimics the system's callback.
        PermissionHelper.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] { PackageManager.PERMISSION_GRANTED });
        assertEquals(PackageManager.PERMISSION_GRANTED, answer[0][0]);
    }

    @Test
    public void grantedPermissionAnswersAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(PHONE);

        PermissionHelper.requestPermissions(activity, listener, new String[] { PHONE }, true, new int[0], false, new int[0]);

        // Already granted: the shadow records no request, and the listener was called before
        // requestPermissions returned.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(PackageManager.PERMISSION_GRANTED, answer[0][0]);
        assertEquals(PermissionState.GRANTED, PermissionHelper.getPermissionState(activity, PHONE));
    }

    @Test
    public void refusedForGoodShowsTheSettingsHintInsteadOfAsking() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper.requestPermissions(activity, listener, new String[] { PHONE }, false, new int[0], false, new int[0]);
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        PermissionHelper.onRequestPermissionsResult(first.requestCode, first.requestedPermissions,
                new int[] { PackageManager.PERMISSION_DENIED });
        // asked once, refused, and the system offers no rationale: refused for good
        assertEquals(PermissionState.NEVER_ASK_AGAIN, PermissionHelper.getPermissionState(activity, PHONE));

        answer[0] = null;
        // Unlike the first call, this one passes resource ids for a dialog, and with the
        // permission refused for good it opens that dialog rather than asking the system.
        PermissionHelper.requestPermissions(activity, listener, new String[] { PHONE }, true,
                new int[] { android.R.string.dialog_alert_title }, true, new int[] { android.R.string.unknownName });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNull(answer[0]);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled before the check, since the answer may be posted rather than
        // given inside the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PackageManager.PERMISSION_DENIED, answer[0][0]);
        // This is the same object as the first request, so pressing the button made no new system
        // request.
        assertTrue(shadowOf(activity).getLastRequestedPermission() == first);
    }
}
