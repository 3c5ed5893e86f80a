/*
 * Launches the payment web view activity for a URL and waits for its result.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.ssamcafePayWebviewActivity;

public final class StartPayWebviewRunnable implements Runnable {
    public final WebAppInterface2 holder;
    public final String url;

    public StartPayWebviewRunnable(WebAppInterface2 holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void run() {
        WebAppInterface2 holder = this.holder;
        try {
            Intent intent = new Intent(holder.activity, ssamcafePayWebviewActivity.class);
            intent.putExtra("url", url);
            // Request code 5 lets payWebview's onActivityResult tell this launch apart from
            // request code 6 used by StartWebviewForResultRunnable; launch failures are swallowed.
            holder.payWebview.startActivityForResult(intent, 5);
        } catch (Exception e) {
            // ignore
        }
    }
}
