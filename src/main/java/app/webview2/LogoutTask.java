/*
 * Runnable that logs the user out: it empties six stored values, opens the login screen, calls the
 * main activity's LogoutClear and closes hostActivity.
 */
package app.webview2;

import android.content.Intent;

import app.network.PreferenceStore;

import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.MainActivity;

public final class LogoutTask implements Runnable {
    public final WebAppInterface bridge;

    public LogoutTask(WebAppInterface bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        WebAppInterface bridge = this.bridge;
        try {
            // Each key is overwritten with an empty string rather than removed, so readers must
            // treat an empty value as absent.
            PreferenceStore.getInstance().setValue("FCMToken", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_ID", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_PW", "");
            PreferenceStore.getInstance().setValue("@string/EasyLogin_Info", "");
            PreferenceStore.getInstance().setValue("@string/EasyLogin_Type", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_tk", "");
            // The login screen is started before hostActivity finishes. An exception at any step
            // skips the rest; for example, a failure in LogoutClear leaves hostActivity open.
            bridge.webActivity.startActivity(new Intent(bridge.hostActivity, LoginActivity.class));
            MainActivity.getMainActivity().LogoutClear();
            bridge.hostActivity.finish();
        } catch (Exception exception) {
        }
    }
}
