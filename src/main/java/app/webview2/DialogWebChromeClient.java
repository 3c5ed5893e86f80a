/*
 * Drives the web view activity's progress bar, replaces JavaScript alert and confirm boxes with
 * the app's own dialogs, and copies page titles into the activity's title view. Each dialog is
 * kept in a field so the click listeners built here, which receive this client, can dismiss it
 * after answering the JsResult.
 */
package app.webview2;

import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import app.popup.click.ConfirmDialog;
import app.popup.click.MessageDialog;

public final class DialogWebChromeClient extends WebChromeClient {
    public final BaseWebviewActivity activity;
    /**
     * Holds only the latest dialog; a newer alert or confirm overwrites the reference.
     */
    public MessageDialog alertDialog;
    public ConfirmDialog confirmDialog;

    public DialogWebChromeClient(BaseWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        BaseWebviewActivity activity = this.activity;
        // At 100 the bar hides; for any other value, e.g. 40, it is shown again if hidden and set
        // to 40, so a new load after a finished one re-displays it.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            if (activity.progressBar.getVisibility() == View.GONE) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // The message is wrapped in grey font markup.
        String text = "<font color=\"#999999\">" + message + "</font>";
        confirmDialog = new ConfirmDialog(
                view.getContext(),
                text,
                new JsConfirmCancelClick(this, result),
                new JsConfirmOkClick(this, result));
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmDialog.show();

        // Returning true tells WebView the app handles the box, so the JsResult must be confirmed
        // or cancelled by one of the listeners or the page's script stays blocked.
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        String text = "<font color=\"#999999\">" + message + "</font>";
        alertDialog  = new MessageDialog(
                view.getContext(),
                text,
                new JsAlertOkClick(this, result));
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        try {
            // A null title throws here and leaves the current title untouched; about:blank shows
            // the fixed app name instead.
            boolean isBlank = title.equals("about:blank");
            BaseWebviewActivity activity = this.activity;
            if (isBlank) {
                activity.titleText.setText("SSAMCAFE");
            } else {
                activity.titleText.setText(title);
            }
        } catch (Exception ignored) {
            // ignore
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
