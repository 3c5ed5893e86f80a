/*
 * Opens a URL in a new BaseWebviewActivity, started for a result from the event bridge's fragment.
 * Request code 6 lets the fragment's result handling tell this launch apart from others. Launch
 * failures are dropped silently.
 */
package app.webview;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

public final class ReopenWebviewActivityTask implements Runnable {
    public final EventJsBridge bridge;
    public final String url;
    public ReopenWebviewActivityTask(EventJsBridge bridge, String url) { this.bridge = bridge; this.url = url; }
    @Override public void run() {
        try {
            Intent intent = new Intent(bridge.context, BaseWebviewActivity.class);
            intent.putExtra("url", url);
            bridge.fragment.startActivityForResult(intent, 6);
        } catch (Exception e) {}
    }
}
