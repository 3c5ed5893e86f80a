/*
 * Handles the cancel button of StoreSearchWebChromeClient's confirm dialog: cancelling the
 * JsResult makes the page's confirm() return false, then the host's confirmDialog is closed.
 */
package app.webview;

import android.view.View;
import android.webkit.JsResult;

public final class JsConfirmCancelListener implements View.OnClickListener {
    public final StoreSearchWebChromeClient host;
    public final JsResult result;
    public JsConfirmCancelListener(StoreSearchWebChromeClient host, JsResult result) {
        this.host = host;
        this.result = result;
    }
    @Override
    public void onClick(View v) {
        try {
            result.cancel();
            host.confirmDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
