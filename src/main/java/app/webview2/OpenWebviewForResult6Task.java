/*
 * Runnable that opens the url in a new BaseWebviewActivity, started from bridge.activity for a
 * result under request code 6.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

public final class OpenWebviewForResult6Task implements Runnable {
    public final TutorialJsBridge host;
    public final String url;

    public OpenWebviewForResult6Task(TutorialJsBridge host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public void run() {
        TutorialJsBridge bridge = host;
        try {
            Intent intent = new Intent(bridge.context, BaseWebviewActivity.class);
            intent.putExtra("url", url);
            // Any exception, such as a missing activity, is swallowed, so the page gets no signal
            // that nothing opened.
            bridge.activity.startActivityForResult(intent, 6);
        } catch (Exception exception) {
        }
    }
}
