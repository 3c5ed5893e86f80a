/*
 * Sends the back key into WebView history. On key down, if the fragment's WebView can go back, it
 * navigates back and consumes the event; otherwise it returns false and the event passes on.
 */
package app.webview;

import android.view.KeyEvent;
import android.view.View;

public final class BookingBackKeyListener implements View.OnKeyListener {
	public final BookingFragment owner;

	public BookingBackKeyListener(BookingFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			BookingFragment host = owner;
			if (host.webView.canGoBack()) {
				host.webView.goBack();
				return true;
			}
		}
		return false;
	}
}
