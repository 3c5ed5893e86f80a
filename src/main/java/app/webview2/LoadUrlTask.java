/*
 * Runnable that loads a given URL into the web view of JsBridge's primary activity; any exception
 * is swallowed.
 */
package app.webview2;

public final class LoadUrlTask implements Runnable {
    public final JsBridge holder;
    public final String url;

    public LoadUrlTask(JsBridge holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    public void run() {
        try {
            holder.primaryActivity.webView.loadUrl(url);
        } catch (Exception e) {}
    }
}
