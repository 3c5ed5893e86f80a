package app.webview;

import android.view.View;
import android.webkit.JsResult;

public final class BookingAlertOkListener implements View.OnClickListener {
	public final MainWebChromeClient chromeClient;
	public final JsResult result;

	public BookingAlertOkListener(MainWebChromeClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		try {
			result.confirm();
			chromeClient.alertDialog.dismiss();
		} catch (Exception ignored) {
		}
	}
}
