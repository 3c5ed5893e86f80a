/*
 * Runs the same logout sequence for the payment web view holder: stored login values are blanked,
 * LoginActivity is started from payWebview, main activity state is cleared, and holder.activity
 * finishes.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.MainActivity;

import app.network.PreferenceStore;

public final class LogoutRunnable implements Runnable {
    public final WebAppInterface2 holder;

    public LogoutRunnable(WebAppInterface2 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        WebAppInterface2 holder = this.holder;
        try {
            // Blanking happens first, so even if starting the login screen fails the stored values
            // are already cleared.
            PreferenceStore.getInstance().setValue("FCMToken", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_ID", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_PW", "");
            PreferenceStore.getInstance().setValue("@string/EasyLogin_Info", "");
            PreferenceStore.getInstance().setValue("@string/EasyLogin_Type", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_tk", "");
            // The login screen is started before finishing, and a thrown exception skips every
            // later step.
            holder.payWebview.startActivity(new Intent(holder.activity, LoginActivity.class));
            MainActivity.getMainActivity().LogoutClear();
            holder.activity.finish();
        } catch (Exception e) {
            // ignore
        }
    }
}
