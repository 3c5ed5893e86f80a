/*
 * Starts LoginActivity from the bridge's fragment with the bridge's context, without finishing
 * anything or waiting for a result; exceptions are swallowed.
 */
package app.webview;

import android.content.Intent;

import com.bridelio.ssamcafe.Login.LoginActivity;

/** Starts the {@link LoginActivity}. */
public final class LoginLauncher implements Runnable {

    public final JsBridge holder;

    public LoginLauncher(JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            holder.fragment.startActivity(new Intent(holder.context, LoginActivity.class));
        } catch (Exception ignored) { }
    }
}
