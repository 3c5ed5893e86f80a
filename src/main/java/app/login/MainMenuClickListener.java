/*
 * Click handler that slides the main screen to its home item and closes the login screen; it
 * extends SingleClickListener and reacts in onSingleClick.
 */
package app.login;

import android.view.View;

import app.listener.SingleClickListener;

import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.MainActivity;

public final class MainMenuClickListener extends SingleClickListener {
    public final LoginActivity activity;

    public MainMenuClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) { // 홈화면
        // If either call throws, the exception is dropped and finish is skipped, so the login
        // screen stays open.
        try {
            MainActivity.getMainActivity().func_slide_home_item();
            activity.finish();
        } catch (Exception e) {
            // do nothing
        }
    }
}
