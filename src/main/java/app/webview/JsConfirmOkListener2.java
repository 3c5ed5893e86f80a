package app.webview;

import android.view.View;
import android.webkit.JsResult;

public final class JsConfirmOkListener2 implements View.OnClickListener {
	public final MainWebChromeClient chromeClient;
	public final JsResult result;

	public JsConfirmOkListener2(MainWebChromeClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		try {
			result.confirm();
			chromeClient.confirmDialog.dismiss();
		} catch (Exception ignored) {
		}
	}
}
