/*
 * Loads the given URL into the bridge fragment's WebView, swallowing any exception the load
 * throws.
 */
package app.webview;

public final class LoadUrlRunnable implements Runnable {
    public final JsBridge holder;
    public final String url;

    public LoadUrlRunnable(JsBridge holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            holder.fragment.webView.loadUrl(url);
        } catch (Exception e) {}
    }
}
