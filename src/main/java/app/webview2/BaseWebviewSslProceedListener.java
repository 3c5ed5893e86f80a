/*
 * Dialog button listener that calls proceed on the pending SslErrorHandler, so the WebView
 * continues loading despite the certificate error.
 */
package app.webview2;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class BaseWebviewSslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public BaseWebviewSslProceedListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
