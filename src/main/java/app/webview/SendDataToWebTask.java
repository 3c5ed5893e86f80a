/*
 * Loads the URL given to FragmentJsBridge.fn_sendData into the StoreSearchFragment's WebView. Any
 * exception is swallowed.
 */
package app.webview;

public final class SendDataToWebTask implements Runnable {
    public final FragmentJsBridge bridge;
    public final String url;
    public SendDataToWebTask(FragmentJsBridge bridge, String url) { this.bridge = bridge; this.url = url; }
    @Override public void run() {
        try { bridge.fragment.webView.loadUrl(url); } catch (Exception e) {}
    }
}
