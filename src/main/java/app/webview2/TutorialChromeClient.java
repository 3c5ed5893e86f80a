/*
 * Drives the tutorial screen's progress bar from page-load progress, and shows JavaScript alerts
 * in a MessageDialog whose OK handler receives the alert's JsResult.
 */
package app.webview2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.popup.click.MessageDialog;
import com.bridelio.ssamcafe.ssamcafeWebview.TutorialActivity;

public final class TutorialChromeClient extends WebChromeClient {

    public final TutorialActivity activity;

    public TutorialChromeClient(TutorialActivity activity) {
        this.activity = activity;
    }

    public MessageDialog messageDialog;

    @Override
    public void onProgressChanged(WebView view, int progress) {

        TutorialActivity a = activity;
        // Progress runs from 0 to 100. At 100 the bar is hidden; a later load reporting, say, 10
        // makes it visible again and sets it to 10.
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
    public boolean onJsAlert(WebView view, String url, String message, JsResult jsResult) {
        String msg = message;
        msg = "<font color=\"#999999\">" + msg + "</font>";
        messageDialog = new MessageDialog(view.getContext(), msg, new ConfirmDialogOkClick(this, jsResult));
        messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        messageDialog.show();
        // Returning true tells the WebView that this client shows the alert itself, so the page
        // waits until jsResult is confirmed or cancelled.
        return true;
    }
}
