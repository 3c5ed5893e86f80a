package app.webview;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

public final class ReopenWebviewActivityTask implements Runnable {
    public final ActivityJsBridge bridge;
    public final String url;
    public ReopenWebviewActivityTask(ActivityJsBridge bridge, String url) { this.bridge = bridge; this.url = url; }
    @Override public void run() {
        try {
            Intent intent = new Intent(bridge.context, BaseWebviewActivity.class);
            intent.putExtra("url", url);
            bridge.activity.startActivityForResult(intent, 6);
        } catch (Exception e) {}
    }
}
