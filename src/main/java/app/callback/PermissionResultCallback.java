/*
 * Handles the splash permission result. Only READ_PHONE_STATE decides the outcome, whatever else
 * the map holds.
 */
package app.callback;

import android.Manifest;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.bridelio.ssamcafe.Intro.SplashActivity;
import com.bridelio.ssamcafe.Popup.CheckPermissionPopup;

import java.util.Map;

import app.intro.task.AdIdLoadTask;

/**
 * Result of the splash permission request. With the phone-state permission granted the splash
 * goes on as in MSG_PERMISSION_CHECK (device info, then the ad id); otherwise CheckPermissionPopup
 * sends the user to the app settings.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Map<String, Boolean>> {

    public final int requestCode;
    public final SplashActivity activity;

    public PermissionResultCallback(int requestCode, SplashActivity activity) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        // A permission missing from the map gives null, and Boolean.TRUE.equals treats that the
        // same as denied.
        if (Boolean.TRUE.equals(result.get(Manifest.permission.READ_PHONE_STATE))) {
            this.activity.initDeviceInfo();
            // Device info is set up first on this thread, then the ad id is loaded on a new thread
            // so the splash is not blocked.
            new Thread(new AdIdLoadTask(this.activity)).start();
            return;
        }
        // Reached only when the permission is not granted, because the grant path returns early.
        Intent intent = new Intent(this.activity, CheckPermissionPopup.class);
        this.activity.startActivity(intent);
    }
}
