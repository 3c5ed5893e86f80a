/*
 * Runnable that starts NoticesettingActivity from the bridge's activity with a plain Intent.
 * Nothing is returned, and a failure to start it is silently ignored.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.Settings.NoticesettingActivity;

public final class OpenNoticeSettingTask implements Runnable {
    public final TutorialJsBridge host;

    public OpenNoticeSettingTask(TutorialJsBridge host) {
        this.host = host;
    }

    @Override
    public void run() {
        TutorialJsBridge bridge = host;
        try {
            bridge.activity.startActivity(new Intent(bridge.context, NoticesettingActivity.class));
        } catch (Exception exception) {
        }
    }
}
