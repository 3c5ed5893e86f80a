/*
 * Dialog button listener that cancels the pending SslErrorHandler, so the WebView stops loading
 * the page that has the certificate error.
 */
package app.webview2;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class BaseWebviewSslCancelListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public BaseWebviewSslCancelListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
