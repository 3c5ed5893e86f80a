/*
 * Button listener that confirms a pending JavaScript dialog and closes the holder's alertDialog,
 * unlike its siblings, which close confirmDialog.
 */
package app.webview2;

import android.view.View;
import android.webkit.JsResult;

public final class JsConfirmClickListener implements View.OnClickListener {
    public final SelfCertChromeClient dialogHolder;
    public final JsResult result;

    public JsConfirmClickListener(SelfCertChromeClient dialogHolder, JsResult result) {
        this.dialogHolder = dialogHolder;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        try {
            // Resolving the JsResult lets the page's script continue; an exception here also skips
            // the dismiss.
            result.confirm();
            dialogHolder.alertDialog.dismiss();
        } catch (Exception exception) {
        }
    }
}
