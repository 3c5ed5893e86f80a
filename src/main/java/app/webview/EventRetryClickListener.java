/*
 * Retries after an error or an offline start when the empty view's button is clicked: it hides
 * that view, then loads currentUrl again, or reloads the current page when currentUrl was never
 * set.
 */
package app.webview;

import android.text.TextUtils;
import android.view.View;

import app.listener.SingleClickListener;

public final class EventRetryClickListener extends SingleClickListener {
    public final EventFragment fragment;
    public EventRetryClickListener(EventFragment fragment) {this.fragment = fragment;}
    @Override
    public void onSingleClick(View v) {
        try {
            fragment.emptyView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(fragment.currentUrl)) fragment.webView.reload();
            else fragment.webView.loadUrl(fragment.currentUrl);
        } catch (Exception e) {
        }
    }
}
