/*
 * Dialog listener that cancels the pending SSL error, so the page with the bad certificate does
 * not load, whichever button fired it.
 */
package app.webview2;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslCancelListener implements DialogInterface.OnClickListener {

    public final SslErrorHandler sslHandler;

    public SslCancelListener(SslErrorHandler handler) {
        this.sslHandler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        sslHandler.cancel();
    }
}
