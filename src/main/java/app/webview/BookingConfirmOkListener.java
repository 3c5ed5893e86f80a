package app.webview;

import android.view.View;
import android.webkit.JsResult;

public final class BookingConfirmOkListener implements View.OnClickListener {
	public final MainWebChromeClient chromeClient;
	public final JsResult result;

	public BookingConfirmOkListener(MainWebChromeClient chromeClient, JsResult result) {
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
