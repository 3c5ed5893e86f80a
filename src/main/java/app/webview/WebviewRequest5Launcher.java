/*
 * Opens BaseWebviewActivity with the given URL from the bridge's fragment, asking for a result
 * with request code 5 so the fragment's result handler can tell this launch apart from others.
 */
package app.webview;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

/** Opens the webview for a result with request code 5. */
public final class WebviewRequest5Launcher implements Runnable {

    public final JsBridge holder;
    public final String url;

    public WebviewRequest5Launcher(JsBridge holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent(holder.context, BaseWebviewActivity.class);
            intent.putExtra("url", url);
            // Any exception is swallowed, so a failed launch produces no result callback.
            holder.fragment.startActivityForResult(intent, 5);
        } catch (Exception ignored) { }
    }
}
