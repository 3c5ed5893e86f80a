/*
 * Opens LoginActivity with an intent built from secondaryActivity and started through
 * primaryActivity, without finishing either one.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.Login.LoginActivity;

public final class SelfCertOpenLoginTask implements Runnable {
    public final JsBridge holder;

    public SelfCertOpenLoginTask(JsBridge holder) {
        this.holder = holder;
    }

    public void run() {
        JsBridge h = holder;
        // If the start fails, the exception is dropped and nothing opens.
        try {
            Intent pointIntent = new Intent(h.secondaryActivity, LoginActivity.class);
            h.primaryActivity.startActivity(pointIntent);
        } catch (Exception e) {}
    }
}
