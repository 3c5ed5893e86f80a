/*
 * Opens BaseWebviewActivity with the given URL from the bridge's fragment, asking for a result
 * with request code 6 so the fragment's result handler can tell this launch apart from others.
 */
package app.webview;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

/** Opens the webview for a result with request code 6. */
public final class WebviewRequest6Launcher implements Runnable {

    public final JsBridge holder;
    public final String url;

    public WebviewRequest6Launcher(JsBridge holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent(holder.context, BaseWebviewActivity.class);
            intent.putExtra("url", url);
            // Any exception is swallowed, so a failed launch produces no result callback.
            holder.fragment.startActivityForResult(intent, 6);
        } catch (Exception ignored) { }
    }
}
