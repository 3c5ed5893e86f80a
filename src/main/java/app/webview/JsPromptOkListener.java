package app.webview;

import android.view.View;
import android.webkit.JsResult;

public final class JsPromptOkListener implements View.OnClickListener {
    public final ShopWebChromeClient host;
    public final JsResult result;
    public JsPromptOkListener(ShopWebChromeClient host, JsResult result) {
        this.host = host;
        this.result = result;
    }
    @Override
    public void onClick(View v) {
        try {
            result.confirm();
            host.alertDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
