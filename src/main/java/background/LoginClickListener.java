/*
 * Click listener for a test-screen button that starts LoginActivity, using the held TestActivity
 * both as the Intent's context and as the caller; the clicked view is never read.
 */
package background;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.TestActivity;

/**
 * Test screen "login": opens the login screen.
 */
public final class LoginClickListener implements View.OnClickListener
{
    public final TestActivity activity;

    public LoginClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
    }
}
