/*
 * Steers page loading for a BaseWebviewActivity; every callback reads or changes that activity's
 * public fields (webView, progressBar, offlineView, pinRequired) instead of keeping state of its
 * own. onPageFinished hands FocusPinFieldTask this client when a PIN page finishes.
 * onReceivedError swaps in the offline view. shouldOverrideUrlLoading decides, by scheme, whether
 * another app takes a link or the web view loads it, and a failed hand-off ends in
 * BaseWebviewActivity.showOfflineState.
 */
package app.webview2;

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
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import java.net.URISyntaxException;

import app.network.CoordinateConverter;
import app.util.PlayStoreLauncher;
import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

/**
 * WebViewClient of the base web view screen: focuses PIN pages, shows the offline
 * view on main frame errors, refuses pages with SSL errors and hands
 * intent, market, tel and mailto links to other apps.
 */
public final class CustomWebViewClient extends WebViewClient {
    public final BaseWebviewActivity activity;

    public CustomWebViewClient(BaseWebviewActivity activity) {
        this.activity = activity;
    }

    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    public void onPageFinished(WebView view, String url) {
        BaseWebviewActivity a = activity;
        super.onPageFinished(view, url);
        try {
            String pageName = CoordinateConverter.getFileNameURL(url);

            // Both PIN pages set the same flag; any other page leaves pinRequired as it was, so a
            // true value set elsewhere still triggers the focus steps below.
            if (pageName.equals("pwdPinForm.do")) {
                a.pinRequired = true;
            } else if (pageName.equals("pwdPinChkForm.do")) {
                a.pinRequired = true;
            }

            // The web view is made focusable and focused first, so the script focus and keyboard
            // request in FocusPinFieldTask have a focused view to act on.
            if (a.pinRequired) {
                a.webView.setFocusableInTouchMode(true);
                a.webView.setFocusable(true);
                a.webView.requestFocus(View.FOCUS_DOWN);

                // onPageFinished already runs on the UI thread, so runOnUiThread runs the task at
                // once; the flag is then cleared so later loads refocus only if they are PIN pages
                // again.
                a.runOnUiThread(new FocusPinFieldTask(this));
                a.pinRequired = false;
            }
        } catch (Exception e) {}
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        // Failed sub-resources such as images or scripts are ignored; only a failed main page load
        // replaces the screen.
        if (!request.isForMainFrame()) return;
        if (error.getErrorCode() >= 0) return; // WebView 오류 코드(ERROR_*)는 음수

        BaseWebviewActivity a = activity;
        // Loading about:blank replaces the WebView's built-in error page before the offline view
        // is shown over it.
        a.webView.loadUrl("about:blank");
        a.progressBar.setVisibility(View.GONE);
        a.offlineView.setVisibility(View.VISIBLE);
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            // super is not called, so the WebView's default cancel never runs; the handler goes to
            // BaseWebviewSslCancelListener, and the load stays pending until the dialog's only
            // button is pressed.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(view.getContext(), R.style.AlertDialogTheme);
            dialogBuilder.setTitle(Html.fromHtml("<font color=\"#000000\">알림</font>"));
            dialogBuilder.setMessage(Html.fromHtml("<font color=\"#999999\">이 사이트 보안 인증서는 신뢰하는 보안 인증서가 아닙니다.</font>"));
            // Non-cancelable, so back presses and outside taps cannot close the dialog without the
            // handler being acted on.
            dialogBuilder.setCancelable(false)
                    .setNegativeButton("확인", new BaseWebviewSslCancelListener(handler));
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();
            Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeButton.setTextColor(Color.BLACK);
            Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setTextColor(Color.BLACK);
        } catch (Exception e) {}
    }

    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        BaseWebviewActivity a = activity;
        String targetUrl = request.getUrl().toString();
        String UrlScheme = request.getUrl().getScheme();

        // A URI with no scheme goes straight to the default handling.
        if (UrlScheme == null) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        if (UrlScheme.equals("intent") || UrlScheme.equals("market")) {
            try {
                a.startActivity(parseBrowsableIntent(targetUrl));
                return true;
            } catch (ActivityNotFoundException e1) {
                try {
                    // The URI is parsed again because the first Intent exists only inside the try;
                    // this copy supplies browser_fallback_url and the package name.
                    Intent intent = Intent.parseUri(targetUrl, Intent.URI_INTENT_SCHEME);
                    String fallbackUrl = intent.getStringExtra("browser_fallback_url");

                    // Fallback order: open browser_fallback_url in a viewer app, then the Play
                    // Store page of the intent's package, then the offline view.
                    if (fallbackUrl != null && !fallbackUrl.isEmpty()) {
                        try {
                            a.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(fallbackUrl)));
                            return true;
                        } catch (Exception fallbackEx) {
                            // fallback failed, try play store
                            String packageName = intent.getPackage();
                            if (packageName != null && !packageName.isEmpty()) {
                                if (PlayStoreLauncher.moveToPlayStore(a, packageName)) return true;
                            }
                            // After showOfflineState the method does not return, so it still falls
                            // through to the default handling at the end.
                            BaseWebviewActivity.showOfflineState(a);
                        }
                    } else {
                        // no fallback URL, try play store
                        String packageName = intent.getPackage();
                        if (packageName != null && !packageName.isEmpty()) {
                            if (PlayStoreLauncher.moveToPlayStore(a, packageName)) return true;
                        }
                        BaseWebviewActivity.showOfflineState(a);
                    }
                } catch (Exception pe) {
                    // A failed re-parse only prints the stack trace and falls through to the
                    // default handling.
                    pe.printStackTrace();
                }
            } catch (Exception e) {
                // Any other failure, such as a URISyntaxException from parseBrowsableIntent, shows
                // the offline view before falling through.
                BaseWebviewActivity.showOfflineState(a);
                e.printStackTrace();
            }
        } else if (UrlScheme.equals("tel") || UrlScheme.equals("mailto")) {
            try {
                // tel: and mailto: links open in a dialer or mail app; if none can start, the
                // exception drops to the default handling.
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(targetUrl));
                view.getContext().startActivity(viewIntent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Default handling lets the WebView load the URL itself.
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * Clearing component and selector keeps a link from naming a specific activity, so with
     * CATEGORY_BROWSABLE the intent reaches only activities that accept browsable links.
     */
    private static Intent parseBrowsableIntent(String uri) throws URISyntaxException {
        Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }
}
