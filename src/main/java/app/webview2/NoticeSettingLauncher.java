/*
 * Opens NoticesettingActivity with an intent built from hostActivity and started through
 * webActivity, without requesting a result.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.Settings.NoticesettingActivity;

public final class NoticeSettingLauncher implements Runnable {
    public final WebAppInterface bridge;

    public NoticeSettingLauncher(WebAppInterface bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        WebAppInterface bridge = this.bridge;
        // If the start fails, the exception is dropped and nothing opens.
        try {
            bridge.webActivity.startActivity(new Intent(bridge.hostActivity, NoticesettingActivity.class));
        } catch (Exception exception) {
        }
    }
}
