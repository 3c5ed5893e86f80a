/*
 * Runnable that starts LoginActivity from the bridge's activity, building the Intent with
 * bridge.context. No result is awaited, and any exception, such as a missing activity, is
 * swallowed.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.Login.LoginActivity;

public final class OpenLoginTask implements Runnable {
    public final TutorialJsBridge host;

    public OpenLoginTask(TutorialJsBridge host) {
        this.host = host;
    }

    @Override
    public void run() {
        TutorialJsBridge bridge = host;
        try {
            bridge.activity.startActivity(new Intent(bridge.context, LoginActivity.class));
        } catch (Exception exception) {
        }
    }
}
