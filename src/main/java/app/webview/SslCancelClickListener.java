package app.webview;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Dialog button listener that cancels the held SslErrorHandler, so the WebView stops loading the
 * page whose certificate check failed.
 */
public final class SslCancelClickListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler sslHandler;
    public SslCancelClickListener(SslErrorHandler sslHandler) {this.sslHandler = sslHandler;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        sslHandler.cancel();
    }
}
