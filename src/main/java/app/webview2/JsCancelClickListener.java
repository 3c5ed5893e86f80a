/*
 * Button listener that answers a pending JavaScript dialog with cancel and then closes the
 * holder's confirmDialog.
 */
package app.webview2;

import android.view.View;
import android.webkit.JsResult;

public final class JsCancelClickListener implements View.OnClickListener {
    public final SelfCertChromeClient dialogHolder;
    public final JsResult result;

    public JsCancelClickListener(SelfCertChromeClient dialogHolder, JsResult result) {
        this.dialogHolder = dialogHolder;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        try {
            // The result is resolved first; if that throws, the dismiss is skipped too and the
            // dialog stays open.
            result.cancel();
            dialogHolder.confirmDialog.dismiss();
        } catch (Exception exception) {
        }
    }
}
