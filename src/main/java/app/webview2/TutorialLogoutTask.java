/*
 * Logs the user out from the tutorial screen: sets six preference keys to empty strings, starts
 * LoginActivity, calls MainActivity's LogoutClear, then finishes the bridge's context.
 */
package app.webview2;

import android.content.Intent;

import app.network.PreferenceStore;

import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.MainActivity;

public final class TutorialLogoutTask implements Runnable {
    public final TutorialJsBridge host;

    public TutorialLogoutTask(TutorialJsBridge host) {
        this.host = host;
    }

    @Override
    public void run() {
        TutorialJsBridge bridge = host;
        try {
            // Keys are cleared one by one, and a throw at any step skips every step after it,
            // while keys already blanked stay blank.
            PreferenceStore.getInstance().setValue("FCMToken", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_ID", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_PW", "");
            PreferenceStore.getInstance().setValue("@string/EasyLogin_Info", "");
            PreferenceStore.getInstance().setValue("@string/EasyLogin_Type", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_tk", "");
            bridge.activity.startActivity(new Intent(bridge.context, LoginActivity.class));
            MainActivity.getMainActivity().LogoutClear();
            bridge.context.finish();
        } catch (Exception exception) {
        }
    }
}
