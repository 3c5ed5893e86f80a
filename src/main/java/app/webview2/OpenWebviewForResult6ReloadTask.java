/*
 * Runnable that opens the url in a new BaseWebviewActivity for a result under request code 6. The
 * Intent is built from hostActivity and started by webActivity.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

public final class OpenWebviewForResult6ReloadTask implements Runnable {
    public final WebAppInterface bridge;
    public final String url;

    public OpenWebviewForResult6ReloadTask(WebAppInterface bridge, String url) {
        this.bridge = bridge;
        this.url = url;
    }

    @Override
    public void run() {
        WebAppInterface bridge = this.bridge;
        try {
            Intent intent = new Intent(bridge.hostActivity, BaseWebviewActivity.class);
            intent.putExtra("url", url);
            // Only the request code separates this from OpenWebviewForResult5Task, which lets
            // webActivity's onActivityResult tell the two launches apart.
            bridge.webActivity.startActivityForResult(intent, 6);
        } catch (Exception exception) {
        }
    }
}
