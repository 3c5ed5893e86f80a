package app.webview;

import android.view.View;
import android.webkit.JsResult;

public final class JsConfirmCancelListener2 implements View.OnClickListener {
	public final MainWebChromeClient chromeClient;
	public final JsResult result;

	public JsConfirmCancelListener2(MainWebChromeClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		try {
			result.cancel();
			chromeClient.confirmDialog.dismiss();
		} catch (Exception ignored) {
		}
	}
}
