/*
 * Keeps every navigation inside the booking WebView, and swaps the page for a blank one plus the
 * fragment's error view when loading fails with a WebView error. Two error callbacks exist: the
 * older one gets only a code, while the request-based one also knows whether the main frame
 * failed. Both reset the same fragment state: the web view, progress bar, refresh spinner and
 * error view.
 */
package app.webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class BookingWebViewClient extends WebViewClient {
	public final BookingFragment owner;

	public BookingWebViewClient(BookingFragment owner) {
		this.owner = owner;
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
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		BookingFragment host = owner;
		super.onReceivedError(view, errorCode, description, failingUrl);

		if (errorCode < 0) { // WebView 오류 코드(ERROR_*)는 음수
			// Loading about:blank first clears the half-loaded page so only the error view is
			// seen; an exception from any step is swallowed and skips the steps after it.
			try {
				host.webView.loadUrl("about:blank");
				host.progressBar.setVisibility(View.GONE);
				host.refreshLayout.setRefreshing(false);
				host.errorView.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		}
	}

	@TargetApi(android.os.Build.VERSION_CODES.M)
	@Override
	public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
		super.onReceivedHttpError(view, request, errorResponse);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		super.onReceivedSslError(view, handler, error);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false; // 페이지 안의 링크는 웹뷰가 직접 연다
	}

	/**
	 * Newer platforms call this request-based overload instead; it also returns false, so the
	 * WebView loads every link itself.
	 */
	@TargetApi(24)
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		try {
			request.getUrl().toString();
		} catch (Exception e) {
		}
		return false;
	}

    @Override
    public void onReceivedError(WebView  view, WebResourceRequest  request, WebResourceError  error)
    {
        BookingFragment host = owner;
        super.onReceivedError(view, request, error);

        int ErrorCode = error.getErrorCode();
        // Only main-frame failures count, so a failed image or script inside a page leaves the
        // page visible. HTTP status errors arrive in onReceivedHttpError instead, which only calls
        // super.
        if (request.isForMainFrame() && ErrorCode < 0) {
            try {
                host.webView.loadUrl("about:blank");
                host.progressBar.setVisibility(View.GONE);
                host.refreshLayout.setRefreshing(false);
                host.errorView.setVisibility(View.VISIBLE);
            }
            catch (Exception e) {
            }
        }
    }
}
