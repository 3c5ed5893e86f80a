/*
 * Chrome client for the StoreSearchFragment WebView. It shows JavaScript alert and confirm in the
 * app's MessageDialog and ConfirmDialog and drives the fragment's progress bar and refresh spinner
 * from load progress. The dialogs are kept in fields where the listeners built with this client
 * can reach them.
 */
package app.webview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.popup.click.ConfirmDialog;
import app.popup.click.MessageDialog;

public final class StoreSearchWebChromeClient extends WebChromeClient
{
    public final StoreSearchFragment fragment;

    public MessageDialog alertDialog;
    public ConfirmDialog confirmDialog;

    public StoreSearchWebChromeClient(StoreSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
        // 대화형 팝업창
        String MyMessage = "<font color=\"#999999\">"+ message +"</font>";
        // The wrapped text for "Hi" is <font color="#999999">Hi</font>.
        alertDialog = new MessageDialog(view.getContext(), MyMessage, new JsAlertOkListener(this, result));
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // Returning true marks the alert as handled here; the page stays blocked until
        // JsAlertOkListener settles the result.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        String strMessage = "<font color=\"#999999\">"+ message +"</font>";
        confirmDialog  = new ConfirmDialog(
                view.getContext(),
                strMessage,
                new JsConfirmCancelListener(this, result),
                new JsConfirmOkListener(this, result)
        );
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmDialog.show();
        // The page waits until JsConfirmOkListener or JsConfirmCancelListener settles the result.
        return true ;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, android.webkit.JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ProgressBar progress = fragment.progressBar;
        // 프로그래스바 표시 여부를 설정합니다.
        if (progress.getVisibility() == View.GONE) progress.setVisibility(View.VISIBLE);

        // 진행률 설정(0 ~ 100)
        progress.setProgress(newProgress);

        // 로딩 완료시 프로그래스바 안보이게
        if (newProgress == 100) {
            progress.setVisibility(View.GONE);
            fragment.swipeRefresh.setRefreshing(false);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
