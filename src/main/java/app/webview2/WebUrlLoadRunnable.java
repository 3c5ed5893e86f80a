/*
 * Runs the load requested by JsBridge.fn_sendData: the passed string is loaded as a URL in
 * primaryActivity's web view, with exceptions swallowed.
 */
package app.webview2;

public final class WebUrlLoadRunnable implements Runnable {
    public final JsBridge bridge;
    public final String url;

    public WebUrlLoadRunnable(JsBridge bridge, String url) {
        this.bridge = bridge;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            bridge.primaryActivity.webView.loadUrl(url);
        } catch (Exception e) {
            // ignore
        }
    }
}
