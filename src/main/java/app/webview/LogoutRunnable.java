/*
 * Resets six stored preference values to empty strings, opens LoginActivity, calls MainActivity's
 * LogoutClear, and finishes the host activity, swallowing any exception.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;

import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.MainActivity;
import app.network.PreferenceStore;

public final class LogoutRunnable implements Runnable {
    public final JsBridge holder;

    public LogoutRunnable(JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            // The values are cleared before anything else, so they stay empty even if a later step
            // throws and the remaining steps are skipped.
            PreferenceStore.getInstance().setValue("FCMToken", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_ID", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_PW", "");
            PreferenceStore.getInstance().setValue("@string/EasyLogin_Info", "");
            PreferenceStore.getInstance().setValue("@string/EasyLogin_Type", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_tk", "");
            holder.fragment.startActivity(new Intent(holder.context, LoginActivity.class));
            MainActivity.getMainActivity().LogoutClear();
            ((Activity)(holder.context)).finish();
        } catch (Exception e) {}
    }
}
