/*
 * Loads the given URL into the holder's payWebview web view when run, swallowing any exception
 * from reaching or loading it.
 */
package app.webview2;

public final class UrlLoadRunnable implements Runnable {
    public final WebAppInterface2 holder;
    public final String url;

    public UrlLoadRunnable(WebAppInterface2 holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            holder.payWebview.webView.loadUrl(url);
        } catch (Exception e) {
            // ignore
        }
    }
}
