package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

public final class OpenUrlForResultSixTask implements Runnable {
    public final JsBridge holder;
    public final String url;

    public OpenUrlForResultSixTask(JsBridge holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    public void run() {
        JsBridge h = holder;
        try {
            Intent pointIntent = new Intent(h.secondaryActivity, BaseWebviewActivity.class);
            pointIntent.putExtra("url", url);
            h.primaryActivity.startActivityForResult(pointIntent, 6);
        } catch (Exception e) {}
    }
}
