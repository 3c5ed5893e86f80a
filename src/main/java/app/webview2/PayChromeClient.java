/*
 * Chrome client for ssamcafePayWebviewActivity. It drives the activity's progress bar and title
 * view from page load events. It also replaces the page's JavaScript alert and confirm boxes with
 * the app's MessageDialog and ConfirmDialog. Each dialog is kept in a public field so that the
 * AlertOkListener, ConfirmOkListener and ConfirmCancelListener created with it can dismiss it
 * after they resolve the JsResult.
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
import com.bridelio.ssamcafe.ssamcafeWebview.ssamcafePayWebviewActivity;

public final class PayChromeClient extends WebChromeClient {

    public final ssamcafePayWebviewActivity activity;

    public PayChromeClient(ssamcafePayWebviewActivity activity) {
        this.activity = activity;
    }

    /**
     * These fields hold only the latest dialog of each kind; listeners read them when clicked, not
     * when they are created.
     */
    public MessageDialog alertDialog;
    public ConfirmDialog confirmDialog;

    @Override
    public void onProgressChanged(WebView view, int progress) {

        ssamcafePayWebviewActivity a = activity;
        // At 100 the bar hides. Below 100 it is shown again if hidden, so a new load after a
        // finished one brings it back, for example at progress 10.
        if (progress == 100) {
            a.progressBar.setVisibility(View.GONE);
        } else {
            if ( View.GONE == a.progressBar.getVisibility()) {
                a.progressBar.setVisibility(View.VISIBLE);
            }
            a.progressBar.setProgress(progress);
        }
        super.onProgressChanged(view, progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        boolean isBlank = false;

        try {
            // A null title throws here, and the method returns without touching the title view.
            isBlank = title.equals("about:blank");
        } catch (Exception ignn) {
            return;
        }

        try {
            ssamcafePayWebviewActivity a = activity;
            if (isBlank) {
                a.titleView.setText("SSAMCAFE");
            } else {
                a.titleView.setText(title);
            }

        } catch (Exception ignn) {/* noop */}
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult jsResult) {
        String msg = message;
        msg = "<font color=\"#999999\">" + msg + "</font>";
        alertDialog = new MessageDialog(view.getContext(), msg, new AlertOkListener(this,jsResult));
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // Returning true tells WebView that the app handles the alert, so the page waits until
        // AlertOkListener calls confirm.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult jsResult) {
        String msg = message;
        msg = "<font color=\"#999999\">" + msg + "</font>";
        confirmDialog = new ConfirmDialog(view.getContext(), msg,new ConfirmCancelListener(this,jsResult), new ConfirmOkListener(this,jsResult));
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmDialog.show();
        // The JsResult stays pending until either the Cancel or the OK listener resolves it.
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Prompt dialogs are left to the default WebChromeClient handling.
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
