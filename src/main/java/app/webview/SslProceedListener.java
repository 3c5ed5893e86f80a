/*
 * When the dialog button it is attached to is clicked, tells the held SslErrorHandler to proceed,
 * so the page keeps loading despite the reported error.
 */
package app.webview;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslProceedListener implements DialogInterface.OnClickListener {
	public final SslErrorHandler handler;

	public SslProceedListener(SslErrorHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.proceed();
	}
}
