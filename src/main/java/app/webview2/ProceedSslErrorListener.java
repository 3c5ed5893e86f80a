/*
 * Dialog button listener that tells the SslErrorHandler to proceed, so the WebView keeps loading
 * the page despite the reported certificate error.
 */
package app.webview2;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class ProceedSslErrorListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public ProceedSslErrorListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
