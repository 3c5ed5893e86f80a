/*
 * Runnable that opens the url in a new BaseWebviewActivity with the bright extra, started from
 * bridge.activity without waiting for a result.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

public final class OpenBrightWebviewTask implements Runnable {
    public final TutorialJsBridge host;
    public final String url;

    public OpenBrightWebviewTask(TutorialJsBridge host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public void run() {
        TutorialJsBridge bridge = host;
        try {
            Intent intent = new Intent(bridge.context, BaseWebviewActivity.class);
            intent.putExtra("url", url);
            // The flag is the String "1", not a boolean, so the receiver has to read it with
            // getStringExtra.
            intent.putExtra("bright", "1");
            bridge.activity.startActivity(intent);
        } catch (Exception exception) {
        }
    }
}
