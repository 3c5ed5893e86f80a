/*
 * Handles the OK button of StoreSearchWebChromeClient's alert dialog, releasing the page script
 * that waits on alert() and closing the host's alertDialog.
 */
package app.webview;

import android.view.View;
import android.webkit.JsResult;

public final class JsAlertOkListener implements View.OnClickListener {
    public final StoreSearchWebChromeClient host;
    public final JsResult result;
    public JsAlertOkListener(StoreSearchWebChromeClient host, JsResult result) {
        this.host = host;
        this.result = result;
    }
    @Override
    public void onClick(View v) {
        try {
            // Confirming comes before dismissing, so a failing dismiss still unblocks the script.
            result.confirm();
            host.alertDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
