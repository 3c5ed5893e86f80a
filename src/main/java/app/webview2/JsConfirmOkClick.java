/*
 * OK-button handler for DialogWebChromeClient's confirm dialog: it makes the script's confirm()
 * return true and closes the dialog.
 */
package app.webview2;

import android.view.View;
import android.webkit.JsResult;

public final class JsConfirmOkClick implements View.OnClickListener {
    public final DialogWebChromeClient chromeClient;
    public final JsResult result;

    public JsConfirmOkClick(DialogWebChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        try {
            // confirmDialog is read at click time, so it must still be the dialog this listener
            // belongs to.
            result.confirm();
            chromeClient.confirmDialog.dismiss();
        } catch (Exception e) {
            // ignore
        }
    }
}
