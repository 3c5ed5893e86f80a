/*
 * WebViewClient for the CheckSelfCert screen. It replaces failed main-page loads with a blank page
 * and the screen's error view, hands intent and store links to other apps, and answers certificate
 * errors with a dialog whose only button cancels the load. The page start, finish, resource and
 * HTTP error callbacks only defer to the base class, so error statuses such as 404 are shown as
 * the server sent them.
 */
package app.webview2;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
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
import com.bridelio.ssamcafe.ssamcafeWebview.CheckSelfCert;

import java.net.URISyntaxException;

public final class SelfCertWebViewClient extends WebViewClient {
    public final CheckSelfCert cert;

    public SelfCertWebViewClient(CheckSelfCert cert) {
        this.cert = cert;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        if (errorCode < 0) { // WebView 오류 코드(ERROR_*)는 음수
            CheckSelfCert checkSelfCert = cert;
            // Loading about:blank replaces WebView's own error page, so it never shows behind the
            // error view.
            checkSelfCert.webView.loadUrl("about:blank");
            checkSelfCert.progressBar.setVisibility(View.GONE);
            checkSelfCert.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @TargetApi(23)
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    /**
     * Sub-resource failures such as a missing image are ignored here. The base implementation
     * forwards main-frame errors to the four-argument overload, so both blocks can run for one
     * error and repeat the same steps.
     */
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        if (webResourceRequest.isForMainFrame() && webResourceError.getErrorCode() < 0) {
            CheckSelfCert checkSelfCert = cert;
            checkSelfCert.webView.loadUrl("about:blank");
            checkSelfCert.progressBar.setVisibility(View.GONE);
            checkSelfCert.errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returning true keeps the WebView from loading the URL itself; returning false lets it load
     * normally.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Intent intent = null;
        CheckSelfCert checkSelfCert = cert;
        if (url.startsWith("intent://")) {
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    // Adding BROWSABLE and clearing the component and selector means the link can
                    // only reach activities whose intent filters accept browsable intents, not a
                    // class named in the URL.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    checkSelfCert.startActivity(intent);
                }
            } catch (URISyntaxException e) {
            } catch (ActivityNotFoundException e) {
                // Target app is missing: open its store page instead
                String packageName = intent.getPackage();
                // intent is non-null here, because ActivityNotFoundException can only come from
                // startActivity after parsing succeeded. A link without a package does nothing.
                if (packageName != null && !packageName.equals("")) {
                    checkSelfCert.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                }
            }
            // True is returned even when parsing fails, so a malformed intent link is dropped
            // rather than loaded.
            return true;
        } else if (!url.startsWith("https://play.google.com/store/apps/details?id=") && !url.startsWith("market://details?id=")) {
            return false;
        } else {
            String queryParameter = Uri.parse(url).getQueryParameter("id");
            if (queryParameter != null && !queryParameter.equals("")) {
                checkSelfCert.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + queryParameter)));
            }
            return true;
        }
    }

    /**
     * The dialog cannot be dismissed with back or an outside touch, so the button that cancels the
     * load is the user's only choice.
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(webView.getContext(), R.style.AlertDialogTheme);
            builder.setTitle(Html.fromHtml("<font color=\"#000000\">알림</font>"));
            builder.setMessage(Html.fromHtml("<font color=\"#999999\">이 사이트 보안 인증서는 신뢰하는 보안 인증서가 아닙니다.</font>"));
            builder.setCancelable(false).setNegativeButton("확인", new CancelSslErrorListener(sslErrorHandler));
            AlertDialog dialog = builder.create();
            dialog.show();
            // The buttons exist only once the dialog is shown, so the colours are set after show;
            // any exception while building the dialog is swallowed.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        } catch (Exception e) {
        }
    }
}
