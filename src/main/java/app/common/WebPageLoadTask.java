/*
 * Defers a WebView load through AsyncTask so that loadUrl runs on the UI thread after the
 * background step.
 */
package app.common;

import android.os.AsyncTask;
import android.webkit.WebView;

/**
 * Loads the given URL into the web view once the task has run.
 */
public final class WebPageLoadTask extends AsyncTask<String, Void, String> {
    public final WebView webView;

    public WebPageLoadTask(WebView webView) {
        this.webView = webView;
    }

    @Override
    protected String doInBackground(String... urls) {
        // Runs off the UI thread and does no work but pass the first URL on; execute must get at
        // least one argument, or this index throws.
        return urls[0];
    }

    @Override
    protected void onPostExecute(String url) {
        // onPostExecute runs on the UI thread, which WebView methods require.
        webView.loadUrl(url);
    }
}
