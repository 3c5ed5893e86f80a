/*
 * Hides the store search fragment's error view and loads its page again, running through
 * SingleClickListener's onSingleClick hook.
 */
package app.webview;

import android.text.TextUtils;
import android.view.View;

import app.listener.SingleClickListener;

public final class RetryClickListener extends SingleClickListener {
	public final StoreSearchFragment webViewOwner;

	public RetryClickListener(StoreSearchFragment webViewOwner) {
		this.webViewOwner = webViewOwner;
	}

	@Override
	public void onSingleClick(View v) {
		StoreSearchFragment owner = webViewOwner;
		try {
			owner.errorView.setVisibility(View.GONE);
			// Without a saved currentUrl the web view reloads its current page; otherwise the
			// saved URL is loaded again.
			if (TextUtils.isEmpty(owner.currentUrl)) {
				owner.webView.reload();
			} else {
				owner.webView.loadUrl(owner.currentUrl);
			}
		} catch (Exception ignored) {
		}
	}
}
