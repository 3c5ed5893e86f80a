/*
 * Handles the OK button of a confirm dialog from PayChromeClient. It confirms the pending
 * JsResult, so the page's confirm() returns true, then dismisses confirmDialog; exceptions are
 * swallowed.
 */
package app.webview2;

import android.view.View;
import android.webkit.JsResult;

public final class ConfirmOkListener implements View.OnClickListener {

    public final PayChromeClient chromeClient;
    public final JsResult result;

    public ConfirmOkListener(PayChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        try {
            result.confirm();
            chromeClient.confirmDialog.dismiss();
        } catch (Exception ignn) {/* noop */}
    }
}
