/*
 * Opens a URL in BaseWebviewActivity through the JsBridge's fragment with the extra "bright" set
 * to "1"; unlike OpenWebviewForReloadTask, no result is requested.
 */
package app.webview;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

public final class WebviewLauncher implements Runnable {
	public final JsBridge host;
	public final String url;

	public WebviewLauncher(JsBridge host, String url) {
		this.host = host;
		this.url = url;
	}

	@Override
	public void run() {
		JsBridge app = host;
		// If the activity cannot be started, the exception is dropped and nothing opens.
		try {
			Intent intent = new Intent(app.context, BaseWebviewActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("bright", "1");
			app.fragment.startActivity(intent);
		} catch (Exception ignored) {
		}
	}
}
