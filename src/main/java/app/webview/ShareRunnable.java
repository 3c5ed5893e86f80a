/*
 * Runnable that passes its text to the main activity's func_shareCall, swallowing any exception
 * thrown.
 */
package app.webview;

import com.bridelio.ssamcafe.MainActivity;

public final class ShareRunnable implements Runnable {
	public final String text;

	public ShareRunnable(String text) {
		this.text = text;
	}

	@Override
	public void run() {
		try {
			MainActivity.getMainActivity().func_shareCall(text);
		} catch (Exception ignored) {
		}
	}
}
