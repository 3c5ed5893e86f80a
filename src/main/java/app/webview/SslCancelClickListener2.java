/*
 * Dialog button listener that calls cancel on the stored SSL error handler. The WebView therefore
 * does not continue with the request whose certificate failed.
 */
package app.webview;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslCancelClickListener2 implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;
    public SslCancelClickListener2(SslErrorHandler handler) { this.handler = handler; }
    @Override public void onClick(DialogInterface dialog, int which) { handler.cancel(); }
}
