/*
 * Runnable that loads the given URL into webActivity's WebView. Any exception is swallowed, and
 * the current page stays in place.
 */
package app.webview2;

public final class LoadBridgeUrlTask implements Runnable {
    public final WebAppInterface bridge;
    public final String url;

    public LoadBridgeUrlTask(WebAppInterface bridge, String url) {
        this.bridge = bridge;
        this.url = url;
    }

    @Override
    public void run() {
        WebAppInterface bridge = this.bridge;
        try {
            bridge.webActivity.webView.loadUrl(url);
        } catch (Exception exception) {
        }
    }
}
