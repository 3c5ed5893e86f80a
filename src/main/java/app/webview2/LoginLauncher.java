/*
 * Opens LoginActivity with an intent built from hostActivity and started through webActivity; no
 * result is requested.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.Login.LoginActivity;

public final class LoginLauncher implements Runnable {
    public final WebAppInterface bridge;

    public LoginLauncher(WebAppInterface bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        WebAppInterface bridge = this.bridge;
        // If the start fails, the exception is dropped and nothing opens.
        try {
            bridge.webActivity.startActivity(new Intent(bridge.hostActivity, LoginActivity.class));
        } catch (Exception exception) {
        }
    }
}
