/*
 * Opens a URL in the pay webview activity for a result with request code 5, using an intent built
 * from hostActivity and started through webActivity, which receives the result.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.ssamcafePayWebviewActivity;

public final class PayWebviewLauncher implements Runnable {
    public final WebAppInterface bridge;
    public final String url;

    public PayWebviewLauncher(WebAppInterface bridge, String url) {
        this.bridge = bridge;
        this.url = url;
    }

    @Override
    public void run() {
        WebAppInterface bridge = this.bridge;
        // If the start fails, the exception is dropped and no result arrives.
        try {
            Intent intent = new Intent(bridge.hostActivity, ssamcafePayWebviewActivity.class);
            intent.putExtra("url", url);
            bridge.webActivity.startActivityForResult(intent, 5);
        } catch (Exception exception) {
        }
    }
}
