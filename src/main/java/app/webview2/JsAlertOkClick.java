/*
 * OK-button listener for a JavaScript alert from DialogWebChromeClient: confirms the JsResult so
 * the page continues, then closes the dialog.
 */
package app.webview2;

import android.view.View;
import android.webkit.JsResult;

public final class JsAlertOkClick implements View.OnClickListener {
    public final DialogWebChromeClient dialogHolder;
    public final JsResult result;

    public JsAlertOkClick(DialogWebChromeClient dialogHolder, JsResult result) {
        this.dialogHolder = dialogHolder;
        this.result = result;
    }

    public void onClick(View v) {
        try {
            // confirm runs before dismiss, so the page is unblocked even if alertDialog is null.
            result.confirm();
            dialogHolder.alertDialog.dismiss();
        } catch (Exception e) {}
    }
}
