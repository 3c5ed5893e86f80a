/*
 * Retries a failed page in a BookingFragment: it hides the error view, then reloads.
 */
package app.webview;

import android.text.TextUtils;
import android.view.View;

import app.listener.SingleClickListener;

public final class ReloadClickListener extends SingleClickListener {
    public final BookingFragment owner;
    public ReloadClickListener(BookingFragment owner) { super(); this.owner = owner; }
    @Override public void onSingleClick(View v) {
        try {
            owner.errorView.setVisibility(View.GONE);
            // With a null or empty currentUrl, the WebView reloads what it already holds.
            // Otherwise the saved address is loaded again.
            if (TextUtils.isEmpty(owner.currentUrl)) owner.webView.reload();
            else owner.webView.loadUrl(owner.currentUrl);
        } catch (Exception e) {}
    }
}
