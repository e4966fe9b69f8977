/*
 * Robolectric tests of PermissionsActivity. A plain caller starts it for two permissions, and the
 * test feeds back the system's answer by hand. The tests check that the activity finishes with OK
 * only when both permissions are granted, and with CANCELED when one is denied.
 */
package com.dramero.lzccommon.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionsActivityTest {
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The first permission is always granted and the second gets the given answer, so a single
     * denial is enough to decide the result.
     */
    private PermissionsActivity openAndAnswer(int grant) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionsActivity.startActivityForResult(caller, 0, PERMISSIONS);
        // The caller's shadow only records the intent instead of starting the activity, so the
        // test builds the activity from that intent itself.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
        // Confirms the activity asked for exactly these permissions, in this order, before any
        // answer arrives.
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // No system dialog appears under Robolectric, so the answer is delivered by calling the
        // callback directly.
        activity.onRequestPermissionsResult(0, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, grant});
        // The result is read only after this, because the activity must set its result and finish
        // within the callback.
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void allGrantedAnswersOk() {
        assertEquals(Activity.RESULT_OK, shadowOf(openAndAnswer(PackageManager.PERMISSION_GRANTED)).getResultCode());
    }

    @Test
    public void oneDeniedAnswersCanceled() {
        assertEquals(Activity.RESULT_CANCELED, shadowOf(openAndAnswer(PackageManager.PERMISSION_DENIED)).getResultCode());
    }
}
