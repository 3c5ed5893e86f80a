/*
 * Runnable that opens a URL in BaseWebviewActivity for a result, building the intent from
 * JsBridge's secondary activity and starting it from the primary one.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

public final class OpenUrlForResultTask implements Runnable {
    public final JsBridge holder;
    public final String url;

    public OpenUrlForResultTask(JsBridge holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    public void run() {
        JsBridge h = holder;
        try {
            Intent intent = new Intent(h.secondaryActivity, BaseWebviewActivity.class);
            intent.putExtra("url", url);
            // Request code 5 separates this launch from OpenUrlForResultSixTask's 6.
            h.primaryActivity.startActivityForResult(intent, 5);
        } catch (Exception e) {}
    }
}
