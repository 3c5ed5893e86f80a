/*
 * Loads a URL into the WebView of the event bridge's fragment. Any exception, such as one from a
 * null WebView, is swallowed.
 */
package app.webview;

public final class SendDataToWebViewTask implements Runnable {
    public final EventJsBridge bridge;
    public final String url;
    public SendDataToWebViewTask(EventJsBridge bridge, String url) { this.bridge = bridge; this.url = url; }
    @Override public void run() {
        try { bridge.fragment.webView.loadUrl(url); } catch (Exception e) {}
    }
}
