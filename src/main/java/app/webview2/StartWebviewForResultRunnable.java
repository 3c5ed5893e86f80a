/*
 * Launches BaseWebviewActivity on a URL for a result delivered to payWebview.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

public final class StartWebviewForResultRunnable implements Runnable {
    public final WebAppInterface2 holder;
    public final String url;

    public StartWebviewForResultRunnable(WebAppInterface2 holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void run() {
        WebAppInterface2 holder = this.holder;
        try {
            Intent intent = new Intent(holder.activity, BaseWebviewActivity.class);
            intent.putExtra("url", url);
            // Request code 6 separates this result from the payment screen's request code 5 when
            // onActivityResult runs; a failed launch is swallowed silently.
            holder.payWebview.startActivityForResult(intent, 6);
        } catch (Exception e) {
            // ignore
        }
    }
}
