/*
 * Runnable that loads its URL into the WebView of the bridge's activity; any exception from
 * loadUrl is caught and ignored, so run() never throws.
 */
package app.webview2;

public final class TutorialLoadUrlTask implements Runnable {
    public final TutorialJsBridge host;
    public final String url;

    public TutorialLoadUrlTask(TutorialJsBridge host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public void run() {
        TutorialJsBridge bridge = host;
        try {
            bridge.activity.webView.loadUrl(url);
        } catch (Exception exception) {
        }
    }
}
