package app.webview;

public final class SendDataToWebViewTask implements Runnable {
    public final ActivityJsBridge bridge;
    public final String url;
    public SendDataToWebViewTask(ActivityJsBridge bridge, String url) { this.bridge = bridge; this.url = url; }
    @Override public void run() {
        try { bridge.activity.webView.loadUrl(url); } catch (Exception e) {}
    }
}
