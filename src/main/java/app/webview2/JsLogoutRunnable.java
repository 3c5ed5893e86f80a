/*
 * Logs the user out from a bridge call: clears stored credentials and tokens, opens the login
 * screen, asks the main activity to clear its state, and finishes the bridge's secondary activity.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.MainActivity;

import app.network.PreferenceStore;

public final class JsLogoutRunnable implements Runnable {
    public final JsBridge bridge;

    public JsLogoutRunnable(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        JsBridge holder = bridge;
        try {
            // Keys include the literal "@string/" prefix; they are plain strings, not resource
            // references, so readers must use identical text.
            PreferenceStore.getInstance().setValue("FCMToken", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_ID", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_PW", "");
            PreferenceStore.getInstance().setValue("@string/EasyLogin_Info", "");
            PreferenceStore.getInstance().setValue("@string/EasyLogin_Type", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_tk", "");
            // An exception at any step silently skips all later ones.
            holder.primaryActivity.startActivity(new Intent(holder.secondaryActivity, LoginActivity.class));
            MainActivity.getMainActivity().LogoutClear();
            holder.secondaryActivity.finish();
        } catch (Exception e) {
            // ignore
        }
    }
}
