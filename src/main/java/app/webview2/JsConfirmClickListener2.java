package app.webview2;

import android.view.View;
import android.webkit.JsResult;

public final class JsConfirmClickListener2 implements View.OnClickListener {
    public final DialogWebChromeClient dialogHolder;
    public final JsResult result;

    public JsConfirmClickListener2(DialogWebChromeClient dialogHolder, JsResult result) {
        this.dialogHolder = dialogHolder;
        this.result = result;
    }

    public void onClick(View v) {
        try {
            result.confirm();
            dialogHolder.promptDialog.dismiss();
        } catch (Exception e) {}
    }
}
