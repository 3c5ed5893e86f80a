/*
 * Reloads a BaseWebviewActivity on a tap, usually from its offline view, and hides that view first
 * so the page is visible again.
 */
package app.webview2;

import android.text.TextUtils;
import android.view.View;

import app.listener.SingleClickListener;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

public final class ReloadClickListener extends SingleClickListener {
    public final BaseWebviewActivity activity;

    public ReloadClickListener(BaseWebviewActivity activity) {
        this.activity = activity;
    }

    public void onSingleClick(View v) {
        BaseWebviewActivity a = activity;
        try {
            a.offlineView.setVisibility(View.GONE);
            // An empty or null startUrl reloads the current page; otherwise startUrl is loaded
            // again, which also recovers from the about:blank left by an error.
            if (TextUtils.isEmpty(a.startUrl)) {
                a.webView.reload();
            } else {
                a.webView.loadUrl(a.startUrl);
            }
        } catch (Exception e) {}
    }
}
