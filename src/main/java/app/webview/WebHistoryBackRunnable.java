/*
 * Moves the JsBridge fragment's WebView through its history by a step count taken from a snapshot
 * of the back/forward list.
 */
package app.webview;

import android.webkit.WebBackForwardList;

public final class WebHistoryBackRunnable implements Runnable {
	public final JsBridge host;

	public WebHistoryBackRunnable(JsBridge host) {
		this.host = host;
	}

	@Override
	public void run() {
		JsBridge app = host;
		WebBackForwardList list = app.fragment.webView.copyBackForwardList();
		// The step is 1 minus the current index: at index 4 it is -3, landing on index 1; at index
		// 0 it is +1.
		app.fragment.webView.goBackOrForward(-list.getCurrentIndex() + 1);
	}
}
