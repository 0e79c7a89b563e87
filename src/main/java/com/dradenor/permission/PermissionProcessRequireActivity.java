/*
 * Runs a one-shot runtime permission request in its own activity and tells a static listener when
 * it is done. requestPermission stores the listener and starts this activity in a new task.
 * onCreate finishes at once if the permissions or the listener are missing, and otherwise requests
 * the permissions. onRequestPermissionsResult notifies the listener, ignoring the grant results,
 * then finishes.
 */
package com.dradenor.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import callback.RequestCallback;

public class PermissionProcessRequireActivity extends Activity {

    /**
     * Static, so it is shared by all requests; a later requestPermission replaces the listener of
     * an earlier one.
     */
    private static RequestCallback sRequestListener;

    public static void requestPermission(Context context, String[] permissions, RequestCallback listener) {
        sRequestListener = listener;

        Intent intent = new Intent(context, PermissionProcessRequireActivity.class);
        intent.putExtra(KEY_INPUT_PERMISSIONS, permissions);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static final int VALUE_INPUT_PERMISSION = 1;
    private static final String KEY_INPUT_PERMISSIONS = "KEY_INPUT_PERMISSIONS";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String[] permissions = intent.getStringArrayExtra(KEY_INPUT_PERMISSIONS);
        if (permissions == null || sRequestListener == null) {
            finish();
            return;
        }
        requestPermissions(permissions, VALUE_INPUT_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (sRequestListener != null) {
            sRequestListener.onRequest();
        }
        finish();
    }
}
