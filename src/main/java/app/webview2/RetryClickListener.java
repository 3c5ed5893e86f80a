/*
 * Retry button of the pay web view's error screen. It hides errorView and loads requestUrl again,
 * or reloads the current page when requestUrl is null or empty.
 */
package app.webview2;

import android.text.TextUtils;
import android.view.View;

import app.listener.SingleClickListener;
import com.bridelio.ssamcafe.ssamcafeWebview.ssamcafePayWebviewActivity;

public final class RetryClickListener extends SingleClickListener {

    public final ssamcafePayWebviewActivity activity;

    public RetryClickListener(ssamcafePayWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        ssamcafePayWebviewActivity a = activity;
        // Any exception is swallowed, and because errorView is hidden first it stays hidden after
        // a failure.
        try {
            a.errorView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(a.requestUrl)) {
                a.webView.reload();
            } else {
                a.webView.loadUrl(a.requestUrl);
            }
        } catch (Exception ignn) {/* noop */}
    }
}
