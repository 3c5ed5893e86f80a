/*
 * Keeps navigation inside the event WebView, swaps a failed page for a blank one with the
 * fragment's empty view, and answers certificate errors with a notice dialog. Both error callbacks
 * reset the same state: a blank page, a hidden bar, a stopped spinner and the empty view, which
 * EventRetryClickListener hides on retry. The request-based callback can tell main-frame failures
 * from sub-resource ones.
 */
package app.webview;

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

import androidx.appcompat.app.AlertDialog;

import com.bridelio.ssamcafe.R;

public final class EventWebViewClient extends WebViewClient
{
    public final EventFragment fragment;

    public EventWebViewClient(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (errorCode >= 0) return; // WebView 오류 코드(ERROR_*)는 음수
        // about:blank is loaded first so the failed page is gone behind the empty view; exceptions
        // are swallowed.
        try {
            fragment.webView.loadUrl("about:blank");
            fragment.progressBar.setVisibility(View.GONE);
            fragment.swipeRefresh.setRefreshing(false);
            fragment.emptyView.setVisibility(View.VISIBLE); // 오류 화면 표시
        } catch (Exception e) {
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // super is not called. The dialog's single button is tied to the SslErrorHandler through
        // SslCancelDialogListener, so the load waits on that click, and setCancelable(false) keeps
        // Back and outside taps from closing the dialog.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), R.style.AlertDialogTheme);
            builder.setTitle(Html.fromHtml("<font color=\"#000000\">알림</font>"));
            // The message says the site's certificate is not a trusted one; Html.fromHtml styles
            // both the title and the message.
            builder.setMessage(Html.fromHtml("<font color=\"#999999\">이 사이트 보안 인증서는 신뢰하는 보안 인증서가 아닙니다.</font>")).setCancelable(false)
                    .setNegativeButton("확인", new SslCancelDialogListener(handler));

            AlertDialog dialog = builder.create();
            dialog.show();
            // getButton is used after show(), once the dialog's views are set up.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false; // 페이지 안의 링크는 웹뷰가 직접 연다
    }

    /**
     * Newer platforms call this overload; returning false likewise lets the WebView load the link
     * itself.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            request.getUrl().toString();
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // A failed sub-resource, such as an image, leaves the page in place; only a negative
        // WebView error on the main frame shows the empty view.
        if (!request.isForMainFrame() || error.getErrorCode() >= 0) return;
        try {
            fragment.webView.loadUrl("about:blank");
            fragment.progressBar.setVisibility(View.GONE);
            fragment.swipeRefresh.setRefreshing(false);
            fragment.emptyView.setVisibility(View.VISIBLE); // 오류 화면 표시
        } catch (Exception e) {
        }
    }
}
