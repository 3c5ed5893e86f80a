/*
 * OK-button handler for a JavaScript alert dialog: it confirms the pending JsResult, letting the
 * page's alert call return, then dismisses the chrome client's alertDialog; any exception is
 * ignored.
 */
package app.webview;

import android.view.View;
import android.webkit.JsResult;

public final class BookingAlertOkListener implements View.OnClickListener {
	public final BookingWebChromeClient chromeClient;
	public final JsResult result;

	public BookingAlertOkListener(BookingWebChromeClient chromeClient, JsResult result) {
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
