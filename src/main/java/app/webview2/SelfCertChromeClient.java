/*
 * Chrome client for the CheckSelfCert activity, built the same way as the pay one. It shows load
 * progress in the activity's progress bar and the page title in its title view. It also turns
 * JavaScript alert and confirm calls into MessageDialog and ConfirmDialog. Each dialog receives
 * click listeners constructed from this client and the pending JsResult, and it is kept in a
 * public field that holds the latest one.
 */
package app.webview2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.popup.click.ConfirmDialog;
import app.popup.click.MessageDialog;
import com.bridelio.ssamcafe.ssamcafeWebview.CheckSelfCert;

public final class SelfCertChromeClient extends WebChromeClient {

    public final CheckSelfCert cert;

    public SelfCertChromeClient(CheckSelfCert activity) {
        this.cert = activity;
    }

    /**
     * These fields are replaced on every alert or confirm, so each holds only the most recent
     * dialog of its kind.
     */
    public MessageDialog alertDialog;
    public ConfirmDialog confirmDialog;

    @Override
    public void onProgressChanged(WebView view, int progress) {

        // A full load hides the bar. Any lower value shows it again if hidden and sets the value,
        // for example 40 after an earlier completed page.
        if (progress == 100) {
            cert.progressBar.setVisibility(View.GONE);
        } else {
            if ( View.GONE == cert.progressBar.getVisibility()) {
                cert.progressBar.setVisibility(View.VISIBLE);
            }
            cert.progressBar.setProgress(progress);
        }
        super.onProgressChanged(view, progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        boolean isBlank = false;

        try {
            // A null title throws here, and the method returns with the title view unchanged.
            isBlank = title.equals("about:blank");
        } catch (Exception ignn) {
            return;
        }

        try {
            if (isBlank) {
                cert.titleView.setText("SSAMCAFE");
            } else {
                cert.titleView.setText(title);
            }

        } catch (Exception ignn) {/* noop */}
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult jsResult) {
        String msg = message;
        msg = "<font color=\"#999999\">" + msg + "</font>";
        alertDialog = new MessageDialog(view.getContext(), msg, new JsConfirmClickListener(this,jsResult));
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // Returning true makes WebView wait, so the page stays blocked until the dialog's listener
        // resolves the JsResult.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult jsResult) {
        String msg = message;
        msg = "<font color=\"#999999\">" + msg + "</font>";
        confirmDialog = new ConfirmDialog(view.getContext(), msg,new JsCancelClickListener(this,jsResult), new JsConfirmDismissClickListener(this,jsResult));
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmDialog.show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Prompt dialogs get the default WebChromeClient behaviour.
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
