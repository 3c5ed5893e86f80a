/*
 * Stores the FCM token under the preference key "FCMToken" once the token request has finished.
 */
package app.common;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.PreferenceStore;

/**
 * Receives the FCM token requested by the splash and stores it as FCMToken, which the device-info
 * upload sends.
 */
public final class TokenCompleteListener implements OnCompleteListener<String> {

    public final int requestCode;

    public TokenCompleteListener(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void onComplete(Task<String> task) {
        // A failed request leaves the stored token as it was.
        if (task.isSuccessful()) {
            // getResult is only called after success; on a failed task it would throw.
            PreferenceStore.getInstance().setValue("FCMToken", task.getResult());
        }
    }
}
