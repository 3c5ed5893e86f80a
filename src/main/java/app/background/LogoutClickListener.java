/*
 * Clears the saved push token and login fields through PreferenceStore, then opens LoginActivity,
 * resets the main screen's state and closes the test screen.
 */
package app.background;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.TestActivity;

import app.network.PreferenceStore;

/**
 * Test screen "logout": the same steps as the app's other logout tasks (blank the stored login,
 * open login, clear main, finish).
 */
public final class LogoutClickListener implements View.OnClickListener
{
    public final TestActivity activity;

    public LogoutClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Keys are overwritten with an empty string, not removed. The "@string/..." names are
            // literal preference keys and are not resolved as resources.
            PreferenceStore.getInstance().setValue("FCMToken", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_ID", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_PW", "");
            PreferenceStore.getInstance().setValue("@string/EasyLogin_Info", "");
            PreferenceStore.getInstance().setValue("@string/EasyLogin_Type", "");
            PreferenceStore.getInstance().setValue("@string/SharedMem_tk", "");
            // Login is started before LogoutClear and finish. If getMainActivity yields no
            // instance, the resulting exception skips finish and the test screen stays open.
            this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
            MainActivity.getMainActivity().LogoutClear();
            this.activity.finish();
        } catch (Exception e) {}
    }
}
