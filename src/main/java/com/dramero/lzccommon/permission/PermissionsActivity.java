/*
 * A caller starts this activity through the static startActivityForResult, passing the permissions
 * to ask for. onCreate checks them with PermissionsChecker and either answers at once or opens the
 * system request, and onRequestPermissionsResult turns the user's answers into the result code.
 */
package com.dramero.lzccommon.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Asks for the missing permissions and answers RESULT_OK when all are granted, RESULT_CANCELED
 * otherwise.
 */
public class PermissionsActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = "com.dramero.lzccommon.permission.extra_permission";
    private static final int PERMISSION_REQUEST_CODE = 0;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity, for example after rotation, must not ask a second time, because
        // the first request's answer is still delivered.
        if (savedInstanceState != null) {
            return; // the request is still open
        }
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // Passing no permissions, or only permissions that are already granted, counts as success
        // without showing anything.
        if (permissions == null || !new PermissionsChecker(this).lacksPermissions(permissions)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        requestPermissions(permissions, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults counts as refused; otherwise every entry must be granted for
        // RESULT_OK.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        setResult(granted ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
