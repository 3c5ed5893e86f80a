/*
 * Runnable that treats data as a URL and loads it into webActivity's WebView, so a javascript:
 * string runs as script in the current page. Exceptions are swallowed.
 */
package app.webview2;

public final class SendDataLoadTask implements Runnable {
    public final WebAppInterface bridge;
    public final String data;

    public SendDataLoadTask(WebAppInterface bridge, String data) {
        this.bridge = bridge;
        this.data = data;
    }

    @Override
    public void run() {
        WebAppInterface bridge = this.bridge;
        try {
            bridge.webActivity.webView.loadUrl(data);
        } catch (Exception exception) {
        }
    }
}
