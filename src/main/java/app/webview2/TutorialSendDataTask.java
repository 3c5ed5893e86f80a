/*
 * Runnable that loads its URL into the host activity's WebView, reading the activity through host
 * directly; any exception from loadUrl is caught and dropped.
 */
package app.webview2;

public final class TutorialSendDataTask implements Runnable {
    public final TutorialJsBridge host;
    public final String url;

    public TutorialSendDataTask(TutorialJsBridge host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            host.activity.webView.loadUrl(url);
        } catch (Exception exception) {
        }
    }
}
