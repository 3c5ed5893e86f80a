/*
 * OK-button handler for a JavaScript confirm dialog: confirming the JsResult makes the page's
 * confirm return true, then the chrome client's confirmDialog is dismissed; exceptions are
 * ignored.
 */
package app.webview;

import android.view.View;
import android.webkit.JsResult;

public final class BookingConfirmOkListener implements View.OnClickListener {
	public final BookingWebChromeClient chromeClient;
	public final JsResult result;

	public BookingConfirmOkListener(BookingWebChromeClient chromeClient, JsResult result) {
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
