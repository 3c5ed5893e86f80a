/*
 * Click listener for the retry control of CheckSelfCert's error view: it hides the error view and
 * loads the page again.
 */
package app.webview2;

import android.text.TextUtils;
import android.view.View;

import app.listener.SingleClickListener;

import com.bridelio.ssamcafe.ssamcafeWebview.CheckSelfCert;

public final class RetryLoadClickListener extends SingleClickListener {
    public final CheckSelfCert cert;

    public RetryLoadClickListener(CheckSelfCert cert) {
        this.cert = cert;
    }

    @Override
    public void onSingleClick(View view) {
        CheckSelfCert checkSelfCert = cert;
        try {
            checkSelfCert.errorView.setVisibility(View.GONE);
            // TextUtils.isEmpty treats null and "" alike. With no requestUrl the current page is
            // reloaded, and after the error path that page is about:blank; otherwise requestUrl is
            // loaded again.
            if (TextUtils.isEmpty(checkSelfCert.requestUrl)) {
                checkSelfCert.webView.reload();
            } else {
                checkSelfCert.webView.loadUrl(checkSelfCert.requestUrl);
            }
        } catch (Exception exception) {
        }
    }
}
