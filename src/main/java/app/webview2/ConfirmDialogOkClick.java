/*
 * Click handler for a confirm button that answers a pending JavaScript dialog positively and
 * closes the dialog held by the chrome client.
 */
package app.webview2;

import android.view.View;
import android.webkit.JsResult;

public final class ConfirmDialogOkClick implements View.OnClickListener {
    public final TutorialChromeClient dialogHolder;
    public final JsResult result;

    public ConfirmDialogOkClick(TutorialChromeClient dialogHolder, JsResult result) {
        this.dialogHolder = dialogHolder;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        try {
            // Confirming first unblocks the waiting script even if dismissing the dialog then
            // throws.
            result.confirm();
            dialogHolder.messageDialog.dismiss();
        } catch (Exception e) {
            // ignore
        }
    }
}
