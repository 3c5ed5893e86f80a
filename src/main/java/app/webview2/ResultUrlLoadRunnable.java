/*
 * Loads a URL into the holder's payWebview web view when run; any exception, including from a null
 * holder field, is swallowed.
 */
package app.webview2;

public final class ResultUrlLoadRunnable implements Runnable {
    public final WebAppInterface2 holder;
    public final String url;

    public ResultUrlLoadRunnable(WebAppInterface2 holder, String url) {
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
