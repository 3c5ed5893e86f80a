package app.webview;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Same behaviour as SslProceedClickListener: the button it is attached to resumes the load through
 * proceed(), whatever value arrives in which.
 */
public final class SslProceedDialogListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler sslHandler;
    public SslProceedDialogListener(SslErrorHandler sslHandler) {this.sslHandler = sslHandler;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        sslHandler.proceed();
    }
}
