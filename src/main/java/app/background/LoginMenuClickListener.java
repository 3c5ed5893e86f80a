/*
 * Starts LoginActivity over the main screen with a plain intent. No flags are set and the main
 * screen is not finished here, so it stays in the back stack.
 */
package app.background;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.MainActivity;

import app.listener.SingleClickListener;

/**
 * Logged-out drawer header: opens the login screen.
 */
public final class LoginMenuClickListener extends SingleClickListener
{
    public final MainActivity activity;

    public LoginMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
    }
}
