/*
 * Keeps every navigation of the tutorial screen inside the web view and refuses pages with
 * certificate errors through a one-button notice. On network-level failures of the main page it
 * swaps in a blank page and shows the activity's error view, which ReloadOnClickListener later
 * hides on retry. HTTP status errors are left to default handling.
 */
package app.webview2;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeWebview.TutorialActivity;

import androidx.appcompat.app.AlertDialog;

public final class TutorialWebViewClient extends WebViewClient {
    public final TutorialActivity activity;

    public TutorialWebViewClient(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap icon) {
        super.onPageStarted(view, url, icon);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false; // 페이지 안의 링크는 웹뷰가 직접 연다
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Same decision for the request-based callback used on newer platforms; both must stay in
        // step or behaviour differs by OS version.
        return false;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            // The dialog is not cancelable and has only a negative button, which cancels the
            // handler, so the load is always aborted once the user taps it.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(view.getContext(), R.style.AlertDialogTheme);
            builder.setTitle(Html.fromHtml("<font color=\"#000000\">알림</font>"));
            builder.setMessage(Html.fromHtml(
                            "<font color=\"#999999\">이 사이트 보안 인증서는 신뢰하는 보안 인증서가 아닙니다.</font>"))
                    .setCancelable(false)
                    .setNegativeButton("확인", new SslCancelClickListener(handler));
            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (errorCode < 0) { // WebView 오류 코드(ERROR_*)는 음수
            TutorialActivity activity = this.activity;
            // Loading about:blank removes the platform's built-in error page from view before the
            // error view is shown over it.
            activity.webView.loadUrl("about:blank");
            activity.progressBar.setVisibility(View.GONE);
            activity.errorView.setVisibility(View.VISIBLE);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // HTTP responses like 404 or 500 only reach this pass-through, so they show the server's
        // page rather than the error view.
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures count: a broken image or script leaves the page up. For example
        // a failed DNS lookup, ERROR_HOST_LOOKUP (-2), shows the error view.
        if (request.isForMainFrame() && error.getErrorCode() < 0) {
            TutorialActivity activity = this.activity;
            activity.webView.loadUrl("about:blank");
            activity.progressBar.setVisibility(View.GONE);
            activity.errorView.setVisibility(View.VISIBLE);
        }
    }
}
