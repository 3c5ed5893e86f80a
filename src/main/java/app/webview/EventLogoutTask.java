/*
 * Logs the user out when the page calls fn_appLogoutPage: it blanks six stored preference values,
 * opens LoginActivity, clears MainActivity's state through LogoutClear, and finishes the hosting
 * activity.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;

import app.network.PreferenceStore;

import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.MainActivity;

public final class EventLogoutTask implements Runnable {
    public final EventJsBridge bridge;
    public EventLogoutTask(EventJsBridge bridge) { this.bridge = bridge; }
    @Override public void run() {
        try {
            PreferenceStore.getInstance().setValue("FCMToken", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_ID", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_PW", "");
            PreferenceStore.getInstance().setValue("@string/EasyLogin_Info", "");
            PreferenceStore.getInstance().setValue("@string/EasyLogin_Type", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_tk", "");
            // Every step runs in order inside one try, so a failure stops the rest; later values
            // may stay set and the activity stay open.
            Intent intent = new Intent(bridge.context, LoginActivity.class);
            bridge.fragment.startActivity(intent);
            MainActivity.getMainActivity().LogoutClear();
            ((Activity) bridge.context).finish();
        } catch (Exception e) {}
    }
}
