/*
 * Cancel-button handler for a JavaScript confirm dialog: cancelling the JsResult makes the page's
 * confirm return false, then the chrome client's confirmDialog is dismissed; exceptions are
 * ignored.
 */
package app.webview;

import android.view.View;
import android.webkit.JsResult;

public final class BookingConfirmCancelListener implements View.OnClickListener {
	public final BookingWebChromeClient chromeClient;
	public final JsResult result;

	public BookingConfirmCancelListener(BookingWebChromeClient chromeClient, JsResult result) {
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
