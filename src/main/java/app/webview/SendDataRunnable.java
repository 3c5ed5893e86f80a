/*
 * Defers one WebView page load until the task is run.
 */
package app.webview;

/**
 * Loads the given URL into the owner fragment's WebView, dropping any failure.
 */
public final class SendDataRunnable implements Runnable {
	public final JsBridge owner;
	public final String url;

	public SendDataRunnable(JsBridge owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run() {
		// A null fragment or a webView already set to null throws here; the exception is dropped
		// and nothing loads.
		try {
			owner.fragment.webView.loadUrl(url);
		} catch (Exception ignored) {
		}
	}
}
