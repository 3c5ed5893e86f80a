/*
 * Cancel-button handler for the confirm dialog built by DialogWebChromeClient: it answers the
 * script's confirm() with false and closes that dialog.
 */
package app.webview2;

import android.view.View;
import android.webkit.JsResult;

public final class JsConfirmCancelClick implements View.OnClickListener {
    public final DialogWebChromeClient chromeClient;
    public final JsResult result;

    public JsConfirmCancelClick(DialogWebChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        try {
            // Cancelling before dismissing unblocks the script even if the dismissal throws.
            result.cancel();
            chromeClient.confirmDialog.dismiss();
        } catch (Exception e) {
            // ignore
        }
    }
}
